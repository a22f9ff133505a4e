/*
 * Shows the screen that follows a successful work-order upload; its single click handler opens the
 * job list and closes this screen.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import lib.router.core.api.Router;

import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

public class WorkOrderResultActivity extends AppActivity {

    @Override public int getLayoutId() { return R.layout.workorder_activity_commit_result; }

    @Override
    public void initView() {
        setTitleText("提交结果");
    }

    @Override public void initData() {}

    @Override public void initListener() {}

    /**
     * Opens the job list and finishes this screen, so going back does not return to the result.
     */
    @OnClick(2131296584)
    public void onViewClicked() {
        Router.open(getActivity(), "activity://WorkOrderListActivity");
        finish();
    }
}
