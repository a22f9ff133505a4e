package com.meltevel.intellectualproperty.bean.menu;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the settings menus (Mine tab, common settings, toolbox). Screens pick each row's
 * action by its index, so an index keeps its meaning wherever the row is placed.
 */
public class MenuItem {

    /** 修改密码 */
    public static final int ALTER_PASSWORD = 1;
    /** 意见反馈 */
    public static final int FEEDBACK = 2;
    /** 分享 */
    public static final int SHARE = 3;
    /** 关于我们 */
    public static final int ABOUT = 4;
    /** 检查更新 */
    public static final int UPGRADE = 5;
    /** 工具箱 */
    public static final int TOOL = 6;
    /** 使用帮助 */
    public static final int HELP = 7;
    /** 清除缓存 */
    public static final int CLEAR_CACHE = 8;
    /** 设备授权 */
    public static final int DEVICE_AUTH = 9;
    /** 来电设置 */
    public static final int CALL_SETTING = 10;
    /** 切换项目 */
    public static final int SWITCH_PUNIT = 11;
    /** 银联验收 */
    public static final int YUN_SHAN_FU = 12;
    /** 个人资料 */
    public static final int PERSONAL = 13;
    /** 通话服务状态 */
    public static final int RONG_STATE = 14;
    /** iBeacon管理 */
    public static final int IBEACON = 15;
    /** 服务器地址（开发） */
    public static final int DEV_SERVER = 16;

    private int index;
    private String name;
    private String label;
    private int iconRes;

    public MenuItem(int index, String name, int iconRes) {
        this.index = index;
        this.name = name;
        this.iconRes = iconRes;
    }

    public MenuItem(int index, String name, int iconRes, String label) {
        this(index, name, iconRes);
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    /**
     * The Mine tab's menu; version (e.g. "(v2.0.1)") is shown beside "检查更新".
     */
    public static List<MenuItem> getOfMain(String version) {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(PERSONAL, "个人资料", R.mipmap.ic_menu_personal));
        items.add(new MenuItem(SWITCH_PUNIT, "切换项目", R.mipmap.ic_menu_switch_punit));
        items.add(new MenuItem(ALTER_PASSWORD, "修改密码", R.mipmap.ic_menu_password));
        items.add(new MenuItem(FEEDBACK, "意见反馈", R.mipmap.ic_menu_feedback));
        items.add(new MenuItem(SHARE, "分享", R.mipmap.ic_menu_share));
        items.add(new MenuItem(CALL_SETTING, "来电设置", R.mipmap.ic_menu_call_setting));
        items.add(new MenuItem(ABOUT, "关于我们", R.mipmap.ic_menu_about));
        items.add(new MenuItem(UPGRADE, "检查更新", R.mipmap.ic_menu_upgrade, version));
        return items;
    }

    /**
     * The common settings screen; logging out is its own button below the list.
     */
    public static List<MenuItem> getOfCommon() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(TOOL, "工具箱", R.mipmap.ic_menu_tool));
        items.add(new MenuItem(HELP, "使用帮助", R.mipmap.ic_menu_help));
        items.add(new MenuItem(CLEAR_CACHE, "清除缓存", R.mipmap.ic_menu_clear_cache));
        return items;
    }

    /**
     * The toolbox; device authorization is offered only to accounts that may upload device SNs.
     */
    public static List<MenuItem> getOfTool(boolean uploadSn) {
        List<MenuItem> items = new ArrayList<>();
        if (uploadSn) {
            items.add(new MenuItem(DEVICE_AUTH, "设备授权", R.mipmap.ic_menu_device_auth));
        }
        items.add(new MenuItem(YUN_SHAN_FU, "银联验收", R.mipmap.ic_menu_yunshanfu));
        items.add(new MenuItem(IBEACON, "iBeacon管理", R.mipmap.ic_menu_ibeacon));
        items.add(new MenuItem(RONG_STATE, "通话服务", R.mipmap.ic_menu_rong_state));
        return items;
    }

    /**
     * Entries for developers, revealed by a long press on the toolbox: they only show values.
     */
    public static List<MenuItem> getOfDev() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(DEV_SERVER, "服务器地址", R.mipmap.ic_menu_dev, ApiConfig.baseUrl));
        return items;
    }
}
