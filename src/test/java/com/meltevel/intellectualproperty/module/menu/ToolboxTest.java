/*
 * Opens the toolbox screen through the router and checks that long presses on its title area add
 * the developer row only once. setUp registers the routes and leaves exactly one UserBean in the
 * local database. The screen's controller is kept in a field, so tearDown can take it through
 * pause, stop and destroy. longPress feeds touch events straight to the title view's listener and
 * advances the main looper's clock between DOWN and UP.
 */
package com.meltevel.intellectualproperty.module.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.router.ActivityRouteTable;

import lib.router.core.api.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The toolbox of the Common menu: a long press on its title shows the developer rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    /**
     * Each test must assign this field, because tearDown uses it without a null check.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() {
        new ActivityRouteTable().registerRoutes();
        UserBean user = new UserBean();
        user.setPmuid("101");
        user.setMobile("13800000001");
        user.setPunitId("1");
        user.setIsUploadSn("0");
        // Deleting all users before the insert leaves only this user, whatever earlier tests
        // stored.
        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /** Holds a finger on the view for 2.1 s (given to the view's own touch listener: the list inside takes touches). */
    private static void longPress(View view) {
        // The listener is taken from the shadow and called directly, rather than dispatching
        // through the view tree, where the inner list would take the touches.
        View.OnTouchListener touch = shadowOf(view).getOnTouchListener();
        long down = SystemClock.uptimeMillis();
        touch.onTouch(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // idleFor moves the looper clock forward 2.1 s and runs any task that falls due within
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The UP event keeps the DOWN's down time and uses the current uptime as its event time,
        // so the two form one 2.1 s gesture.
        touch.onTouch(view, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressesShowTheDeveloperRowsOnce() {
        Bundle extras = new Bundle();
        // Router.resolve is given the Bundle that is then attached to the Intent, so any extras it
        // places there reach the screen it resolves to.
        screen = Robolectric.buildActivity(Router.resolve("activity://ToolActivity", extras), new Intent().putExtras(extras)).setup();
        Activity tool = screen.get();
        RecyclerView list = tool.findViewById(R.id.recyclerView);
        // The row count before any press is the baseline for both checks.
        int rows = list.getAdapter().getItemCount();

        longPress(tool.findViewById(R.id.base_center_ll));
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        // A second long press must not add another row: the count stays at rows + 1.
        longPress(tool.findViewById(R.id.base_center_ll));
        assertEquals(rows + 1, list.getAdapter().getItemCount());
    }
}
