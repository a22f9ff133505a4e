package com.meltevel.launchstarter;

import android.content.Context;

import com.meltevel.launchstarter.task.Task;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app's start-up tasks: each starts once the tasks it depends on have ended; tasks that
 * ask for the main thread run on the thread that calls {@link #start()}, the others on a pool.
 * {@link #await()} blocks until every task whose {@link Task#needWait()} is true has ended.
 */
public class TaskDispatcher {
    private static final int POOL_SIZE = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService POOL = createPool();
    private static Context context;
    private static TaskDispatcher instance;

    private final List<Task> tasks = new ArrayList<>();
    private final Map<Task, CountDownLatch> ended = new HashMap<>();
    private final Map<Task, AtomicInteger> unfinishedDeps = new HashMap<>();
    private final Map<Task, List<Task>> dependents = new HashMap<>();
    private CountDownLatch waited;

    private static ExecutorService createPool() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(runnable, "launch-task-" + THREADS.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /** Keeps the application context and starts a new dispatcher, returned by getInstance(). */
    public static synchronized void init(Context context) {
        TaskDispatcher.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = new TaskDispatcher();
    }

    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            throw new IllegalStateException("TaskDispatcher.init(context) must be called first");
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public TaskDispatcher addTask(Task task) {
        tasks.add(task);
        return this;
    }

    /**
     * Orders the tasks by their dependencies, hands each pool task to the pool once its
     * dependencies have ended, and runs the main-thread tasks here, in order.
     */
    public void start() {
        List<Task> sorted = sort();
        int toWait = 0;
        for (Task task : sorted) {
            ended.put(task, new CountDownLatch(1));
            if (task.needWait()) {
                toWait++;
            }
        }
        waited = new CountDownLatch(toWait);
        Map<Class<?>, Task> byClass = byClass();
        List<Task> ready = new ArrayList<>();
        for (Task task : sorted) {
            if (!task.runOnMainThread() && unfinishedDeps.get(task).get() == 0) {
                ready.add(task);
            }
        }
        for (Task task : ready) {
            POOL.execute(() -> runTask(task));
        }
        for (Task task : sorted) {
            if (task.runOnMainThread()) {
                for (Class<? extends Task> dep : task.dependsOn()) {
                    Task before = byClass.get(dep);
                    if (before != null) {
                        awaitLatch(ended.get(before));
                    }
                }
                runTask(task);
            }
        }
    }

    /** Blocks until every task that needs waiting for has ended. */
    public void await() {
        if (waited != null) {
            awaitLatch(waited);
        }
    }

    private void runTask(Task task) {
        try {
            task.run();
        } finally {
            ended.get(task).countDown();
            if (task.needWait()) {
                waited.countDown();
            }
            for (Task next : dependents.get(task)) {
                if (unfinishedDeps.get(next).decrementAndGet() == 0 && !next.runOnMainThread()) {
                    POOL.execute(() -> runTask(next));
                }
            }
        }
    }

    private Map<Class<?>, Task> byClass() {
        Map<Class<?>, Task> byClass = new HashMap<>();
        for (Task task : tasks) {
            byClass.put(task.getClass(), task);
        }
        return byClass;
    }

    /**
     * The tasks with every task after the tasks it depends on (dependencies not added are ignored);
     * fills dependents and unfinishedDeps on the way.
     */
    private List<Task> sort() {
        Map<Class<?>, Task> byClass = byClass();
        Map<Task, Integer> indegree = new HashMap<>();
        for (Task task : tasks) {
            dependents.put(task, new ArrayList<Task>());
        }
        for (Task task : tasks) {
            int count = 0;
            for (Class<? extends Task> dep : task.dependsOn()) {
                Task before = byClass.get(dep);
                if (before != null) {
                    dependents.get(before).add(task);
                    count++;
                }
            }
            indegree.put(task, count);
            unfinishedDeps.put(task, new AtomicInteger(count));
        }
        Deque<Task> ready = new ArrayDeque<>();
        for (Task task : tasks) {
            if (indegree.get(task) == 0) {
                ready.add(task);
            }
        }
        List<Task> sorted = new ArrayList<>();
        while (!ready.isEmpty()) {
            Task task = ready.poll();
            sorted.add(task);
            for (Task next : dependents.get(task)) {
                if (indegree.put(next, indegree.get(next) - 1) == 1) {
                    ready.add(next);
                }
            }
        }
        if (sorted.size() != tasks.size()) {
            throw new IllegalStateException("start-up tasks depend on each other in a circle");
        }
        return sorted;
    }

    private static void awaitLatch(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
