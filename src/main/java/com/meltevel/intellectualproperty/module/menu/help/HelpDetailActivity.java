/*
 * Shows one help page. initData reads the type extra, picks a title string and a body string for
 * it, and puts them in the title bar and in the single content TextView; nothing else is set up.
 */
package com.meltevel.intellectualproperty.module.menu.help;

import android.widget.TextView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;

/**
 * 帮助详情：路由参数 type（HelpListActivity 传入的页面名，如 Speak、Patrol、IpSet）选定标题和说明文字。
 */
public class HelpDetailActivity extends AppActivity<BaseEvent> {

    @BindView(R.id.tvHelpContent)
    TextView mContentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The value is a page name matched case-sensitively below, so for example "speak" would
        // fall through to default.
        String type = getIntent().getStringExtra("type");
        int title;
        int content;
        // A switch on a null String would throw NullPointerException, so a missing extra is turned
        // into the empty string and lands in default.
        switch (type == null ? "" : type) {
            case "Speak":
                title = R.string.help_title_speak;
                content = R.string.help_speak;
                break;
            case "Patrol":
                title = R.string.help_title_patrol;
                content = R.string.help_patrol;
                break;
            // Shares the Patrol title but shows its own text.
            case "Patrol_Isdm":
                title = R.string.help_title_patrol;
                content = R.string.help_patrol_isdm;
                break;
            case "Visitor":
                title = R.string.help_title_visitor;
                content = R.string.help_visitor;
                break;
            case "OpenDoor":
                title = R.string.help_title_open_door;
                content = R.string.help_open_door;
                break;
            case "Register":
                title = R.string.help_title_register;
                content = R.string.help_register;
                break;
            case "AddGuard":
                title = R.string.help_title_add_guard;
                content = R.string.help_add_guard;
                break;
            case "NetGuard":
                title = R.string.help_title_net_guard;
                content = R.string.help_net_guard;
                break;
            case "BleBlock":
                title = R.string.help_title_ble_block;
                content = R.string.help_ble_block;
                break;
            case "IpSet":
                title = R.string.help_title_ip_set;
                content = R.string.help_ip_set;
                break;
            // Any unknown or missing type gets the generic help title and the help_none text
            // rather than an error.
            default:
                title = R.string.help_title;
                content = R.string.help_none;
                break;
        }
        setTitleText(getString(title));
        // setText with an int loads that string resource, so content must hold a string id.
        mContentTv.setText(content);
    }

    @Override
    public void initListener() {
    }
}
