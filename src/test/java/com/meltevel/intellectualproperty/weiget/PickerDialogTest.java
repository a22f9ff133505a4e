/*
 * The test opens the picker through DialogHelper, takes it as the latest dialog from ShadowDialog
 * and sets the NumberPicker's value directly instead of turning the wheel. It then clicks ok or
 * cancel, and idles the main looper before checking, because the listener call and the dismissal
 * may be posted.
 */
package com.meltevel.intellectualproperty.weiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;
import com.meltevel.intellectualproperty.weiget.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/** The wheel picker the screens use for types and states: it opens on the given index, ok hands back the index picked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerDialogTest {

    @Test
    public void okHandsBackThePickedIndexAndCancelNothing() {
        // A plain activity brought up to resumed gives the dialog a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> picked = new ArrayList<>();
        OnItemClickListener listener = new OnItemClickListener() {
            @Override
            public void onItemClick(PickerItem dialog, View view, int position) {
                picked.add(position);
            }
        };

        DialogHelper.showNumberPickerDialog(activity, Arrays.asList("巡更", "巡检", "设施"), 1, listener);
        PickerItem dialog = (PickerItem) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.getContentView().findViewById(R.id.numberPicker);
        // The wheel starts on the index passed to showNumberPickerDialog, here 1.
        assertEquals(1, picker.getValue());
        picker.setValue(2);
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener gets the index 2, not the text at that index.
        assertEquals(Arrays.asList(2), picked);
        assertFalse(dialog.isShowing());

        // A second dialog opened on the same activity; the listener is reused, so its list already
        // holds the earlier pick.
        DialogHelper.showNumberPickerDialog(activity, Arrays.asList("巡更", "巡检"), 0, listener);
        PickerItem second = (PickerItem) ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Still one entry, so cancel does not call the listener.
        assertEquals(1, picked.size());
        assertFalse(second.isShowing());
    }
}
