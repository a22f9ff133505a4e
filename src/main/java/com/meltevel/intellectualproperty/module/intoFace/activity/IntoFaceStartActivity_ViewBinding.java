/*
 * Connects the camera and choosePhoto views of IntoFaceStartActivity to its onViewClicked handler
 * and removes that wiring on unbind. The constructor looks up each view as required, keeps it for
 * later cleanup, and installs a DebouncingOnClickListener that forwards the click to the activity.
 * unbind refuses a second call, then detaches both listeners before the superclass clears its own
 * bindings.
 */
package com.meltevel.intellectualproperty.module.intoFace.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class IntoFaceStartActivity_ViewBinding extends AppActivity_ViewBinding {

    private IntoFaceStartActivity target;

    private View cameraView;
    private View choosePhotoView;

    @UiThread
    public IntoFaceStartActivity_ViewBinding(IntoFaceStartActivity target, View view) {
        super(target, view);
        this.target = target;

        // The description string names the handler that needed this view and is used in the error
        // if the id is absent from the layout.
        View view_camera = Utils.findRequiredView(view, R.id.camera, "method 'onViewClicked'");
        cameraView = view_camera;
        view_camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View view_choose_photo = Utils.findRequiredView(view, R.id.choosePhoto, "method 'onViewClicked'");
        choosePhotoView = view_choose_photo;
        view_choose_photo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        cameraView.setOnClickListener(null);
        cameraView = null;
        choosePhotoView.setOnClickListener(null);
        choosePhotoView = null;
        super.unbind();
    }
}
