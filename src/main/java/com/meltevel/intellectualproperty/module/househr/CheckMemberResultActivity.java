/*
 * Shows the result screen after a new member is submitted for review, keeping the peopleId and
 * punitId passed in by the launching intent. Tapping the next button forwards both values with
 * type 2 to the ChannelListActivity route and closes this screen.
 */
package com.meltevel.intellectualproperty.module.househr;

import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * 成员新增审核提交成功
 *
 */
public class CheckMemberResultActivity extends AppActivity {

    private int peopleId;
    private String punitId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_reg_commit_result;
    }

    @Override
    public void initView() {
        setTitleText("提交结果");
    }

    @Override
    public void initData() {
        // A missing peopleId extra becomes -1, and it is forwarded unchanged on the next tap.
        peopleId=getIntent().getIntExtra("peopleId",-1);
        punitId=getIntent().getStringExtra("punitId");
    }

    @Override
    public void initListener() {

    }


    @OnClick(R.id.next)
    public void onViewClicked() {
        RouteRequest request= Router.build("activity://ChannelListActivity/");
        request.withInt("type",2);
        request.withInt("peopleId",peopleId);
        request.withString("punitId",punitId);
        request.open();
        finish();
    }
}
