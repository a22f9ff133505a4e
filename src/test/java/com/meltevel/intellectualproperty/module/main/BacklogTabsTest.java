/*
 * Robolectric tests of the backlog tab of MainActivity and of the backlog search, with a staff
 * session started for each test. The helpers find pages among the fragments that the screen's
 * fragment manager holds and return null or an empty list while a page is missing. This lets
 * Tap.waitFor keep polling until the server's answers have filled the pages. The tests check the
 * state tabs, the member-review list and what it opens, deleting messages, and per-kind search
 * results against the server's tables.
 */
package com.meltevel.intellectualproperty.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.module.main.activity.BacklogSearchActivity;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.module.main.fragment.BacklogContainerFragment;
import com.meltevel.intellectualproperty.module.main.fragment.BacklogSearchListFragment;
import com.meltevel.intellectualproperty.module.message.activity.MessageListActivity;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import server.ApiServer;

/**
 * The backlog tab of the main screen: each backlog page loads its state tabs from the server and shows them; its
 * message icon opens the messages.
 */
@RunWith(RobolectricTestRunner.class)
public class BacklogTabsTest {

    /**
     * Stays null in the search test, which builds BacklogSearchActivity instead, so tearDown
     * checks for null.
     */
    private ActivityController<MainActivity> screen;

    @Before
    public void setUp() throws Exception {
        StaffSession.start();
        StaffSession.mayDoEverything();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
        ApiServer.stop();
    }

    /** The first page of the backlog pager (the pager keeps its pages in the screen's fragment manager). */
    private BacklogContainerFragment workOrderPage() {
        // The manager can hold pages that have no view yet; only one with a view is returned, and
        // null keeps the callers' wait going.
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof BacklogContainerFragment && page.getView() != null) return (BacklogContainerFragment) page;
        }
        return null;
    }

    private static SmartTabLayout stateTabs(BacklogContainerFragment page) {
        return page.getView().findViewById(R.id.tabState);
    }

    @Test
    public void backlogPageShowsItsStateTabs() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Tap.text("待办");
        // Waits for both the page and its first tab, since the tabs come from a server answer
        // after the page appears.
        Tap.waitFor(() -> workOrderPage() != null && stateTabs(workOrderPage()).getTabAt(0) != null);

        BacklogContainerFragment page = workOrderPage();
        assertNotNull(page);
        assertNotNull(stateTabs(page).getTabAt(0));
        // the work-order states of the server, in its order
        assertEquals("待接单", ((TextView) stateTabs(page).getTabAt(0)).getText().toString());
        // The second tab follows the server's order of states.
        assertEquals("处理中", ((TextView) stateTabs(page).getTabAt(1)).getText().toString());
    }

    /** The member-review page lists an application awaiting review as such; it opens editable. */
    @Test
    public void pendingApplicationIsListedAsPendingAndOpensForReview() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Tap.text("待办");
        Tap.text("成员审核");
        // The member-review list is filled after a server answer, so the test waits for the
        // applicant's name to appear.
        Tap.waitFor(() -> Tap.find("周五") != null);
        View row = Tap.find("周五");
        while (row.getId() != R.id.llContainer) row = (View) row.getParent();
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tvState)).getText().toString());
        Tap.text("周五");
        Intent review = shadowOf(screen.get()).getNextStartedActivity();
        // The review screen is asked to open editable through the editEnabled extra.
        assertTrue(review.getBooleanExtra("editEnabled", false));
    }

    /** The messages behind the backlog's message icon: all selected but one, deleted; the unselected one stays. */
    @Test
    public void messageUntickedAfterSelectingAllIsNotDeleted() throws Exception {
        // Copies message 1 without its id, so the copy is found by its content and is not found
        // when looking up id 1.
        JSONObject second = (JSONObject) ApiServer.tables().find("messages", "id", 1).clone();
        second.remove("id");
        second.put("content", "电梯需要年检");
        ApiServer.tables().insert("messages", second);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        Tap.text("待办");
        Tap.view(screen.get().findViewById(R.id.ivMessage));
        // The message list is a separate activity, built from the intent the icon click started.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        Tap.waitFor(() -> Tap.find("电梯需要年检") != null);
        Tap.text("编辑");
        Tap.view(messages.findViewById(R.id.llAllCheck));
        // After select-all, tapping this message unticks it, leaving only message 1 selected for
        // 删除.
        Tap.text("电梯需要年检");
        Tap.text("删除");

        // Deletion goes through the server, so the test waits until row 1 is gone before checking
        // that the copy stays.
        Tap.waitFor(() -> ApiServer.tables().find("messages", "id", 1) == null);
        assertNull(ApiServer.tables().find("messages", "id", 1));
        assertNotNull("the unticked message stays", ApiServer.tables().find("messages", "content", "电梯需要年检"));
    }

    /** The rows one kind's page of the backlog search lists. */
    private static List<?> found(BacklogSearchActivity search, BacklogType type) {
        for (Fragment page : search.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the int "type" argument against the kind's value; a page not
            // yet created gives the empty list below, which keeps the wait going.
            if (page instanceof BacklogSearchListFragment && page.getArguments().getInt("type") == type.getVal()) {
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView().findViewById(R.id.rvMain)).getAdapter()).getData();
            }
        }
        return Collections.emptyList();
    }

    /** A kind's page of the backlog search (it asks for state -1) lists that kind's matches. */
    @Test
    public void searchOfOneKindListsItsMatchesInAnyState() throws Exception {
        BacklogSearchActivity search = Robolectric.buildActivity(BacklogSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.etKeyword)).setText("车库");
        Tap.waitFor(() -> found(search, BacklogType.Patrol).size() == 1);
        assertEquals(1, found(search, BacklogType.Patrol).size());
        ((EditText) search.findViewById(R.id.etKeyword)).setText("郑八");
        Tap.waitFor(() -> found(search, BacklogType.VisitorReservation).size() == 1);
        assertEquals(1, found(search, BacklogType.VisitorReservation).size());
    }
}
