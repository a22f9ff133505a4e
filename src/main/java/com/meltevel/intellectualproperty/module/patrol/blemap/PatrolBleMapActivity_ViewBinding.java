/*
 * Connects PatrolBleMapActivity's fields and clicks to the views in its layout. The constructor
 * finds each required view by id, stores the map view, note text and speak text in the activity's
 * fields, and attaches debouncing listeners that send clicks to onViewClicked. It keeps a
 * reference to every clickable view so unbind can detach the listeners and clear the fields
 * afterwards.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Extends the base activity binding, so the constructor and unbind both pass on to the parent.
 */
public class PatrolBleMapActivity_ViewBinding extends AppActivity_ViewBinding {

    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings were already
     * released.
     */
    private PatrolBleMapActivity target;
    private View speakView;
    private View titleLeftView;
    private View titleRightView;
    private View filterView;
    private View addView;
    private View desView;

    @UiThread
    public PatrolBleMapActivity_ViewBinding(PatrolBleMapActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type, so a
        // layout without these views cannot bind.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", BleMapView.class);
        target.mNoteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mNoteTv'", TextView.class);

        // speak_tv is both a field and a click source, so its single lookup is cast for the field
        // and also kept for listener cleanup.
        View view = Utils.findRequiredView(source, R.id.speak_tv, "field 'mSpeakTv' and method 'onViewClicked'");
        target.mSpeakTv = Utils.castView(view, R.id.speak_tv, "field 'mSpeakTv'", TextView.class);
        speakView = view;
        // DebouncingOnClickListener drops quick repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The title, filter and zoom views are bound only for clicks, and each is stored in its
        // own field so unbind can remove its listener.
        View view2 = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
        titleLeftView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
        this.titleRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.filter_tv, "method 'onViewClicked'");
        this.filterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        this.addView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view2 = Utils.findRequiredView(source, R.id.des, "method 'onViewClicked'");
        this.desView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolBleMapActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call take the exception path above.
        this.target = null;
        target.mMapView = null;
        target.mNoteTv = null;
        target.mSpeakTv = null;
        // Each listener is removed before its view reference is dropped, so no view keeps a
        // callback into the activity.
        this.speakView.setOnClickListener(null);
        this.speakView = null;
        this.titleLeftView.setOnClickListener(null);
        this.titleLeftView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.filterView.setOnClickListener(null);
        this.filterView = null;
        this.addView.setOnClickListener(null);
        this.addView = null;
        this.desView.setOnClickListener(null);
        this.desView = null;
        // The parent binding is released last, after this class's own views are cleared.
        super.unbind();
    }
}
