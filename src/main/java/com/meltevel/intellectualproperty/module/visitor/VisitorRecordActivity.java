/*
 * Shows the current user's visitor records in a paged, pull-to-refresh list with an optional
 * date-range filter. onPresenterReady builds the request parameters and loads page one. onRefresh,
 * onLoadMore and searchByDate change the page, the date keys and isRefresh before reloading
 * through the presenter. Results arrive through onSuccess and onError, which post messages to
 * messageHandler so list changes and toasts run on the main thread; there, isRefresh decides
 * whether a page replaces or extends records. The filter dialog listeners set startDate and
 * endDate.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.VisitorBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorRecordActivity extends BaseMvpActivity<VisitorRecordView, VisitorListPresenter, BaseEvent>
        implements RecyclerAdapter.OnRecyclerItemClickListener, XRecyclerView.LoadingListener, VisitorRecordView {

    private final static int ON_HANDLE_VISITORS=1;
    private final static int ON_FAIL=2;

    @BindView(R.id.visitor_record_rv)
    XRecyclerView mVsitorRecordRv;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    private List<VisitorBean> records;
    private VisitorRecordAdapter adapter;
    private Map<String,String> params;
    /**
     * page is the 1-based number sent as pageNum. isRefresh tells the handler to replace records
     * rather than append to them.
     */
    private int page=1;
   private boolean isRefresh=true;



    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there.
     */
    private Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ON_HANDLE_VISITORS:
                    // A null or empty page means there are no further pages, so load more is
                    // switched off. A refresh that returns nothing still clears the list below.
                    if (((List<VisitorBean>)msg.obj) == null||((List<VisitorBean>)msg.obj).size()==0){
                        mVsitorRecordRv.setNoMore(true);
                    }
                    // Results are appended only for a non-empty load-more page. When isRefresh is
                    // set, records is replaced: after a search that returns three records, the
                    // list shows those three.
                    if (((List<VisitorBean>)msg.obj)!= null && ((List<VisitorBean>)msg.obj).size()>0&&!isRefresh){
                        records.addAll((List<VisitorBean>)msg.obj);
                        adapter.notifyDataSetChanged();
                    }else if (isRefresh){
                        records.clear();
                        if (msg.obj != null) records.addAll((List<VisitorBean>)msg.obj);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case ON_FAIL:
                    showToast2((String)msg.obj);
                    break;
            }
        }
    };



    @Override
    public int getLayoutId() {
        return R.layout.fragment_visitor_record;
    }



    @Override
    protected VisitorListPresenter createPresenter() {
        return new VisitorListPresenter(this,this);
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.visitor_record));
        addTitleRightView(R.layout.layout_header_blue_btn_right);


        // The handler later changes this same list object and then notifies the adapter.
        records=new ArrayList<>();
        adapter=new VisitorRecordAdapter(this,records,R.layout.item_visitor_record);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mVsitorRecordRv.setLayoutManager(manager);
        mVsitorRecordRv.setAdapter(adapter);
        mVsitorRecordRv.setRefreshing(true);
        mVsitorRecordRv.setEmptyView(mEmptyView);

        adapter.notifyDataSetChanged();
        mVsitorRecordRv.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
        TextView infoView=mTitleRightLayout.findViewById(R.id.info);
        infoView.setText(R.string.screen);

    }

    @Override
    public void initListener() {
        // Opens the date filter dialog from the title bar's right-hand button.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new FilterClickListener(this));
    }

    @Override
    public void initView() {
        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page and appends its results. Any date range set by a search stays in
        // params, so paging continues inside that range.
        mVsitorRecordRv.loadMoreComplete();
        page++;
        isRefresh=false;
        params.put("pageNum",page+"");
        presenter.loadVisitors(params);
    }

    @OnClick({R.id.title_left_iv})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.title_left_iv:
                hideKeyboard();
                finish();
                break;
        }
    }
    @Override
    public void onError(String error) {
        // The error is posted as ON_FAIL so the toast appears on the main thread.
        messageHandler.obtainMessage(ON_FAIL,error).sendToTarget();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and drops startTime and endTime, so a pull-to-refresh discards the date
        // filter and reloads the unfiltered list.
        adapter.notifyDataSetChanged();
        mVsitorRecordRv.refreshComplete();
        page=1;
        isRefresh=true;
        params.remove("startTime");
        params.remove("endTime");
        params.put("pageNum",page+"");
        presenter.loadVisitors(params);
    }

    @Override
    public void onSuccess(List<VisitorBean> visitorList) {
        messageHandler.obtainMessage(ON_HANDLE_VISITORS,visitorList).sendToTarget();
    }

    @Override
    protected void eventBus(BaseEvent event) {

    }

    @Override
    protected void onPresenterReady() {
        // params is created here, before any reload uses it. Every request carries the user's ids,
        // the page number and a page size of 5.
        params=new HashMap<>();
        UserBean user= App.getInstance().getCurrentUser();
         params.put("punitId",user.getPunitId());
         params.put("pmuid",user.getPmuid());
         params.put("pageNum",page+"");
         params.put("pageSize", "5");
         presenter.loadVisitors(params);

    }
    Date startDate;
    Date endDate;

    /**
     * Called by the filter dialog's search button. Both dates must be set, with the start not
     * after the end; otherwise a toast names the problem and nothing loads. A start equal to the
     * end passes. A valid range is sent as startTime and endTime, built from the formatted day
     * strings, and page 1 is reloaded with isRefresh set so the results replace the list.
     */
    final void searchByDate(){
        isRefresh=true;
        String startText = DateUtils.formatDay(startDate);
        String endText = DateUtils.formatDay(endDate);
        try {
            if (startDate == null) {
                showToastRes(R.string.start_date_in);
            } else if (endDate == null) {
                showToastRes(R.string.end_date_in);
            } else if (startDate.getTime() > endDate.getTime()) {
                showToastRes(R.string.correct_data);
            } else {
                params.put("startTime", DateUtils.toTimestamp(startText, true)+"");
                params.put("endTime", DateUtils.toTimestamp(endText, true)+"");
                page = 1;
                // Turns load more back on, since an earlier empty page may have switched it off.
                mVsitorRecordRv.setNoMore(false);
                params.put("pageNum","1");
                presenter.loadVisitors(params);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }
}
