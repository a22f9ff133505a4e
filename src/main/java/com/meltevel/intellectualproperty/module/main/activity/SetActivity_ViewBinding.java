/*
 * Binds SetActivity's views: the constructor looks up four toggles and the clear row in the source
 * view, assigns the toggles to the activity's fields, and routes clear-row clicks to
 * onViewClicked. unbind reverses each assignment and then delegates to the parent binding, so the
 * order of the two calls matters only in that the parent clears last.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ToggleButton;

public class SetActivity_ViewBinding extends AppActivity_ViewBinding {
    private SetActivity target;
    /**
     * Kept so unbind can detach the click listener from the clear row.
     */
    private View clearView;

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        super(target, source);

        this.target = target;
        target.openDoor = Utils.findRequiredViewAsType(source, R.id.phone_open_door, "field 'openDoor'", ToggleButton.class);
        target.mPatrolVoiceTb = Utils.findRequiredViewAsType(source, R.id.patrol_voice_tb, "field 'mPatrolVoiceTb'", ToggleButton.class);
        target.mSpeakVoiceTb = Utils.findRequiredViewAsType(source, R.id.speak_voice_tb, "field 'mSpeakVoiceTb'", ToggleButton.class);
        target.mScreenSwitch = Utils.findRequiredViewAsType(source, R.id.tb_screen_switch, "field 'mScreenSwitch'", ToggleButton.class);
        View view = Utils.findRequiredView(source, R.id.clear_rl, "method 'onViewClicked'");
        this.clearView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // opens only one confirmation dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // Repeated unbind throws, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.openDoor = null;
            target.mPatrolVoiceTb = null;
            target.mSpeakVoiceTb = null;
            target.mScreenSwitch = null;
            // Removing the listener drops the view's reference to the anonymous listener, which
            // captures the activity.
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            super.unbind();
        }
    }
}
