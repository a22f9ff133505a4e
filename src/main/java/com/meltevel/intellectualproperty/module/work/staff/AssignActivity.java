/*
 * Lets the user choose one staff member for a work item and submit that assignment. When the
 * presenter is ready it loads the whole staff list with an empty query. showStaffList removes the
 * person already handling the work (dealPmuid) and keeps the result as both the unfiltered list
 * and the displayed list. Typing in the filter box narrows the displayed list by real name. A row
 * tap, or a message from AssignAdapter to selectHandler, flips that row's show flag and clears the
 * flag on the other rows. Submit sends the chosen pmuid through a separate AssignRepairPresenter,
 * and onAssignSuccess closes the screen.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.repair.AssignRepairPresenter;
import com.meltevel.intellectualproperty.module.repair.AssignRepairView;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 指派界面
 */
public class AssignActivity extends BaseMvpActivity<StaffView, StaffListPresenter, BaseEvent> implements StaffView, AssignRepairView, RecyclerAdapter.OnRecyclerItemClickListener {

    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.assign_rv)
    XRecyclerView xRecyclerView; //员工列表显示
    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;       //搜索框
    @BindView(R.id.tv_assign_name)
    TextView assginName;    //已派发员工姓名
    @BindView(R.id.tv_assignr_mobile)
    TextView assginMobile;    //已派发员工电话
    @BindView(R.id.assign_worker)
    LinearLayout assginWorker;  //显示已派发员工的一栏
    @BindView(R.id.cb_allow)
    CheckBox cb_allow;  //是否允许接收人查看联系信息勾选框

    /**
     * Holds jobLogs by reference, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private AssignAdapter adapter;
    private WorkBean workBean;

    /**
     * Read from the WorkBean in the "data" extra; while it is 0 or below, showStaffList removes no
     * one.
     */
    private long dealPmuid; // 接收人的id  默认值等于0
    /**
     * Taken from the "type" extra (0 when absent) and only passed on to the adapter.
     */
    private int pageType;
    /**
     * This is the same list object the adapter renders, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<JobLog> jobLogs = new ArrayList<>(); //显示的执行人数据源
    /**
     * Unfiltered source for filterJobLogs; after showStaffList it is the very list the presenter
     * delivered, minus dealPmuid.
     */
    private List<JobLog> allJobLogs = new ArrayList<>();
    /**
     * Last row the user toggled; submitAssign uses it only while its show flag is still set.
     */
    private JobLog selectedJobLog = new JobLog();

    //记录当前选中的jobLog
    Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // AssignAdapter sends what = 1; any other message is ignored.
            if (msg.what == 1) {
                JobLog jobLog = (JobLog) msg.obj;
                selectedJobLog = jobLog;
                if (jobLog.isShow()) {
                    jobLog.setShow(false);
                } else {
                    jobLog.setShow(true);
                }
                // Matching is by pmuid, not by list position, so the toggled row keeps its new
                // flag and every row with another pmuid is cleared.
                if (jobLogs.size() > 0) {
                    for (int i = 0; i < jobLogs.size(); i++) {
                        if (jobLogs.get(i).getPmuid() != jobLog.getPmuid()) {
                            jobLogs.get(i).setShow(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected StaffListPresenter createPresenter() {
        return new StaffListPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // An empty query asks the presenter for the full staff list.
        presenter.searchStaff("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.repair_assign;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().hasExtra("type")) {
            pageType = getIntent().getIntExtra("type", 0);
        }
        //已派发员工信息
        if (getIntent()!=null&&getIntent().hasExtra("data")){
            workBean  = (WorkBean) getIntent().getSerializableExtra("data");
            String mobile = workBean.getPmMobile();
            String name = workBean.getPmName();
            dealPmuid=workBean.getDealPmuid();
            // The assigned-worker bar is shown if either the name or the mobile is non-empty, and
            // each filled value is written into its own field.
            if(! TextUtils.isEmpty(name)) {
                assginWorker.setVisibility(View.VISIBLE);
                assginName.setText("该工作已分配给"+name);
            }
            if(! TextUtils.isEmpty(mobile)){
                assginWorker.setVisibility(View.VISIBLE);
                assginMobile.setText(mobile);
            }
        }
        setTitleText(getString(R.string.assign_worker));
        filterEdit.setHint(getString(R.string.work_add26));

        // The search button is hidden here; filtering happens locally through filterWatcher
        // instead.
        rightTv.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);            //设置为垂直布局，这也是默认的
        xRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
        // The adapter receives selectHandler, so taps on a row's choice area come back through
        // handleMessage.
        adapter = new AssignAdapter(this, jobLogs, R.layout.item_assign_rv, pageType, selectHandler);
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
        filterEdit.addTextChangedListener(filterWatcher);
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.submit_tv, R.id.right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.right_tv:
                // Server-side search with the trimmed filter text; results arrive in
                // showStaffList.
                presenter.searchStaff(filterEdit.getText().toString().trim());
                break;
            case R.id.submit_tv:    //提交指派的人员信息
                // The network is checked before submitAssign; when it is unavailable only a toast
                // is shown and nothing is sent.
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    submitAssign();
                } else {
                    showToastRes(R.string.check_net);
                }
                break;
        }
    }

    @Override
    public void onError(String message) {
        // Shows the toast on the UI thread, so this callback can be reached from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
            }
        });
    }
    @Override
    public void showStaffList(List<JobLog> jobLogs) {
        // On a null or empty result only a toast is shown, and both lists keep their old contents.
        if (jobLogs != null && jobLogs.size() > 0) {
            // Removes only the first entry whose pmuid equals dealPmuid, from the incoming list
            // itself. For example, with dealPmuid 7, [3, 7, 9] becomes [3, 9].
            if(dealPmuid>0&&jobLogs.size()>0){
                for (int i = 0; i < jobLogs.size(); i++) {
                    if(dealPmuid==jobLogs.get(i).getPmuid()){
                        jobLogs.remove(i);
                        break;
                    }
                }
            }

            this.jobLogs.clear();
            this.jobLogs.addAll(jobLogs);
            // allJobLogs now shares the incoming list, while jobLogs holds a copy of its elements.
            this.allJobLogs=jobLogs;
            adapter.notifyDataSetChanged();
        } else {
            showToast2("未找到职员信息");
        }
    }

    //当前选中的一个jobLogs
    @Override
    public void onItemClick(View view, int position) {
        // The position is offset by one, so position 1 addresses jobLogs index 0.
        if (jobLogs.get(position - 1).isShow()) {
            jobLogs.get(position - 1).setShow(false);
        } else {
            jobLogs.get(position - 1).setShow(true);
        }
        selectedJobLog = jobLogs.get(position - 1);
        // Clears the show flag on every other index. The tapped row keeps its flipped value, so a
        // second tap unmarks it.
        if (jobLogs.size() > 0) {
            for (int i = 0; i < jobLogs.size(); i++) {
                if (position - 1 != i) {
                    jobLogs.get(i).setShow(false);
                }
            }
        }

        adapter.notifyDataSetChanged();
    }


    //过滤出现要搜索的staff
    private TextWatcher filterWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters on every keystroke, using the full current text.
            filterJobLogs(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //筛选staff
    private void filterJobLogs(String query) {
        // The displayed list is rebuilt from allJobLogs each time, so deleting characters widens
        // the match again.
        jobLogs.clear();
        if (TextUtils.isEmpty(query)) {
            jobLogs.addAll(allJobLogs);
        } else {
            for (int i = 0; i < allJobLogs.size(); i++) {
                String name = allJobLogs.get(i).getRealName();
                // Matching is a case-sensitive substring test. For example, "Li" matches "Lisa"
                // but not "lisa".
                if (name.contains(query)) {
                    jobLogs.add(allJobLogs.get(i));
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    private void submitAssign(){
        HashMap<String, String> map = new HashMap<>();
        UserBean bean =App.getInstance().getCurrentUser();
        // With no current user, or with an empty displayed list, the method returns without a
        // toast or a request.
        if(bean!=null&&jobLogs.size()>0){
            map.put("pmuid",bean.getPmuid());
            map.put("punitId",bean.getPunitId());
            map.put("repairId",""+workBean.getId());

            // selectedJobLog can still point to a row the user has toggled off. Its show flag is
            // then false, and the "choose a worker" toast is shown instead.
            if(selectedJobLog!=null&&selectedJobLog.isShow()&&selectedJobLog.getPmuid()>0){
                map.put("dealPmuid",""+selectedJobLog.getPmuid());
                // isShowPmInfo is "1" when the checkbox is ticked and "0" otherwise.
                if(cb_allow.isChecked()){
                    map.put("isShowPmInfo","1");  //1，允许接收人查看联系信息
                }else{
                    map.put("isShowPmInfo","0");
                }

                // A new presenter is created for each submit, with this activity as the view that
                // receives onAssignSuccess or onError.
                AssignRepairPresenter presenter = new AssignRepairPresenter(this,this);
                presenter.assignRepairWork(map);
            }else {
                showToastRes(R.string.assgin_worker);
            }
        }
    }

    @Override
    public void onAssignSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2("分配成功，等待员工接收...");
            }
        });

        // finish runs right after posting the toast, without waiting for it to appear.
        finish();
    }


}
