/*
 * Shows the submission result screen. It sets only its title, and tapping selectRecord opens the
 * authorization record list and finishes this screen, so going back does not return here.
 */
package com.meltevel.intellectualproperty.module.doorAuth.activity;

import lib.router.core.api.Router;

import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

public class DoorAuthResultActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.doorauth_activity_commit_result;
    }

    @Override
    public void initView() {
        setTitleText("提交结果");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.selectRecord})
    public void onViewClicked() {
        Router.open("activity://DoorAuthorizedListActivity");
        finish();
    }
}
