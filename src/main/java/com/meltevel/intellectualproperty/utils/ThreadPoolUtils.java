/*
 * Runs background work on one shared ThreadPoolExecutor sized from the CPU count: CPU+1 core
 * threads, up to 2×CPU+1 threads, and a bounded queue of five times the core size.
 */
package com.meltevel.intellectualproperty.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = 2 * CPU_COUNT + 1;
    /**
     * With 4 CPUs there are 5 core threads, a queue of 25 and at most 9 threads. Extra threads
     * start only when the queue is full, and once every thread is busy and the queue is full,
     * execute throws RejectedExecutionException. Idle extra threads stop after 30 s.
     */
    public static ExecutorService THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
            30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(CORE_POOL_SIZE * 5));  // 生成线程池;

    public static void execute(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

}
