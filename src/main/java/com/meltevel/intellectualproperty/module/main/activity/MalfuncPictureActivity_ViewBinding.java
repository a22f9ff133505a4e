/*
 * Binds the malfunction picture activity's single image view from the root view when the binding
 * is built, and clears that reference on unbind after the parent binding has released its own
 * views.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class MalfuncPictureActivity_ViewBinding extends AppActivity_ViewBinding {
    private MalfuncPictureActivity target;

    @UiThread
    public MalfuncPictureActivity_ViewBinding(MalfuncPictureActivity target, View source) {
        super(target, source);

        this.target = target;
        // Fails with an exception naming the field if the layout has no such id or the view found
        // there is not an ImageView.
        target.ivMalfuncPic = Utils.findRequiredViewAsType(source, R.id.iv_malfunc_pic, "field 'ivMalfuncPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        MalfuncPictureActivity target = this.target;
        // A second unbind finds the target already nulled by the first call and throws, rather
        // than silently repeating the clearing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivMalfuncPic = null;
            super.unbind();
        }
    }
}
