/*
 * Lets the user pick one or more handlers for a job and returns them to the caller. When the
 * presenter is ready, it sends the current user's ids and the intent's job id to load candidates.
 * The candidates fill a checkbox list, and the title-bar button returns the checked entries with
 * the job id through setResult. An ACTIVITY_FINISH event closes the screen, and dispatch messages
 * show as toasts.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.WorkGroupBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理人员选择，可多选，默认都是不选
 */
public class WorkGroupActivity extends BaseMvpActivity<WorkGroupView, JobWorkGroupPresenter, BaseEvent> implements WorkGroupView, DispatchJobView {


    private HashMap<String, String> requestParams;


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private SelectAdapter adapter;
    /**
     * Shared with the adapter by reference: onSuccess refills this same list, so the adapter sees
     * new entries without being recreated.
     */
    private ArrayList<WorkGroupBean> workGroups = new ArrayList<>();

    @Override
    public void initData() {
        // onSuccess calls notifyDataSetChanged on this adapter, so it has to exist before results
        // arrive.
        adapter = new SelectAdapter(workGroups);
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void initListener() {
        mTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<WorkGroupBean> items = adapter.getSelectedItems();
                // While no row is checked, nothing is returned; a toast asks for a selection and
                // the screen stays open.
                if(items == null || items.size() <= 0){
                    showToast2("\u8bf7\u9009\u62e9\u5904\u7406\u4eba\u5458");
                    return;
                }
                String jobId = getIntent().getStringExtra("jobId");
                Intent data = new Intent();
                data.putExtra("jobId", jobId);
                // An ArrayList goes through the Serializable overload of putExtra, so each
                // WorkGroupBean has to be serializable for delivery.
                data.putExtra("persons", items);
                // The caller receives RESULT_OK with the job id echoed back, so it can tell which
                // job the chosen handlers belong to.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    protected void eventBus(BaseEvent event) {
        // Handled on the main thread per the subscription; every event type other than
        // ACTIVITY_FINISH is ignored.
        switch (event.getType()) {
            case ACTIVITY_FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        setTitleText("\u5904\u7406\u4eba\u5458");
        setTitleRightText("\u786e\u5b9a\u52fe\u9009");

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        recyclerview.setLayoutManager(mLinearLayoutManager);
    }

    @Override
    public void onDispatchSuccess(final String msg, String action) {
        // Posted to the UI thread so the toast shows there whichever thread reports the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(msg);
            }
        });
    }

    @Override
    public void onDispatchError(String warnInfo) {

    }

    @Override
    public void onError(final String warnInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(warnInfo);
            }
        });
    }

    @Override
    public void onSuccess(List<WorkGroupBean> workGroupList) {
        // The list is refilled in place; an empty result leaves the screen with no rows.
        workGroups.clear();
        workGroups.addAll(workGroupList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        requestParams = new HashMap<>();
        // getCurrentUser is dereferenced directly, so a signed-in user is needed before this
        // screen opens.
        UserBean userInfo = App.getInstance().getCurrentUser();
        requestParams.put("punitId", userInfo.getPunitId());
        requestParams.put("pmuid", userInfo.getPmuid());
        requestParams.put("jobId", getIntent().getStringExtra("jobId"));
        // Every request from this screen uses the fixed group type JOB_GROUP_RECEIVE.
        requestParams.put("groupType", "JOB_GROUP_RECEIVE");
        presenter.getWorkGroupList(requestParams);
    }

    @Override
    protected JobWorkGroupPresenter createPresenter() {
        return new JobWorkGroupPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workgroup;
    }

    /**
     * Checkbox list over the activity's work-group list. Checked rows are tracked by adapter
     * position in a sparse boolean array, so a state belongs to a position rather than to an
     * entry.
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<WorkGroupBean> items = new ArrayList<>();
        /**
         * Positions that were never set read as false, so every row starts unchecked.
         */
        private SparseBooleanArray checkedStates;
        public SelectAdapter(ArrayList<WorkGroupBean> list) {
            super();
            checkedStates = new SparseBooleanArray();
            if (list == null) {
                // A null list is rejected at construction; an empty list is accepted.
                throw new IllegalArgumentException("\u6570\u636e\u4e3a\u7a7a");
            } else {
                items = list;
            }
        }

        private boolean isItemChecked(int position) {
            return checkedStates.get(position);
        }

        private void setItemChecked(int position, boolean isChecked) {
            checkedStates.put(position, isChecked);
        }

        public ArrayList<WorkGroupBean> getSelectedItems() {
            // Walks every position and keeps the entries whose position is checked. For example,
            // rows 0 and 2 checked in a list of 3 give the first and third entries.
            ArrayList<WorkGroupBean> items = new ArrayList<>();
            for (int i = 0; i < this.items.size(); ++i) {
                if (isItemChecked(i)) {
                    items.add(this.items.get(i));
                }
            }
            return items;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ListItemViewHolder viewHolder = (ListItemViewHolder) holder;

            viewHolder.nameView.setText(items.get(position).getRealName());
            viewHolder.checkBox.setChecked(isItemChecked(position));
            // Clicking the box flips the stored state; the CheckBox toggles its own display, so no
            // rebind is requested.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                }
            });
            // A row click flips the state and rebinds that row, so its checkbox shows the new
            // value.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isItemChecked(position)) {
                        setItemChecked(position, false);
                    } else {
                        setItemChecked(position, true);
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workgroup, parent, false);
            ListItemViewHolder viewHolder = new ListItemViewHolder(mView);
            return viewHolder;
        }

        public class ListItemViewHolder extends RecyclerView.ViewHolder {
            // View of the ViewHolder
            TextView nameView;
            CheckBox checkBox;

            ListItemViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name_tv);
                checkBox = itemView.findViewById(R.id.select_checkbox);

            }
        }
    }

}
