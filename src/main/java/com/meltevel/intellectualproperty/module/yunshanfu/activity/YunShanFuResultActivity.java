/*
 * Confirmation screen shown after an upload. It has the same title and upload-records button as
 * the edit screen. The records button opens YunShanFuRecordActivity, and cancel closes this
 * screen.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import android.view.View;
import android.widget.TextView;

import lib.router.core.api.Router;

import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

public class YunShanFuResultActivity extends AppActivity {
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.yunshanfu_activity_commit_result;
    }

    @Override
    public void initListener() {
        // The info view comes from the layout added by addTitleRightView in initView, which must
        // already have run.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAppActivity activity = YunShanFuResultActivity.this;
                activity.getContext2();
                Router.open(activity, "activity://YunShanFuRecordActivity");
            }
        });
    }

    /**
     * Butter Knife wires this to the cancel view's click. Because the edit screen finished itself
     * before opening this one, finishing returns to the screen below it.
     */
    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        setTitleText("现场照片");
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        ((TextView)mTitleRightLayout.findViewById(R.id.info)).setText("上传记录");
    }
}
