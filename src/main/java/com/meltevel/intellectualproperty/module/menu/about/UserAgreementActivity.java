/*
 * Shows the user agreement page with a translated title and its own layout; it has no listeners or
 * view setup.
 */
package com.meltevel.intellectualproperty.module.menu.about;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

public class UserAgreementActivity extends AppActivity {

    @Override
    public void initData() {
        setTitleText(getString(R.string.useragreement));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_useragreement;
    }

    @Override
    public void initView() {

    }

}
