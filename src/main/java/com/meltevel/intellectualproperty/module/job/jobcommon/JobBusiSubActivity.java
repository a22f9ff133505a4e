/*
 * Shows the options fetched by SubListPresenter in a panel and returns the one the user picks.
 * onCreate builds the list, sets the heading from queryType, and asks the presenter for options
 * matching the current user's punitId. The presenter answers through onSubListLoaded or onError,
 * and both post their work to the UI thread. ok_tv uses the adapter's selected position to take
 * the bean from busiSubs, so the adapter and the activity must share that one list.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;
import com.meltevel.intellectualproperty.module.job.jobquery.JobQueryBusiSubAdapter;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增工单的选项选择：服务分类、问题分类或紧急程度（"queryType"），属于业务 "busiId"。
 * The chosen option goes back under "InfoBean" with result code 88.
 */
public class JobBusiSubActivity extends FragmentActivity implements BusiSubListView {

    /**
     * Callers compare against this code. Cancel and outside taps finish without setting a result,
     * which reaches the caller as RESULT_CANCELED.
     */
    public static final int RESULT_CHOSEN = 88;

    private RecyclerView rec_v;
    private LinearLayout ll_busisub;
    private RelativeLayout rl_busisub;

    private JobQueryBusiSubAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<JobBusiSubBean> busiSubs = new ArrayList<>();
    private SubListPresenter presenter;
    private HashMap<String, String> queryParams;
    private String typeName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_jobbusisub);
        rec_v = findViewById(R.id.rec_v);
        ll_busisub = findViewById(R.id.ll_busisub);
        rl_busisub = findViewById(R.id.rl_busisub);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rec_v.setLayoutManager(lm);
        rec_v.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        adapter = new JobQueryBusiSubAdapter(busiSubs);
        rec_v.setAdapter(adapter);

        String queryType = getIntent().getStringExtra("queryType");
        // Any queryType other than these two, including null, is labelled 服务分类, while the raw
        // value is still sent to the presenter unchanged.
        if ("JOB_COMPONENT_FAULTTYPE".equals(queryType)) {
            typeName = "问题分类";
        } else if ("JOB_COMPONENT_EMERGENCYLEVEL".equals(queryType)) {
            typeName = "紧急程度";
        } else {
            typeName = "服务分类";
        }
        ((TextView) findViewById(R.id.typeName_tv)).setText(typeName);
        initListeners();

        presenter = new SubListPresenter(this, this);
        queryParams = new HashMap<>();
        queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        queryParams.put("queryType", queryType);
        // A missing or empty busiId is left out of the request entirely.
        String busiId = getIntent().getStringExtra("busiId");
        if (!TextUtils.isEmpty(busiId)) {
            queryParams.put("busiId", busiId);
        }
        presenter.loadSubList(queryParams);
    }

    private void initListeners() {
        // A release above the panel closes the picker without a choice.
        rl_busisub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < ll_busisub.getTop()) {
                    finish();
                }
                // Returning true consumes every touch on the backdrop, so nothing beneath it
                // reacts.
                return true;
            }
        });
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means nothing is selected yet; the user is prompted with the type name and
                // the picker stays open.
                if (adapter.getSelectedPosition() == -1) {
                    Toaster.showToast(JobBusiSubActivity.this, "请选择" + typeName);
                    return;
                }
                Intent intent = new Intent();
                // The bean travels as an intent extra, which requires JobBusiSubBean to be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("InfoBean", busiSubs.get(adapter.getSelectedPosition()));
                setResult(RESULT_CHOSEN, intent);
                finish();
            }
        });
    }

    @Override
    public void onSubListLoaded(final List<JobBusiSubBean> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty answer closes the picker at once with a 暂无 message, so the
                // caller gets no result.
                if (list == null || list.size() == 0) {
                    Toaster.showToast(JobBusiSubActivity.this, "暂无" + typeName);
                    finish();
                    return;
                }
                busiSubs.clear();
                busiSubs.addAll(list);
                ViewGroup.LayoutParams params = rec_v.getLayoutParams();
                // Height is 50dp per row up to five rows, then capped at 255dp and the list
                // scrolls: 3 items give 150dp and 8 items give 255dp.
                params.height = DensityUtils.dp2px(JobBusiSubActivity.this, list.size() > 5 ? 255.0F : 50 * list.size());
                rec_v.setLayoutParams(params);
                adapter.notifyDataSetChanged();
                // The panel is made visible only here, after the data has arrived.
                ll_busisub.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onError(final String msg) {
        // The callback may come from another thread, so the toast and finish are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.showToast(JobBusiSubActivity.this, msg);
                finish();
            }
        });
    }
}
