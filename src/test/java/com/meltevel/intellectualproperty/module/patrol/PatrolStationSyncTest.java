package com.meltevel.intellectualproperty.module.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.meltevel.intellectualproperty.App;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;

import lib.router.core.api.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/** The older patrol screen (activity://PatrolManagerActivity): 同步 stores the unit's patrol stations on the phone. */
@RunWith(RobolectricTestRunner.class)
public class PatrolStationSyncTest {

    private ActivityController<? extends Activity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        ApiServer.stop();
    }

    @Test
    public void syncStoresTheStations() throws Exception {
        StaffSession.start();
        Bundle extras = new Bundle();
        screen = Robolectric.buildActivity(Router.resolve("activity://PatrolManagerActivity", extras),
                new Intent().putExtras(extras)).setup();

        Tap.text("同步");
        long end = System.currentTimeMillis() + 10000;
        while (App.getInstance().getDaoSession().getPatrolStationBeanDao().count() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("D4:36:39:10:00:01", App.getInstance().getDaoSession().getPatrolStationBeanDao().loadAll().get(0).getBleMac());
    }
}
