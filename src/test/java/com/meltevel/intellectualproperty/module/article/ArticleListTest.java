/*
 * Checks through Robolectric that an account whose stored permission config grants only F2 under F
 * sees exactly one release in the list screen opened by its route key. setUp starts a staff
 * session, replaces the stored accountConfig and reloads permissions, so the screen built later in
 * the test reads those permissions. tearDown closes the screen and stops ApiServer.
 */
package com.meltevel.intellectualproperty.module.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.testsupport.StaffSession;

import lib.router.core.api.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ApiServer;

/**
 * The release list ("放行管理") of an account that may only check releases: it shows the releases waiting for a check.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

    /**
     * Set inside the test method and used by tearDown, so every test in this class must assign it.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() throws Exception {
        StaffSession.start();
        // F2: check releases, F1 (release at the gate) not granted
        SpUtils.put("accountConfig", "{\"isAllAuth\":0,\"authList\":[{\"name\":\"F\",\"item\":[{\"name\":\"F2\"}]}]}");
        // Must follow the SpUtils.put, so the permissions held in memory come from the config just
        // stored rather than any earlier one.
        App.getInstance().loadAuthConfig();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        ApiServer.stop();
    }

    @Test
    public void checkOnlyAccountSeesTheReleasesToCheck() throws Exception {
        Bundle extras = new Bundle();
        // Router.resolve maps the route key to an activity class, and the same Bundle goes to both
        // calls. setup() runs the activity through create, start and resume before the list is
        // read.
        screen = Robolectric.buildActivity(Router.resolve("activity://ArticleListActivity", extras),
                new Intent().putExtras(extras)).setup();
        RecyclerView list = screen.get().findViewById(R.id.rvMain);
        // Polls for up to 10 seconds. Each round lets the main looper run 20 ms of posted work,
        // then sleeps 20 ms of real time so a response from another thread can arrive. The loop
        // ends as soon as an adapter exists and holds any row, and the assertions then require
        // exactly one.
        long end = System.currentTimeMillis() + 10000;
        while ((list.getAdapter() == null || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("张三", ((Article) adapter.getData().get(0)).getRegName());
    }
}
