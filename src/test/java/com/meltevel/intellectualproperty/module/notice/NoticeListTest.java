package com.meltevel.intellectualproperty.module.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.module.notice.activity.NoticeActivity;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import server.ApiServer;
import server.Tables;

/** The notice list (work bench, a notice in the marquee): a finger pulling the rows down reloads it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        StaffSession.start();
        StaffSession.mayDoEverything();
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        ApiServer.stop();
    }

    @Test
    public void pullingTheRowsDownShowsANewNotice() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Tap.waitFor(() -> Tap.find("停水通知") != null);
        Tap.text("停水通知");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        Tap.waitFor(() -> Tap.find("端午节安全提示") != null);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        int rows = list.getAdapter().getItemCount();
        JSONObject added = new JSONObject();
        added.put("punitId", "1");
        added.put("title", "停电通知");
        added.put("time", Tables.now());
        ApiServer.tables().insert("notices", "id", added);

        // a finger on the first notice row pulls the list down 200 px
        Tap.drag(Tap.find("停水通知"), 0, 200);

        Tap.waitFor(() -> Tap.find("停电通知") != null);
        assertNotNull(Tap.find("停电通知"));
        for (int i = 0; i < 25; i++) { // time for a load-more the pull's end might start
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
        // the reload replaced the rows, and the pull's end asked for no further page
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        assertNotEquals(notices.getString(R.string.list_no_data), ShadowToast.getTextOfLatestToast());
    }
}
