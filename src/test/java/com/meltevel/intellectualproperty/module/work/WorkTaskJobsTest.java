package com.meltevel.intellectualproperty.module.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.meltevel.intellectualproperty.module.work.detail.WorkDetailActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.router.core.api.Router;

/** Work tasks (route key activity://WorkInfoActivity; no menu opens it): 我的工作, the tasks sent to me, and a task's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkTaskJobsTest {

    @After
    public void tearDown() {
        WorkTestEnv.stop();
    }

    @Test
    public void myWorkListsTheTasksAndOpensOne() throws Exception {
        Application app = WorkTestEnv.start("13800000002");
        Router.build("activity://WorkInfoActivity").open();
        Robolectric.buildActivity(WorkInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WorkTestEnv.waitUntil("the task", () -> Tap.find("消防通道检查") != null);
        Tap.text("消防通道检查");

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
