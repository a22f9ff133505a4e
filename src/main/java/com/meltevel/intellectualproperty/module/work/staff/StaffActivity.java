/*
 * Lists staff either to pick a single executor or to collect several followers, depending on the
 * "type" extra (2 means followers). In non-follower mode, a row tap posts the tapped JobLog as a
 * WORK_STAFF EventBus event and closes the screen. In follower mode, StaffAdapter checkbox clicks
 * reach selectHandler, which adds the JobLog to followers or removes it. The attention button then
 * posts the followers list as an ATTENTION event and closes. Searches go to the presenter, and
 * results replace displayList.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 指派列表界面，关注的指派列表界面
 */
public class StaffActivity extends BaseMvpActivity<StaffView, StaffListPresenter, BaseEvent> implements StaffView, RecyclerAdapter.OnRecyclerItemClickListener {

    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.staff_rv)
    XRecyclerView xRecyclerView; //员工列表显示
    @BindView(R.id.filter_edit)
    EditText filterEdit;       //搜索框
    @BindView(R.id.attention_submit_tv)
    TextView attentionBut;      //关注按钮

    private StaffAdapter adapter;
    private int pageType;
    /**
     * Shared by reference with StaffAdapter, so it is refilled in place.
     */
    private List<JobLog> displayList = new ArrayList<>(); //显示的执行人数据源
    /**
     * Chosen followers, kept unique by pmuid. It is not cleared by new searches.
     */
    private List<JobLog> followers = new ArrayList<>();     //暂时保存关注者的数据源

    @Override
    protected StaffListPresenter createPresenter() {
        return new StaffListPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        presenter.searchStaff("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_staff;
    }

    @Override
    public void initView() {
        //工作类型，2是关注者，0-为指派
        if (getIntent() != null && getIntent().hasExtra("type")) {
            // Defaults to 0 when the extra is missing.
            pageType = getIntent().getIntExtra("type", 0);
        }

        // Types 0 and 2 share a title, and only type 2 shows the attention button. Other types
        // keep the button visibility set by the layout.
        if(pageType==0){
            setTitleText(getString(R.string.work_add25));
            attentionBut.setVisibility(View.GONE);
        }else if(pageType==2){
            setTitleText(getString(R.string.work_add25));
            attentionBut.setVisibility(View.VISIBLE);
        }else {
            setTitleText(getString(R.string.work_add47));
        }
        filterEdit.setHint(getString(R.string.work_add26));

        // The search button is visible here, and searching goes through the presenter.
        rightTv.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);            //设置为垂直布局，这也是默认的
        xRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
        adapter = new StaffAdapter(this, displayList, R.layout.item_staff_text, pageType,selectHandler);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setPullRefreshEnabled(false);//是否自动下来 false 不启用自动下拉刷新
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.right_tv, R.id.attention_submit_tv})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                presenter.searchStaff(filterEdit.getText().toString().trim());
                break;
            case R.id.attention_submit_tv:
                // Posts the followers list object itself, then logs each entry and closes the
                // screen.
                EventBus.getDefault().post(new BaseEvent(Event.ATTENTION, followers));

                for (int i=0;i<followers.size();i++) {
                    Log.e("TAG", "关注者 手机号码 ------->"+followers.get(i).getRealName()+" id ----- > " +followers.get(i).getPmuid());
                }
                onBackPressed();
                break;
        }

    }

    @Override
    public void onError(String message) {
        showToast2(message);
    }
    @Override
    public void showStaffList(List<JobLog> jobLogs) {
        // A null or empty result leaves displayList unchanged and shows a toast.
        if (jobLogs != null && jobLogs.size() > 0) {
            displayList.clear();
            displayList.addAll(jobLogs);
            adapter.notifyDataSetChanged();
        } else {
            showToast2("未找到职员信息");
        }
    }

    /**
     * pageType的值，0-派发  2-关注者
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
        // In follower mode a row tap does nothing. Otherwise position is offset by one, so
        // position 1 maps to displayList index 0.
        if(pageType!=2) {
            EventBus.getDefault().post(new BaseEvent(Event.WORK_STAFF, displayList.get(position - 1)));
            onBackPressed();
        }
    }
    //执行人的id已经选中的是否重复
    boolean isExit = false;
    //记录当前选中的人员
    Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code is not checked; every message is treated as carrying a JobLog.
            JobLog jobLog = (JobLog) msg.obj;
            if (followers.size() > 0) {
                for (int i = 0; i <followers.size() ; i++) {
                    // Matching is by pmuid. A match that is no longer selected is removed, a match
                    // that is still selected stays, and no match means the item is added. For
                    // example, with followers [5], a deselected 5 empties the list and an 8 makes
                    // it [5, 8].
                    if(followers.get(i).getPmuid()==jobLog.getPmuid()) {
                        if(!jobLog.isSelected()){
                            followers.remove(i);
                        }
                        isExit=true;
                        break;
                    }
                }
            }
            if(!isExit){
                followers.add(jobLog);
            }

            isExit = false;

            for (int i =0;i<followers.size();i++) {
                Log.e("TAG", "关注者 手机号码 11111111111111------->"+followers.get(i).getRealName());
            }
        }
    };
}
