/*
 * Tests DialogUtil's number-picker sheet and date-time picker, and Dialog2's drag handling for a
 * top panel, on a FragmentActivity. Views are looked up in the latest dialog through ShadowDialog.
 * Callbacks append to local lists, so a test can check both what was reported and that nothing was
 * reported.
 */
package com.meltevel.community.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.R;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.common.weiget.numberpicker.NumberPicker;
import com.meltevel.community.dialog.holder.ListDialogHolder;
import com.meltevel.community.ui.listener.OnChildLongClickListener;
import com.meltevel.community.ui.listener.OnDateSetListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The bottom pickers of the library: the wheel sheet and the date picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogUtilTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void wheelSheetReportsTheChosenIndexOnOkAndNothingOnCancel() {
        final List<Integer> chosen = new ArrayList<>();
        OnChildLongClickListener callback = new OnChildLongClickListener() {
            @Override
            public void onChildLongClick(Dialog2 dialog, View view, int position) {
                chosen.add(position);
            }
        };
        // The starting index 1 is preselected on the wheel. Moving it to 2 and pressing ok reports
        // 2 through onChildLongClick and dismisses the sheet.
        DialogUtil.showNumberPickerSheet(activity, Arrays.asList("一楼", "二楼", "三楼"), 1, callback);
        Dialog sheet = ShadowDialog.getLatestDialog();
        NumberPicker picker = sheet.findViewById(R.id.numberPicker);
        assertEquals(1, picker.getValue());
        picker.setValue(2);
        sheet.findViewById(R.id.ok).performClick();
        assertEquals(Arrays.asList(2), chosen);
        assertFalse(sheet.isShowing());

        // The second sheet reuses the same callback; cancel reports nothing, so the list still
        // holds only the earlier 2.
        DialogUtil.showNumberPickerSheet(activity, Arrays.asList("一楼", "二楼"), 0, callback);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(Arrays.asList(2), chosen);
    }

    @Test
    public void datePickerKeepsTheDateWithinItsBounds() {
        final List<Date> picked = new ArrayList<>();
        // The requested date 2030-05-20 lies after the upper bound 2024-03-15. The picker
        // therefore limits the month wheel to 3 and, when ok is pressed, reports the bound itself.
        Date latest = DateUtils.parseDate("2024-03-15", "yyyy-MM-dd");
        DialogUtil.showDateTimePicker(activity, activity.getSupportFragmentManager(),
                DateUtils.parseDate("2030-05-20", "yyyy-MM-dd"), true, null, latest, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        picked.add(date);
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker month = dialog.findViewById(R.id.month);
        assertEquals(3, month.getMaxValue());
        // With these arguments the hour column is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.hour).getVisibility());

        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-15", DateUtils.format(picked.get(0), "yyyy-MM-dd"));
        // After ok, no fragment tagged TimePickerDialog is left in the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TimePickerDialog"));
    }

    @Test
    public void aTopPanelDraggedBackUpSnapsClosed() {
        // An expanded top panel whose list view sits directly inside the panel. The panel's layout
        // height is what the drag changes.
        Dialog2 dialog = Dialog2.newDialog(activity).setContentHolder(new ListDialogHolder())
                .setExpanded(true).setGravity(Gravity.TOP).create();
        dialog.show();
        View list = dialog.getHolderView();
        View panel = (View) list.getParent();
        // The height before any drag, which the panel must return to.
        int closed = panel.getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        // Pulled down 200 px, then pushed back up 40 px and let go: the user is closing it.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300},
                {MotionEvent.ACTION_MOVE, 260}, {MotionEvent.ACTION_UP, 260}}) {
            // The arguments are evaluated left to right, so each event's downTime is the previous
            // timestamp and its eventTime lies 50 ms later. x stays at 10 and y comes from the
            // pair: down at 100, down to 300, back up to 260, release.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, (int) e[0], 10, e[1], 0));
        }
        // One second of looper time lets the snap animation finish before the height is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(closed, panel.getLayoutParams().height);
    }
}
