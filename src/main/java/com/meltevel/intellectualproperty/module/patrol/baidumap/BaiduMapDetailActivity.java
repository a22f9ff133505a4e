/*
 * Shows a searchable list of patrol members with their distance from the user, backed by
 * PatrolerGpsPresenter. When the presenter is ready it asks for members with an empty name and
 * "30". Tapping the right-hand title text reruns the query with the typed keyword. Results arrive
 * in showPatrolerGps, which refills the list shared with BaiduMapDetailAdapter on the UI thread.
 * Both the list and the adapter come from initView.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapDetailActivity extends BaseMvpActivity<PatrolerGpsView, PatrolerGpsPresenter, BaseEvent> implements PatrolerGpsView {


    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.manager_rv)
    XRecyclerView mManagerRv;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;

    /**
     * showPatrolerGps clears and refills this same list instead of assigning a new one, then
     * notifies the adapter that was built with it.
     */
    private List<PatrolerGpsBean>patrolers;
    private BaiduMapDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_map_detail;
    }

    @Override
    protected PatrolerGpsPresenter createPresenter() {
        return new PatrolerGpsPresenter(this, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onPresenterReady() {
        // Initial load with no name filter and "30" as the second argument.
        presenter.loadPatrolerGps("", "30");
    }

    @Override
    public void initView() {


        setTitleText(getString(R.string.patrol_detail));
        mFilterEdit.setHint(getString(R.string.patrol_name_hint));
        mFilterEdit.setHintTextColor(getResources().getColor(R.color.gray));
        // The right text is the search trigger handled in onViewClicked.
        mRightTv.setVisibility(View.VISIBLE);


        patrolers = new ArrayList<>();

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mManagerRv.setLayoutManager(llm);


        adapter = new BaiduMapDetailAdapter(this, patrolers, R.layout.item_patrol_baidu_map_detail);
        mManagerRv.setAdapter(adapter);
        // The empty view covers the case where no member has been loaded yet.
        mManagerRv.setEmptyView(mEmptyView);

    }

    @Override
    public void showPatrolerGps(final List<PatrolerGpsBean> gpsList) {

        // The list and adapter are only touched on the UI thread, so the presenter may deliver
        // results from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result leaves the previous rows in place, so a search with no
                // matches does not clear the list.
                if (gpsList != null && gpsList.size()>0) {
                    patrolers.clear();
                    patrolers.addAll(gpsList);
                    adapter.notifyDataSetChanged();
                }
            }
        });



    }

    /**
     * Errors are ignored here; the list keeps whatever it showed before.
     */
    @Override
    public void showError(String msg) {

    }

    @OnClick({R.id.title_left_iv, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId() ) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.right_tv:
                String keyword = mFilterEdit.getText().toString();
                // An empty keyword only shows a toast; otherwise the keyword is sent with an empty
                // second argument instead of the initial "30".
                if (StringUtils.isEmpty(keyword)) {
                    showToastRes(R.string.patrol_name_null);
                } else {
                    presenter.loadPatrolerGps(keyword, "");
                }
                break;
        }
    }
}
