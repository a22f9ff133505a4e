/*
 * Robolectric tests for picking plan labels, each logged in as user 101 in setUp and ending with
 * the screens closed and ApiServer stopped. One test adds a label on the add screen, waits for the
 * list to grow, then picks the new row and reads the label back from the list screen's result
 * intent. The other deletes a label by long press and checks that the server table no longer holds
 * it.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.row;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgLabel;
import com.meltevel.intellectualproperty.module.patrolMg.activity.label.PatrolMgLabelActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.label.PatrolMgLabelAddActivity;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * Plan labels as the new-plan screen picks them (activity://PatrolMgLabelActivity): a label added
 * on the add screen appears in the list and can be picked; a long press deletes one on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgLabelTest {

    /**
     * Set in setUp before each test; the same user is used by both tests.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = PatrolTestSupport.start("101", "王经理");
    }

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
        ApiServer.stop();
    }

    @Test
    public void addedLabelIsPicked() throws Exception {
        PatrolMgLabelActivity labels = open(app, "activity://PatrolMgLabelActivity", PatrolMgLabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.recyclerView);
        // The server starts with two labels, so the added label is expected as the third row, at
        // index 2.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        Tap.text("新增标签");

        PatrolMgLabelAddActivity add = started(app, PatrolMgLabelAddActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("消防巡检");
        Tap.text("保存");
        // The save on the add screen updates this list, which is awaited rather than read at once.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("消防巡检", text(row(list, 2), R.id.title));

        // the finished add screen's window stays up under Robolectric: tap this screen's views
        list.scrollToPosition(2);
        // Idling the main looper lets the scroll lay out row 2; until then
        // findViewHolderForAdapterPosition may return null.
        shadowOf(Looper.getMainLooper()).idle();
        Tap.view(list.findViewHolderForAdapterPosition(2).itemView);
        // Saving sets RESULT_OK with the picked label as a Serializable extra named label.
        Tap.view(labels.findViewById(R.id.save));
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
        PatrolMgLabel picked = (PatrolMgLabel) shadowOf(labels).getResultIntent().getSerializableExtra("label");
        assertEquals("消防巡检", picked.getName());
    }

    @Test
    public void longPressDeletesTheLabel() throws Exception {
        PatrolMgLabelActivity labels = open(app, "activity://PatrolMgLabelActivity", PatrolMgLabelActivity.class);
        RecyclerView list = labels.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The long press is made on the row's container view, which shows the confirm dialog.
        row(list, 0).findViewById(R.id.container).performLongClick();
        Tap.text("确定");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The first row is expected to be the server's label with id 1, which must be gone from
        // the table after the delete.
        assertNull(ApiServer.tables().find("patrolLabels", "id", "1"));
    }
}
