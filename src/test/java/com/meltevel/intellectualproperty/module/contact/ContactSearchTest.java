/*
 * Walks from MainActivity's work bench to the contact list and on to its search screen, types one
 * character, and checks that asking for more rows leaves the single match as the only row.
 * Robolectric records started activities instead of launching them, so each next screen is built
 * by hand from the intent the previous one started. setUp grants the session every permission.
 * tearDown closes only the main screen and stops ApiServer.
 */
package com.meltevel.intellectualproperty.module.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.contact.activity.ContactListActivity;
import com.meltevel.intellectualproperty.module.contact.activity.ContactSearchActivity;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import server.ApiServer;

/**
 * Searching the staff contacts by name (work bench, 通讯录, 搜索): one answer holds every match, so scrolling to the end adds no rows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTest {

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
    public void loadMoreDoesNotRepeatTheMatches() throws Exception {
        // the work bench's 通讯录, then the contact list's 搜索
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until a view with this text exists, so the tap below has a target.
        Tap.waitFor(() -> Tap.find("通讯录") != null);
        Tap.text("通讯录");
        // The main activity started the contact list, so that intent is read from the main
        // activity's own shadow.
        Robolectric.buildActivity(ContactListActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();
        Tap.text("搜索");
        // The contact list controller is not kept, so the search intent is taken from the
        // application's shadow.
        Activity search = Robolectric.buildActivity(ContactSearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ((EditText) search.findViewById(R.id.etKeyword)).setText("李");
        // Setting the text alone starts the search. The wait ends on the first row, and the assert
        // then requires exactly one.
        Tap.waitFor(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());

        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoLoadMore();
        // autoLoadMore asks for the next page. Any appended row would raise the count above 1, so
        // the wait ends either on a second row or after 3 seconds, and only the 3-second case lets
        // the final assert pass.
        long end = System.currentTimeMillis() + 3000;
        Tap.waitFor(() -> adapter.getData().size() > 1 || System.currentTimeMillis() > end);

        assertEquals(1, adapter.getData().size());
    }
}
