/*
 * Call-settings screen that shows two tips naming the app and offers two buttons. On the matching
 * device manufacturer, one button opens the vendor's permission editor and the other its
 * auto-start manager for this package. On any other device both buttons do nothing.
 */
package com.meltevel.intellectualproperty.module.system;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.utils.DeviceUtils;

/**
 * 系统参数设置 - 通话设置
 */
public class SystemSettingActivity extends AppActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setTitleText("通话设置");
        TextView tip = findViewById(R.id.tip);
        // AppConfig.appName fills the format placeholder in both string resources, so each text
        // names the app.
        tip.setText(getString(R.string.system_setting_tip, AppConfig.appName));
        TextView goInAutoStart = findViewById(R.id.goInAutoStart);
        goInAutoStart.setText(getString(R.string.go_in_auto_start, AppConfig.appName));
    }

    @Override
    public void initListener() {
        findViewById(R.id.goInBackgroundStart).setOnClickListener(v -> {
            String manufacturer = DeviceUtils.getManufacturer();
            // The manufacturer may be null, so it is tested before equals; for any other
            // manufacturer the click is ignored.
            if (manufacturer != null && manufacturer.equals("Xiaomi")) {
                Intent localIntent = new Intent();
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                // The package-name extra tells the vendor permission editor which app to open.
                localIntent.putExtra("extra_pkgname", getPackageName());
                startActivity(localIntent);
            }
        });
        // The same manufacturer check: the MIUI auto-start screen exists only on Xiaomi devices.
        findViewById(R.id.goInAutoStart).setOnClickListener(v -> {
            String manufacturer = DeviceUtils.getManufacturer();
            if (manufacturer == null || !manufacturer.equals("Xiaomi")) return;
            Intent intent = new Intent();
            // The component is named explicitly, so startActivity throws ActivityNotFoundException
            // on a device that lacks it; NEW_TASK starts it in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);
        });
    }
}
