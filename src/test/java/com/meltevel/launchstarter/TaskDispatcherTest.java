/*
 * Task subclasses record in static fields where and when they ran, and the tests read those fields
 * after start and await. Fields written on pool threads are volatile, or a concurrent list, so the
 * test thread sees the writes. The first test checks dependency order and the thread each task
 * runs on. The second holds a waited and a non-waited task on latches to show that await blocks
 * only for the tasks whose needWait is true.
 */
package com.meltevel.launchstarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.meltevel.launchstarter.task.Task;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Start-up tasks: dependency order, main-thread and pool tasks, await on the waited tasks only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDispatcherTest {
    /**
     * Written on pool threads while the test thread reads it, hence a copy-on-write list.
     */
    static final List<String> ran = new CopyOnWriteArrayList<>();
    static volatile Thread mainTaskThread;
    static volatile Thread poolTaskThread;
    /**
     * One-shot latches that hold WaitedTask and NotWaitedTask until the second test counts each
     * one down.
     */
    static final CountDownLatch releaseWaited = new CountDownLatch(1);
    static final CountDownLatch releaseOther = new CountDownLatch(1);
    static volatile boolean waitedEnded;
    static volatile boolean otherEnded;

    public static class SlowTask extends Task {
        @Override
        public void run() {
            poolTaskThread = Thread.currentThread();
            try {
                // The 150 ms sleep means AfterSlowTask, added first, would finish before this task
                // if its dependency were ignored.
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ran.add("slow");
        }

        @Override
        public boolean needWait() {
            return true;
        }
    }

    public static class AfterSlowTask extends Task {
        @Override
        public List<Class<? extends Task>> dependsOn() {
            // The dependency is named by class, not by instance.
            return Collections.<Class<? extends Task>>singletonList(SlowTask.class);
        }

        @Override
        public void run() {
            ran.add("after");
        }

        @Override
        public boolean needWait() {
            return true;
        }
    }

    public static class MainTask extends Task {
        @Override
        public void run() {
            mainTaskThread = Thread.currentThread();
        }

        @Override
        public boolean runOnMainThread() {
            return true;
        }
    }

    public static class WaitedTask extends Task {
        @Override
        public void run() {
            awaitQuietly(releaseWaited);
            waitedEnded = true;
        }

        @Override
        public boolean needWait() {
            return true;
        }
    }

    public static class NotWaitedTask extends Task {
        @Override
        public void run() {
            awaitQuietly(releaseOther);
            otherEnded = true;
        }
    }

    /**
     * Waits at most 10 s so an unreleased latch cannot hang the run; the interrupt is rethrown
     * unchecked because run() cannot throw checked exceptions.
     */
    static void awaitQuietly(CountDownLatch latch) {
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void taskRunsAfterTheTaskItDependsOnAndMainTasksOnTheCaller() {
        TaskDispatcher.init(RuntimeEnvironment.getApplication());
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        // Added in reverse dependency order, so only dependsOn can put "slow" before "after".
        dispatcher.addTask(new AfterSlowTask()).addTask(new MainTask()).addTask(new SlowTask());
        dispatcher.start();
        dispatcher.await();

        assertEquals(Arrays.asList("slow", "after"), ran);
        // MainTask does not need waiting, so this holds only if start ran it synchronously on the
        // calling thread.
        assertSame(Thread.currentThread(), mainTaskThread);
        assertNotSame(Thread.currentThread(), poolTaskThread);
    }

    @Test
    public void awaitReturnsOnlyWhenTheWaitedTasksHaveEnded() throws Exception {
        TaskDispatcher.init(RuntimeEnvironment.getApplication());
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        dispatcher.addTask(new WaitedTask()).addTask(new NotWaitedTask());
        dispatcher.start();
        CountDownLatch returned = new CountDownLatch(1);
        new Thread(() -> {
            dispatcher.await();
            returned.countDown();
        }).start();

        // Within 300 ms await has not returned, because WaitedTask is still held on its latch.
        assertFalse(returned.await(300, TimeUnit.MILLISECONDS));
        releaseWaited.countDown();
        assertTrue(returned.await(5, TimeUnit.SECONDS));
        assertTrue(waitedEnded);
        // await returned while NotWaitedTask was still blocked, so it does not wait for tasks
        // whose needWait is false.
        assertFalse(otherEnded);
        // Releases the remaining pool task so its thread ends.
        releaseOther.countDown();
    }
}
