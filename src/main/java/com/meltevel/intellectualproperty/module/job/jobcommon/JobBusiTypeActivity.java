/*
 * Lists the business types from BusiTypePresenter in a four-column grid and opens the matching
 * registration form. initData sends the user's punitId and the platform. onSuccess refills
 * busiTypes, the list shared with the adapter, so a tap can look up the chosen bean by position.
 * openJobForm passes that bean's name, id and components to the chosen form.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.job.JobBusiTypeBean;
import com.meltevel.intellectualproperty.module.job.jobaddowner.AddjobOwerActivity;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.AddjobPropertyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登记工单：选择业务分类，然后打开该业务的新增工单表单。
 * "platform" "1" registers for the resident passed as "data" (业户工单); otherwise a property
 * work order is registered (物业工单).
 */
public class JobBusiTypeActivity extends AppActivity implements BusiTypeView {

    private RecyclerView rec_v;
    private JobBusiTypeAdapter adapter;
    private List<JobBusiTypeBean> busiTypes = new ArrayList<>();
    private BusiTypePresenter presenter;
    /**
     * Defaults to "0" when the extra is missing or empty; only "1" selects the resident form.
     */
    private String platform = "0";

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_busitype;
    }

    @Override
    public void initView() {
        setTitleText("业务分类");
        rec_v = findViewById(R.id.rec_v);
        rec_v.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new JobBusiTypeAdapter(this, busiTypes);
        rec_v.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Read before the request is built, so the query and any later openJobForm use the same
        // platform.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("platform"))) {
            platform = getIntent().getStringExtra("platform");
        }
        presenter = new BusiTypePresenter(this, this);
        HashMap<String, String> params = new HashMap<>();
        params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        params.put("platform", platform);
        presenter.loadBusiTypes(params);
    }

    @Override
    public void initListener() {
        adapter.setOnChooseListener(new JobBusiTypeAdapter.OnChooseListener() {
            @Override
            public void onChoose(View view, JobBusiTypeAdapter.ViewName viewName, int position) {
                openJobForm(busiTypes.get(position));
            }
        });
    }

    private void openJobForm(JobBusiTypeBean busiType) {
        Intent intent;
        if ("1".equals(platform)) {
            intent = new Intent(this, AddjobOwerActivity.class);
            // The resident passed in is forwarded unchanged to the form as its own "data" extra.
            intent.putExtra("data", getIntent().getSerializableExtra("data"));
        } else {
            intent = new Intent(this, AddjobPropertyActivity.class);
        }
        intent.putExtra("type", busiType.getName());
        intent.putExtra("Id", busiType.getId());
        // Components are copied into an ArrayList, which is Serializable, before going into the
        // intent; when they are null the extra is left out.
        if (busiType.getComponents() != null) {
            intent.putExtra("components", (Serializable) new ArrayList<>(busiType.getComponents()));
        }
        startActivity(intent);
    }

    @Override
    public void onSuccess(final List<JobBusiTypeBean> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                busiTypes.clear();
                // A null list is treated like an empty one: the grid is cleared and the user is
                // told there are no types.
                if (list != null) {
                    busiTypes.addAll(list);
                }
                if (busiTypes.size() == 0) {
                    showToast2("暂无业务分类");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(msg);
            }
        });
    }
}
