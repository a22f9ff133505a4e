/*
 * Lists patrollers for the query described by the TypeBean passed in the intent, either the full
 * list ("delay") or one device ("dp_id"). initView reads the bean and sets the title, and initData
 * builds the list and turns the bean's type into a query type sent to PatrolLogPresenter. The name
 * search sends the same query type, time and device id, adding the typed keyword. Results arrive
 * in onWordsLoaded, and a row that posts message 1 with its PatrolerBean opens the trajectory
 * screen.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.bean.TypeBean;
import com.meltevel.intellectualproperty.module.patrol.PatrolDetailAdapter;
import com.meltevel.intellectualproperty.module.patrol.PatrolWordsCallback;
import com.meltevel.intellectualproperty.module.patrol.PatrolLogPresenter;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

public class PatrolBleMapDetailActivity extends AppActivity<BaseEvent> implements PatrolWordsCallback {

    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.manager_rv)
    XRecyclerView mManagerRv;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    private PatrolDetailAdapter adapter;
    private List<PatrolerBean> patrolers = new ArrayList<>();
    private PatrolLogPresenter presenter;
    private LoadingDialog loadingDialog;
    private TypeBean typeBean;
    /**
     * Filter time from the map screen; it may be null or empty, and for "delay" an empty value
     * selects query type 1.
     */
    private String searchTime;
    private String dpId;
    /**
     * Set in initData and reused by the name search, so a search keeps the scope of the first
     * query.
     */
    private int queryType;

    /**
     * Given to the adapter; message 1 must carry a PatrolerBean in obj, and other message codes
     * are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PatrolerBean bean = (PatrolerBean) msg.obj;
                    RouteRequest request = Router.build("activity://PatrolBleTrajectoryMapActivity");
                    request.withObject("PatrolerBean", bean);
                    request.open();
                    break;
                default:
                    break;
            }
        }
    };

    public void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
    }

    @Override
    public void initData() {
        mFilterEdit.setHint(getString(R.string.patrol_name_hint));
        mFilterEdit.setHintTextColor(getResources().getColor(R.color.gray));
        mRightTv.setVisibility(View.VISIBLE);
        // The adapter holds this same patrolers list, so replacing its contents and calling
        // notifyDataSetChanged updates the rows.
        adapter = new PatrolDetailAdapter(this, patrolers, R.layout.item_patrol_detail, handler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mManagerRv.setLayoutManager(layoutManager);
        mManagerRv.setAdapter(adapter);
        // The empty view takes the list's place when there are no rows to show.
        mManagerRv.setEmptyView(mEmptyView);
        presenter = new PatrolLogPresenter(this, this);
        // Paging and pull-to-refresh are off, so each query reloads the whole list.
        mManagerRv.setLoadingMoreEnabled(false);
        mManagerRv.setPullRefreshEnabled(false);
        showLoading();
        try {
            // Relies on initView having set typeBean; if it is null the switch throws, and the
            // catch closes the loading dialog.
            switch (typeBean.getType()) {
                case "delay":
                    if (StringUtils.isEmpty(searchTime)) {
                        LogUtil.error("mSearchTime------------INT_DEFAULT");
                        queryType = 1;
                        presenter.queryPatrolers("", "", "", 1);
                    } else {
                        LogUtil.error("mSearchTime------------INT_FILETER");
                        queryType = 2;
                        presenter.queryPatrolers("", searchTime, "", 2);
                    }
                    break;
                case "dp_id":
                    // Type 3 sends the device id from the tapped marker together with the time
                    // filter.
                    queryType = 3;
                    presenter.queryPatrolers("", searchTime, typeBean.getDpId(), queryType);
                    break;
                default:
                    // An unknown type sends no query, so the loading dialog stays open until the
                    // user cancels it.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        // Without a "TypeBean" extra the fields stay null, and the switch below throws and is
        // caught.
        if (getIntent() != null && getIntent().hasExtra("TypeBean")) {
            typeBean = (TypeBean) getIntent().getSerializableExtra("TypeBean");
            searchTime = typeBean.getTime();
            dpId = typeBean.getDpId();
        }
        try {
            switch (typeBean.getType()) {
                case "delay":
                    setTitleText(getString(R.string.patrol_detail));
                    break;
                case "dp_id":
                    setTitleText(typeBean.getName());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    @Override
    public void onWordsError(String message) {
        dismissLoading();
    }

    @OnClick({R.id.right_tv, R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.right_tv:
                String keyword = mFilterEdit.getText().toString();
                // An empty keyword only shows a toast and sends no query.
                if (StringUtils.isEmpty(keyword)) {
                    showToastRes(R.string.patrol_name_null);
                } else {
                    showLoading();
                    // dpId is null for the "delay" type and holds the device id for "dp_id".
                    presenter.queryPatrolers(keyword, searchTime, dpId, queryType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patrol_detail;
    }

    @Override
    public void onWordsLoaded(final List<PatrolerBean> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // A null result keeps the previous rows but still refreshes the adapter and closes
                // the dialog.
                if (list != null) {
                    patrolers.clear();
                    patrolers.addAll(list);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
