/*
 * Listener for requests whose result is a single string; error reporting is inherited.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

/**
 * 获取请求结果为单个字符串的监听器
 */

public interface StringResultListener extends ErrorListener{

    void onSuccess(String string);

}
