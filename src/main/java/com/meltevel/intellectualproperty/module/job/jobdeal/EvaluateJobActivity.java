/*
 * Shows a star rating bar, a hint label and a note field for a work order, and submits the chosen
 * level and note through EvaluateJobPresenter. onCreate binds the views, wires the rating listener
 * and fills the shared params map with the current user's punitId and pmuid and the jobId from the
 * launching intent. Each star click stores the level and shows the matching entry of levelTexts.
 * The commit button adds level and note to the same map and hands it to the presenter, and a
 * success message comes back as a toast on the UI thread.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.weiget.CustomRatingBar;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: EvaluateJobActivity
 * @Description: 工单评价页面
 */
public class EvaluateJobActivity extends FragmentActivity implements EvaluateJobView {

    private EvaluateJobPresenter presenter;

    @BindView(R.id.rc_rating)
    CustomRatingBar customRatingBar;

    @BindView(R.id.evaluate_hint)
    TextView evaluateHint;

    @BindView(R.id.repair_edit)
    EditText repairEdit;

    /**
     * Request parameters shared across calls. Identity and jobId are put once in onCreate, while
     * level and note are overwritten on each commit, so a repeated submit sends the latest values.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Starts at 5, so a submit without touching the stars sends the top level.
     */
    private int level = 5;
    private String jobId = "";

    /**
     * Indexed by star level. Slot 0 is blank, so levels 1 to 5 map straight to the five labels;
     * for example, level 3 shows 一般.
     */
    public static String[] levelTexts = {"", "很差", "比较差", "一般", "比较好", "非常好",};

    private void setupRatingBar() {
        customRatingBar.setOnStarClickListener(new CustomRatingBar.OnStarClickListener() {
            @Override
            public void onStarClick(int currentLevel) {
                level = currentLevel;
                evaluateHint.setText(levelTexts[currentLevel]);
            }
        });
    }

    private void initViews() {
        setupRatingBar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_comment);
        // Binding must come before initViews, because setupRatingBar uses the bound rating bar and
        // hint label.
        ButterKnife.bind(this);
        initViews();
        presenter = new EvaluateJobPresenter(this, this);

        jobId = getIntent().getStringExtra("jobId");
        UserBean currentUser = App.getInstance().getCurrentUser();
        params.put("punitId", currentUser.getPunitId());
        params.put("pmuid", currentUser.getPmuid());
        params.put("jobId", jobId);
    }

    @OnClick({R.id.bt_home_commit})
    public void onclick(View v) {
        int i = v.getId();
        if (i == R.id.bt_home_commit) {
            if (level == -1) {
                Toaster.showToast(this, "请选择评价星级");
                return;
            }

            params.put("level", "" + level);
            params.put("note", repairEdit.getText().toString().trim());

            presenter.submitEvaluation(params);
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onEvaluateSuccess(String data) {
        // runOnUiThread lets this callback arrive on any thread and still show the toast on the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toaster.showToast(EvaluateJobActivity.this, data);
            }
        });
    }

    @Override
    public void onEvaluateError(String info) {

    }
}
