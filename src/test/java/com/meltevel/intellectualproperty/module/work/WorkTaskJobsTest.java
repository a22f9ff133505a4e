package com.meltevel.intellectualproperty.module.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.work.detail.WorkDetailActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;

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
        WorkInfoActivity tasks = Robolectric.buildActivity(WorkInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = tasks.findViewById(R.id.work_rv);

        WorkTestEnv.clickRow(list, R.id.item_title, "消防通道检查", View.NO_ID);

        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
