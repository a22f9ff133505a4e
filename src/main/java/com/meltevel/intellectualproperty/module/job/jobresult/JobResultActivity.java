/*
 * Shows the outcome of an action on a work order, taking its heading and message from the intent
 * and optionally remembering the order's id and unit for a later jump to its detail screen.
 * initData writes into the two text views that initView looks up, so the base activity must call
 * initView before initData. The detail button opens JobDetailActivity with the saved id and unit
 * and closes this screen. The back button only closes it.
 */
package com.meltevel.intellectualproperty.module.job.jobresult;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;

/**
 * Result of an action on a work order. "label" names the action (title and heading), "message"
 * says how it went; "id" and "punitId" let the user open the work order again.
 */
public class JobResultActivity extends AppActivity {

    private TextView labelText;
    private TextView messageText;

    /**
     * Starts as "" so a missing "id" extra still sends an empty string, not null, to the detail
     * screen.
     */
    private String jobId = "";
    private String punitId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_result;
    }

    @Override
    public void initView() {
        labelText = findViewById(R.id.result_label);
        messageText = findViewById(R.id.result_message);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String label = intent.getStringExtra("label");
        String message = intent.getStringExtra("message");
        // The title falls back to 操作结果 when label is null or empty. The heading view still gets
        // label unchanged, so a null label leaves it blank.
        setTitleText(TextUtils.isEmpty(label) ? "操作结果" : label);
        labelText.setText(label);
        messageText.setText(message);
        if (intent.hasExtra("id")) {
            jobId = intent.getStringExtra("id");
        }
        if (intent.hasExtra("punitId")) {
            punitId = intent.getStringExtra("punitId");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.result_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JobResultActivity.this, JobDetailActivity.class);
                // The detail screen receives the id under the key "Id", written with a capital I,
                // unlike the "id" key read in initData.
                intent.putExtra("Id", jobId);
                // When punitId was never supplied or is empty, the extra is left out entirely
                // rather than sent as "".
                if (!TextUtils.isEmpty(punitId)) {
                    intent.putExtra("punitId", punitId);
                }
                startActivity(intent);
                // Closing here means pressing back on the detail screen skips this result screen.
                finish();
            }
        });
        findViewById(R.id.result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
