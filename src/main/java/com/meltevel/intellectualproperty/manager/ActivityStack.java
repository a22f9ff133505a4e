/*
 * Gives callers one shared ActivityStack object whose every operation forwards to the static
 * ActivityStackUtils methods, so the pages themselves are held there, not here. add and remove
 * register and unregister a page; finishAll and the static finishActivity close pages.
 */
package com.meltevel.intellectualproperty.manager;

import android.app.Activity;

import com.meltevel.community.common.util.ActivityStackUtils;

/**
 * 正在使用的 Activity 堆栈：基类在 onCreate 时加入、onDestroy 时移除。
 * 与 ActivityStackUtils 是同一个栈（页面存放在那里，栈顶由它读出）
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        ActivityStackUtils.add(activity);
    }

    public void remove(Activity activity) {
        ActivityStackUtils.remove(activity);
    }

    public void finishAll() {
        ActivityStackUtils.finishAll();
    }

    /**
     * 关闭该类的所有页面
     */
    public static void finishActivity(Class<?> cls) {
        ActivityStackUtils.finishActivity(cls);
    }
}
