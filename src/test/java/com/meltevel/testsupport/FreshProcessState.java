package com.meltevel.testsupport;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Before each Robolectric test, sets back the static state that a new process of the app would start with but that
 * Robolectric's own reset between tests does not reach (registered in META-INF/services).
 */
public class FreshProcessState implements TestEnvironmentLifecyclePlugin {

    /** The JVM's handler before any test's application installed a crash reporter. */
    private static final Thread.UncaughtExceptionHandler FIRST_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onSetupApplicationState() {
        // A crash reporter that an earlier test's application installed (Bugly's ends the process) must not judge
        // the threads an earlier test left behind.
        Thread.setDefaultUncaughtExceptionHandler(FIRST_HANDLER);
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        try {
            // ButterKnife shuts its one-click-per-frame guard on a click and reopens it from the main looper; when a
            // test ends before that runs, Robolectric drops the post and the guard stays shut for every later test.
            // The class binds a handler to the main looper, so it is touched only once that looper exists.
            Class<?> looper = Class.forName("android.os.Looper", true, sandbox);
            if (looper.getMethod("getMainLooper").invoke(null) != null) {
                set(sandbox, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
            }
            // MMKV's stand-in keeps the context of the last application that initialised it.
            set(sandbox, "com.tencent.mmkv.MMKV", "appContext", null);
            // The login state (logged out by an earlier test) is a static of the app.
            set(sandbox, "com.meltevel.intellectualproperty.config.InitLoginCompatible", "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(ClassLoader loader, String type, String name, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(type, true, loader).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
