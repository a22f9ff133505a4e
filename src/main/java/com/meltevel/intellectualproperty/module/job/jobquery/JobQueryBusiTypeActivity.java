/*
 * Shows a bottom panel listing job business types for the current user's unit and returns the
 * chosen type's id to the caller. onCreate binds the views, connects the list to an adapter that
 * shares the busiTypes list, and builds the request parameters. onResume then asks
 * BusiTypePresenter to load, and the presenter answers through onSuccess or onError. onSuccess
 * refills the shared list, sizes the list view and reveals the panel, while an error or an empty
 * result closes the screen. OK returns RESULT_OK with the id under the extra "data"; cancel or a
 * tap above the panel closes with no result.
 */
package com.meltevel.intellectualproperty.module.job.jobquery;

import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBusiTypeBean;
import com.meltevel.intellectualproperty.module.job.jobcommon.BusiTypePresenter;
import com.meltevel.intellectualproperty.module.job.jobcommon.BusiTypeView;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobQueryBusiTypeActivity extends FragmentActivity implements BusiTypeView {

    /**
     * Created in onCreate and used in onResume, so it must exist before the first resume.
     */
    private BusiTypePresenter presenter;
    /**
     * Filled once in onCreate and sent unchanged with every load.
     */
    private HashMap<String, String> requestParams;

    @BindView(R.id.rec_v)
    RecyclerView rec_v;

    @BindView(R.id.ll_busitype)
    LinearLayout ll_busitype;
    @BindView(R.id.rl_busitype)
    RelativeLayout rl_busitype;

    @BindView(R.id.typeName_tv)
    TextView typeName_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.ok_tv)
    TextView ok_tv;


    private JobQueryBusiTypeAdapter adapter;

    /**
     * The adapter holds this same list object, so clearing and refilling it here changes what the
     * adapter shows once it is notified.
     */
    private List<JobBusiTypeBean> busiTypes = new ArrayList<>();

    private void initListeners() {
        // Tapping above the panel closes the screen
        rl_busitype.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The panel's top edge is compared with the touch's y inside the outer layout, so
                // a release higher than the panel counts as a tap outside it.
                int top = ll_busitype.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        finish();
                    }
                }
                // Returning true for every event, including ACTION_DOWN, keeps the rest of the
                // gesture coming to this listener, so ACTION_UP is seen.
                return true;
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the adapter's value for no row chosen yet.
                if ((adapter.getSelectedPosition()) == -1) {
                    Toaster.showToast(JobQueryBusiTypeActivity.this, "请选择类型");
                    return;
                }
                Intent intent = new Intent();
                // The adapter position indexes busiTypes directly because the adapter and the
                // activity share the same list.
                intent.putExtra("data", busiTypes.get(adapter.getSelectedPosition()).getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * The list is capped at 255 dp. Up to five rows get 50 dp each, so 3 types give 150 dp, while
     * 8 types get 255 dp and scroll inside that height.
     */
    private void updateListHeight(int size) {
        ViewGroup.LayoutParams layoutParams = rec_v.getLayoutParams();
        if (size > 5) {
            layoutParams.height = DensityUtils.dp2px(this, 255.0F);
        } else {
            layoutParams.height = DensityUtils.dp2px(this, 50 * size);
        }
        rec_v.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_jobbusitype);
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rec_v.setLayoutManager(layoutManager);
        rec_v.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        rec_v.setLayoutManager(layoutManager);
        adapter = new JobQueryBusiTypeAdapter(busiTypes);
        rec_v.setAdapter(adapter);
        typeName_tv.setText("类型");

        initListeners();

        presenter = new BusiTypePresenter(this, this);
        requestParams = new HashMap<>();
        // A current user must already be set, since its unit id is read here without a check.
        requestParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        requestParams.put("platform", "0");
        requestParams.put("queryType", "1");
    }

    @Override
    public void onError(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.showToast(JobQueryBusiTypeActivity.this, msg);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back to the screen reloads the types.
        presenter.loadBusiTypes(requestParams);
    }

    @Override
    public void onSuccess(List<JobBusiTypeBean> list) {
        // A null or empty result closes the screen with a notice instead of showing an empty
        // panel.
        if (list == null || list.size() <= 0) {
            Toaster.showToast(this, "暂无类型");
            finish();
            return;
        }
        busiTypes.clear();
        busiTypes.addAll(list);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Height, refresh and visibility all touch views, so they run on the UI thread,
                // and the panel appears only after data has arrived.
                updateListHeight(list.size());
                adapter.notifyDataSetChanged();
                ll_busitype.setVisibility(View.VISIBLE);
            }
        });
    }
}
