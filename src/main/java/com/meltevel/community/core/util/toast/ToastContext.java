package com.meltevel.community.core.util.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Context for a toast view on Android 7.0, where a toast shown after its window token expired
 * makes WindowManager.addView throw BadTokenException: the window manager it hands out drops that
 * toast instead.
 */
class ToastContext extends ContextWrapper {

    ToastContext(Context base) {
        super(base);
    }

    @Override
    public Context getApplicationContext() {
        return new ToastContext(getBaseContext().getApplicationContext());
    }

    @Override
    public Object getSystemService(String name) {
        Object service = super.getSystemService(name);
        if (!Context.WINDOW_SERVICE.equals(name)) {
            return service;
        }
        final WindowManager base = (WindowManager) service;
        return Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[]{WindowManager.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(base, args);
                        } catch (InvocationTargetException e) {
                            if ("addView".equals(method.getName()) && e.getCause() instanceof WindowManager.BadTokenException) {
                                // The toast's token is gone; the toast is simply not shown.
                                return null;
                            }
                            throw e.getCause();
                        }
                    }
                });
    }
}
