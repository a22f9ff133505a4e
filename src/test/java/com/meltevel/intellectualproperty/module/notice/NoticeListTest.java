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

/** The notice list (work bench, a notice in the marquee): swipes to the end load the next page, a finger pulling the rows down reloads it. */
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
    public void pullingTheRowsDownShowsANewNoticeAndPagingGoesOn() throws Exception {
        for (int i = 0; i < 12; i++) { // 14 notices: two pages of 10
            insertNotice("旧公告" + i, 1717000000000L - i * 1000);
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Tap.waitFor(() -> Tap.find("停水通知") != null);
        Tap.text("停水通知");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        Tap.waitFor(() -> Tap.find("端午节安全提示") != null);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        int firstPage = list.getAdapter().getItemCount();

        swipeToTheEnd(list, firstPage + 4);
        Tap.drag(list, 0, -300); // page 3 is empty: the end
        settle();
        assertEquals(firstPage + 4, list.getAdapter().getItemCount());
        assertNotNull(Tap.find("没有更多了"));
        // a long swipe back up that ends at the top is no pull: the 14 rows stay
        Tap.drag(list, 0, 3000);
        settle();
        assertEquals(firstPage + 4, list.getAdapter().getItemCount());

        ShadowToast.reset();
        insertNotice("停电通知", System.currentTimeMillis());
        // a finger on the first notice row pulls the list down 200 px
        Tap.drag(Tap.find("停水通知"), 0, 200);

        Tap.waitFor(() -> Tap.find("停电通知") != null);
        assertNotNull(Tap.find("停电通知"));
        settle();
        // the reload replaced the rows, and the pull's end asked for no further page
        assertEquals(firstPage, list.getAdapter().getItemCount());
        assertNotEquals(notices.getString(R.string.list_no_data), ShadowToast.getTextOfLatestToast());

        // the end reached before the pull is forgotten: page 2 follows, up to the last notice
        swipeToTheEnd(list, firstPage + 5);
        assertEquals(firstPage + 5, list.getAdapter().getItemCount());
    }

    private static void insertNotice(String title, long time) {
        JSONObject added = new JSONObject();
        added.put("punitId", "1");
        added.put("title", title);
        added.put("time", time);
        ApiServer.tables().insert("notices", "id", added);
    }

    /** Swipes up until the list holds the rows and shows the last one, or ten swipes were made. */
    private static void swipeToTheEnd(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 10 && (list.getAdapter().getItemCount() < rows || list.canScrollVertically(1)); i++) {
            Tap.drag(list, 0, -300);
            settle();
        }
    }

    /** Time for a load-more the end of a scroll might start. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }
}
