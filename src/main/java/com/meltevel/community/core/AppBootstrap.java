/*
 * Initializes Utils and then ServiceInitializer with the given Application, in that order.
 */
package com.meltevel.community.core;

import android.app.Application;

import com.meltevel.community.common.util.ServiceInitializer;
import com.meltevel.community.common.util.Utils;

/**
 * 初始化 {@link Utils} 与 {@link ServiceInitializer}。
 */
public class AppBootstrap
{
    public static final void init(Application context)
    {
        Utils.init(context);
        ServiceInitializer.init(context);
    }
}
