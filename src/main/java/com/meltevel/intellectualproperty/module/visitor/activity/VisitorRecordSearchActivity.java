/*
 * Shows a searchable, pageable list of visitor records. The search base class calls loadData with
 * a page and the query text, which goes to the presenter; its callbacks feed results back through
 * onLoadSuccess and onLoadError. Buttons inside each row dial the visitor, preview the face photo,
 * or open the record's detail screen. The activity is registered on the EventBus from beforeInit
 * until onDestroy, and it reloads the list whenever a visitor-list refresh event arrives.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.visitor.adapter.VisitorRecordListAdapter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorBacklogPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorBacklogView;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorBacklogPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisitorRecordSearchActivity extends BaseSearchActivity implements VisitorBacklogView {

    private VisitorBacklogPresenter presenter;

    @Override
    public void initData() {
        super.initData();
        // loadData uses this presenter directly, so it depends on initData having run first.
        presenter = new VisitorBacklogPresenterImpl(this);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Registered here and unregistered in onDestroy; onBaseEvent only gets events in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showVisitorRecords(List<VisitorRecord> data) {
        onLoadSuccess(data);
    }

    @Override
    public void showVisitorRecordsError(String msg) {
        onLoadError(msg);
    }

    @Override
    public void showVisitorRecordsLoading() {
        showLoadingDialog(getString(R.string.geting));
    }

    @Override
    public void hideVisitorRecordsLoading() {
        dismissLoading();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseQuickAdapter<? extends Object, BaseViewHolder> createAdapter() {
        VisitorRecordListAdapter adapter = new VisitorRecordListAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter is only ever built with VisitorRecord rows.
                VisitorRecord vistorRecord = (VisitorRecord) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btnCall:
                        Intent intent = IntentUtils.getDialIntent(vistorRecord.getVmobile());
                        startActivity(intent);
                        break;
                    case R.id.btnSelectImage:
                        // With no face image recorded, tapping the photo button does nothing.
                        if (StringUtils.isEmpty(vistorRecord.getFaceImg())) {
                            return;
                        }
                        // The preview screen takes a list of URLs and a start index, so the single
                        // image goes in a one-item list shown at index 0.
                        ArrayList<String> urls = new ArrayList<>();
                        urls.add(vistorRecord.getFaceImg());
                        RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                        request.withSerializable("url", urls);
                        request.withInt("position", 0);
                        request.open();
                        break;
                    case R.id.llContainer:
                        // Reuses the request variable declared in the photo case, since all cases
                        // of a switch share one scope.
                        request = Router.build("activity://VisitorRecordDetailActivity");
                        request.withInt("id", vistorRecord.getId());
                        // The unit id is passed as a string built by concatenation, for example 12
                        // becomes "12".
                        request.withString("punitId", vistorRecord.getPunitId() + "");
                        request.open();
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    public void loadData(int page, String value) {
        // Only the page and the search text vary; the first two arguments are always null and
        // false on this screen.
        presenter.loadVisitorRecords(null, false, page, value);
    }


    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Uses a transparent divider drawable, so rows are spaced apart with no visible line.
        return new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            // Other event types are ignored.
            case VISITOR_LIST_REFRESH:
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected String getSearchHint() {
        return "请输入访客手机号码";
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }


    @Override
    public void showBacklogValues(List<BacklogValue> backlogValues) {

    }

    @Override
    public void showBacklogLoading() {

    }

    @Override
    public void hideBacklogLoading() {

    }

    @Override
    public void showBacklogError(String msg) {

    }
}
