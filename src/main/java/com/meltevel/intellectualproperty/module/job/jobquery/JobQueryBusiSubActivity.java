/*
 * Shows a single-choice list of record channels in a bottom panel and returns the chosen item's id
 * to the caller. Each onResume asks a SubListPresenter for the list, using parameters built once
 * in onCreate. The loaded items replace the contents of the shared busiSubs list that the adapter
 * reads, and the panel is shown only when that list is non-empty. Confirming returns the id as the
 * data extra with RESULT_OK; cancelling, tapping outside, an empty list or an error closes the
 * screen.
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
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;
import com.meltevel.intellectualproperty.module.job.jobcommon.BusiSubListView;
import com.meltevel.intellectualproperty.module.job.jobcommon.SubListPresenter;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工单查询子类
 */

public class JobQueryBusiSubActivity extends FragmentActivity implements BusiSubListView {
    @BindView(R.id.rec_v)
    RecyclerView rec_v;
    @BindView(R.id.ll_busisub)
    LinearLayout ll_busisub;
    @BindView(R.id.rl_busisub)
    RelativeLayout rl_busisub;
    @BindView(R.id.typeName_tv)
    TextView typeName_tv;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.ok_tv)
    TextView ok_tv;

    private JobQueryBusiSubAdapter adapter;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private List<JobBusiSubBean> busiSubs = new ArrayList<>();
    private SubListPresenter presenter;
    private HashMap<String, String> queryParams;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_jobbusisub);
        ButterKnife.bind(this);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rec_v.setLayoutManager(lm);
        rec_v.addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.HORIZONTAL));
        rec_v.setLayoutManager(lm);
        adapter = new JobQueryBusiSubAdapter(busiSubs);
        rec_v.setAdapter(adapter);
        typeName_tv.setText("录单渠道");
        initListeners();
        presenter = new SubListPresenter(this, this);
        // Asks for queryType recordChannelType with the current user's punitId. The map is built
        // once here and reused on every resume.
        queryParams = new HashMap<>();
        queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        queryParams.put("queryType", "recordChannelType");
    }

    private void initListeners() {
        rl_busisub.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_UP above the top of the panel closes the screen, and returning
                // true consumes every touch on the outer layout.
                int bottom = ll_busisub.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < bottom) {
                        finish();
                    }
                }
                return true;
            }
        });
        //取消
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //确定
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no row has been tapped yet, so nothing is returned until a choice is
                // made.
                if (adapter.getSelectedPosition() == -1) {
                    Toaster.showToast(JobQueryBusiSubActivity.this, "请选择录单渠道");
                }else {
                    Intent intent = new Intent();
                    // The selected position indexes busiSubs, which holds the same items the
                    // adapter shows.
                    intent.putExtra("data", busiSubs.get(adapter.getSelectedPosition()).getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onError(String msg) {
        // Runs on the UI thread because it shows a toast and closes the screen; any load error
        // ends the screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.showToast(JobQueryBusiSubActivity.this, msg);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so coming back to this screen fetches the list again.
        presenter.loadSubList(queryParams);
    }

    @Override
    public void onSubListLoaded(List<JobBusiSubBean> list) {
        // A null or empty list closes the screen with a message instead of showing an empty panel.
        if (list != null && list.size() > 0) {
            busiSubs.clear();
            busiSubs.addAll(list);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The height is set before the adapter is notified, and the panel becomes
                    // visible only once the data is in place.
                    adjustListHeight(list.size());
                    adapter.notifyDataSetChanged();
                    ll_busisub.setVisibility(View.VISIBLE);
                }
            });
        } else {
            Toaster.showToast(this, "暂无录单渠道");
            finish();
        }
    }

    /**
     * Gives 50dp per row up to five rows and caps the height at 255dp: 3 rows give 150dp, 5 rows
     * give 250dp and 8 rows give 255dp, beyond which the list scrolls.
     */
    private void adjustListHeight(int count){
        ViewGroup.LayoutParams params = rec_v.getLayoutParams();
        if (count > 5){
            params.height = DensityUtils.dp2px(this, 255.0F);
        }else {
            params.height = DensityUtils.dp2px(this, 50 * count);
        }
        rec_v.setLayoutParams(params);
    }
}
