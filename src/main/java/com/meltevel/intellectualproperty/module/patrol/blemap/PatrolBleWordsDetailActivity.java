/*
 * Shows a patrol person's records in two tabs, a detail list and a count list, filtered by an
 * optional time range and place. initData parses the comma-separated intent extra, builds one
 * shared query map and asks PatrolTrackFetcher for the detail rows. Count rows are fetched on
 * demand from PatrolCountPresenter. Both fetchers report back through the callback methods, which
 * switch to the UI thread, refill the matching list and end the refresh state of both lists. The
 * search bar rewrites the time range in the shared map and refetches for the current tab.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolCountBean;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.module.patrol.PatrolCountAdapter;
import com.meltevel.intellectualproperty.module.patrol.PatrolCountCallback;
import com.meltevel.intellectualproperty.module.patrol.PatrolCountPresenter;
import com.meltevel.intellectualproperty.module.patrol.PatrolDetailCallback;
import com.meltevel.intellectualproperty.module.patrol.PatrolTrackFetcher;
import com.meltevel.intellectualproperty.module.patrol.PatrolWordsDetailAdapter;
import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡更详情列表
 */

public class PatrolBleWordsDetailActivity extends AppActivity<BaseEvent> implements PatrolCountCallback, XRecyclerView.LoadingListener, PatrolDetailCallback {

    @BindView(R.id.choice_end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.patrol_count_rv)
    XRecyclerView mPatrolCountRv;//巡更统计recycleview
    @BindView(R.id.patrol_count_tv)
    TextView mPatrolCountTv;
    @BindView(R.id.patrol_detail_rv)
    XRecyclerView mPatrolDetailRv;
    @BindView(R.id.patrol_detail_tv)
    TextView mPatrolDetailTv;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.search_ll)
    RelativeLayout mSearchRl;
    @BindView(R.id.choice_start_time_tv)
    TextView startTimeTv;
    /**
     * Window attributes used to dim the screen to alpha 0.7 while a time picker is open and to
     * restore alpha 1 when it closes.
     */
    WindowManager.LayoutParams windowParams;
    private String TAG = "PatrolBleWordsDetailActivity";

    private List<PatrolCountBean> countList; //巡更统计
    private PatrolWordsDetailAdapter detailAdapter;
    private PatrolCountAdapter countAdapter;
    private PatrolTrackFetcher detailPresenter;
    private PatrolCountPresenter countPresenter;
    /**
     * One map shared by both fetchers: initData fills the unit and the person, and the search
     * action overwrites beginTime, endTime and type, so both tabs query the same range.
     */
    private Map<String, String> queryParams;
    private String  patrolUid;
    /**
     * 1 selects the detail list and 2 the count list; onRefresh and the search action use it to
     * decide which fetcher to call.
     */
    private int tabIndex = 1;
    private String startTime;
    private String endTime;
    /**
     * Taken from the first field of the intent extra; only type_dpid adds a dpId filter and a
     * custom title.
     */
    private String queryType;
    private String dpId;
    private String title;
    private LoadingDialog loadingDialog;
    /**
     * Each instance of this screen has its own list. onDetailLoaded replaces its
     * contents and detailAdapter shows it.
     */
    private List<PatrolerBean> patrolerList = new ArrayList<>();


    /**
     * 展示加载圈
     */
    private void showLoadingDialog() {
        // The dialog is created on the first call and reused by later ones.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        // Showing a dialog on the window of a finishing or destroyed activity fails, so the dialog
        // is shown only while the activity is live.
        if (!isDestroyed() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Puts both tab labels back to the unselected look; the clicked tab then applies its own
     * selected color and background.
     */
    private void resetTabStyles() {
        mPatrolDetailTv.setTextColor(getResources().getColor(R.color.color_main_text));
        mPatrolDetailTv.setBackgroundResource(R.drawable.patrol_title_left_nor);
        mPatrolCountTv.setTextColor(getResources().getColor(R.color.color_main_text));
        mPatrolCountTv.setBackgroundResource(R.drawable.patrol_title_right_nor);
        // Padding is set again after the background change, because setting a background drawable
        // can replace a view's padding with the drawable's own.
        mPatrolCountTv.setPadding(20, 20, 20, 20);
        mPatrolDetailTv.setPadding(20, 20, 20, 20);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_words_detail;
    }

    private void showTimePicker(int timeType, View anchor) {
        // timeType 3 targets the start field and 4 the end field; TimePickCallback carries the
        // type so that TimeTextUpdater writes the picked time to the matching TextView.
        final TimePickerPopup window = new TimePickerPopup(this, new TimePickCallback(this, timeType), true);
        window.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        windowParams = getWindow().getAttributes();
        // Dims the activity behind the popup; the dismiss listener below sets alpha back to 1.
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }

    @Override
    public void initData() {
        mPatrolCountTv.setPadding(20, 20, 20, 20);
        mPatrolDetailTv.setPadding(20, 20, 20, 20);
        if (getIntent() != null && getIntent().hasExtra("data")) {
            try {
                // The extra is split on commas. For example, type_default,U1,S,E gives patrolUid
                // U1, startTime S and endTime E, while type_dpid,U1,D1,Title has only four fields
                // and so takes the else branch, which sets no times.
                String[] pathData = getIntent().getStringExtra("data").split(",");
                String queryType = pathData[0];
                this.queryType = queryType;
                // Any other first field sets none of the values, which leaves patrolUid null in
                // the query.
                switch (queryType) {
                    case "type_default":
                        if (pathData.length > 2) {
                            patrolUid = pathData[1];
                            startTime = pathData[2];
                            endTime = pathData[3];
                        } else {
                            patrolUid = pathData[1];
                        }
                        break;
                    case "type_dpid":
                        if (pathData.length > 4) {
                            patrolUid = pathData[1];
                            dpId = pathData[2];
                            title = pathData[3];
                            startTime = pathData[4];
                            endTime = pathData[5];
                        } else {
                            patrolUid = pathData[1];
                            dpId = pathData[2];
                            title = pathData[3];
                        }
                        break;
                }
                LogUtil.error(TAG + "mPuid=" + patrolUid + "/startTime=" + startTime + "/endTime" + endTime);
            } catch (Exception e) {
                // A parsing exception is logged and the screen continues with whatever fields were
                // set before it.
                e.printStackTrace();
            }
        }
        queryParams = new HashMap<>();
        countList = new ArrayList<>();
        // The unit and the person are always part of the query; the time range is added only when
        // the intent supplied both ends.
        queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        queryParams.put("pmuid", patrolUid);
        //开始和结束时间都有时按时间段查询
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            // type is set to 3 together with the range, the same as the search action does.
            queryParams.put("type", "3");
            queryParams.put("beginTime", DateUtils.toTimestamp(startTime, true));
            queryParams.put("endTime", DateUtils.toTimestamp(endTime, true));
        }

        // With type_dpid the query is also limited to dpId and the title comes from the extra;
        // otherwise a fixed string resource becomes the title.
        if (!StringUtils.isEmpty(queryType) && queryType.equals("type_dpid")) {
            queryParams.put("dpId", dpId);
            setTitleText(title);
        } else {
            setTitleText(getString(R.string.patrol_ble_location_detail));
        }
        // Both fetchers report back to this activity through the callback interfaces it
        // implements.
        detailPresenter = new PatrolTrackFetcher(this, this);
        countPresenter = new PatrolCountPresenter(this, this);
        countAdapter = new PatrolCountAdapter(this, countList, R.layout.item_patrol_count);
        // The adapters hold countList and patrolerList themselves, so neither field may be
        // reassigned after this point; the lists are only refilled in place.
        detailAdapter = new PatrolWordsDetailAdapter(this, patrolerList, R.layout.item_patrol_words_detail);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPatrolDetailRv.setLayoutManager(manager);
        LinearLayoutManager countManager = new LinearLayoutManager(this);
        countManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPatrolCountRv.setLayoutManager(countManager);
        mPatrolDetailRv.setAdapter(detailAdapter);
        mPatrolCountRv.setAdapter(countAdapter);
        // Only the detail tab is loaded at start; counts wait until their tab is opened or
        // refreshed.
        detailPresenter.fetchTracks(queryParams);
    }

    @Override
    public void initListener() {
        // Both lists send pull and load-more events here, and onRefresh picks the fetcher by
        // tabIndex.
        if (mPatrolCountRv != null) {
            mPatrolCountRv.setLoadingListener(this);
        }
        if (mPatrolDetailRv != null) {
            mPatrolDetailRv.setLoadingListener(this);
        }
    }

    @Override
    public void onDetailLoaded(final List<PatrolerBean> beans) {
        // runOnUiThread lets the fetcher call back from any thread while the list and the adapter
        // are touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // On null, the rows are left as they were, but the refresh is still completed.
                if (beans != null) {
                    patrolerList.clear();
                    patrolerList.addAll(beans);
                    detailAdapter.notifyDataSetChanged();
                }
                // Both lists end their refresh state, since either one may be the list the user
                // pulled.
                if (mPatrolDetailRv != null) {
                    mPatrolDetailRv.refreshComplete();
                }
                if (mPatrolCountRv != null) {
                    mPatrolCountRv.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onCountLoaded(final List<PatrolCountBean> counts) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                // Unlike the detail handler, this one notifies the adapter even when counts is
                // null.
                if (counts != null) {
                    countList.clear();
                    countList.addAll(counts);
                }
                countAdapter.notifyDataSetChanged();
                if (mPatrolDetailRv != null) {
                    mPatrolDetailRv.refreshComplete();
                }
                if (mPatrolCountRv != null) {
                    mPatrolCountRv.refreshComplete();
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.search);
    }

    @Override
    public void onDetailError(String msg) {
        // Only logs the message and stops the refresh indicators; the current rows are kept.
        LogUtil.error(TAG + ":" + msg);
        if (mPatrolDetailRv != null) {
            mPatrolDetailRv.refreshComplete();
        }
        if (mPatrolCountRv != null) {
            mPatrolCountRv.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        // No further page is fetched; load-more just ends the loading indicator on both lists.
        if (mPatrolDetailRv != null) {
            mPatrolDetailRv.refreshComplete();
        }
        if (mPatrolCountRv != null) {
            mPatrolCountRv.refreshComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Sends queryParams unchanged to the fetcher for the visible tab; a tabIndex other than 1
        // or 2 does nothing.
        switch (tabIndex) {
            case 1:
                detailPresenter.fetchTracks(queryParams);
                break;
            case 2:
                countPresenter.requestPatrolCounts(queryParams);
                break;
        }
    }


    @OnClick({R.id.patrol_count_tv, R.id.patrol_detail_tv, R.id.choice_start_time_tv, R.id.choice_end_time_tv, R.id.search_rl, R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choice_end_time_tv:
                showTimePicker(4, view);
                break;
            case R.id.choice_start_time_tv:
                showTimePicker(3, view);
                break;
            case R.id.patrol_count_tv:
                tabIndex = 2;
                resetTabStyles();
                mPatrolCountRv.setVisibility(View.VISIBLE);
                mPatrolDetailRv.setVisibility(View.GONE);
                // Counts are fetched only while the list is empty, so reopening the tab shows the
                // counts it already has.
                if (countList == null || countList.size() == 0) {
                    showLoadingDialog();
                    countPresenter.requestPatrolCounts(queryParams);
                }
                mPatrolCountTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                mPatrolCountTv.setBackgroundResource(R.drawable.patrol_title_right_press);
                mPatrolCountTv.setPadding(20, 20, 20, 20);
                break;
            case R.id.patrol_detail_tv:
                tabIndex = 1;
                resetTabStyles();
                mPatrolCountRv.setVisibility(View.GONE);
                mPatrolDetailRv.setVisibility(View.VISIBLE);
                mPatrolDetailTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                mPatrolDetailTv.setBackgroundResource(R.drawable.patrol_title_left_press);
                mPatrolDetailTv.setPadding(20, 20, 20, 20);
                break;
            case R.id.search_rl:
                // The range is read from the two text fields that the time pickers fill.
                startTime = startTimeTv.getText().toString();//开始时间
                endTime = endTimeTv.getText().toString();//结束时间
                if (StringUtils.isEmpty(startTime)) {
                    showToast2("开始时间不能为空");
                    return;
                }
                if (StringUtils.isEmpty(endTime)) {
                    showToast2("结束时间不能为空");
                    return;
                }
                //开始时间大于结束时间
                if (Long.valueOf(DateUtils.toTimestamp(startTime, true)) > Long.valueOf(DateUtils.toTimestamp(endTime, true))) {
                    showToastRes(R.string.patrol_date_error);
                    return;
                }
                // The new range overwrites the shared map, so later refreshes on either tab use it
                // too.
                queryParams.put("beginTime", DateUtils.toTimestamp(startTime, true));
                queryParams.put("endTime", DateUtils.toTimestamp(endTime, true));
                queryParams.put("type", "3");
                switch (tabIndex) {
                    case 1:
                        // Emptying the counts makes the count tab fetch again with the new range
                        // when it is next opened.
                        countList.clear();
                        countAdapter.notifyDataSetChanged();
                        detailPresenter.fetchTracks(queryParams);
                        break;
                    case 2:
                        countPresenter.requestPatrolCounts(queryParams);
                        break;
                }
                break;
            case R.id.title_right_iv:
                // Toggles the search bar between shown and gone.
                if (mSearchRl.getVisibility() == View.VISIBLE){
                    mSearchRl.setVisibility(View.GONE);
                }else {
                    mSearchRl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onCountError(String msg) {
        // Closes the loading dialog that opening the count tab showed, and ends the refresh state
        // of both lists.
        dismissLoadingDialog();
        if (mPatrolDetailRv != null) {
            mPatrolDetailRv.refreshComplete();
        }
        if (mPatrolCountRv != null) {
            mPatrolCountRv.refreshComplete();
        }
    }
}
