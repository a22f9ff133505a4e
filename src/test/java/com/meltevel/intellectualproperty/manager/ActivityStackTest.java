/*
 * Registers two activities with the ActivityStack singleton and checks that ActivityStackUtils
 * reports the top one and finishes the others by class from that same stack. The last one added is
 * the top, and removing it makes the earlier one the top again. Both are removed at the end, so
 * the singleton keeps neither for later tests in the same JVM.
 */
package com.meltevel.intellectualproperty.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.common.util.ActivityStackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Activities register with ActivityStack; the kick-to-login and logout paths read and finish them
 * through ActivityStackUtils: both must see one stack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityStackTest {

    @Test
    public void registeredActivitiesAreTheOnesTheUtilsSeeAndFinish() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The two screens are of different classes, so finishOtherActivities can tell them apart.
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityStack.getInstance().add(main);
        ActivityStack.getInstance().add(login);

        assertSame(login, ActivityStackUtils.getTopActivity());

        // Only activities of other classes are finished; the FragmentActivity stays open.
        ActivityStackUtils.finishOtherActivities(FragmentActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(login.isFinishing());

        ActivityStack.getInstance().remove(login);
        assertSame(main, ActivityStackUtils.getTopActivity());
        // The finished activity must still be removed by hand, since finishing it did not empty
        // the stack.
        ActivityStack.getInstance().remove(main);
    }
}
