package com.meltevel.intellectualproperty.module.job.payjob;

import com.meltevel.intellectualproperty.module.web.WebViewExActivity;

/**
 * 收费标准：the unit's charging rules page ("ruleUrl"), shown in the app's web screen.
 */
public class ChargingRulesActivity extends WebViewExActivity {

    @Override
    public void initView() {
        getIntent().putExtra("url", getIntent().getStringExtra("ruleUrl"));
        getIntent().putExtra("title", "收费标准");
        super.initView();
    }
}
