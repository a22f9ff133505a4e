package com.meltevel.community.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and hands its result back on the main thread.
 */
public final class ThreadUtils {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /**
     * call() runs on a pool thread; onSuccess or onError then runs on the main thread.
     */
    public static <T> void execute(final BackgroundTask<T> task) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.call();
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            task.onError(t);
                        }
                    });
                }
            }
        });
    }

    public abstract static class BackgroundTask<T> {

        public abstract T call() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onError(Throwable t);
    }
}
