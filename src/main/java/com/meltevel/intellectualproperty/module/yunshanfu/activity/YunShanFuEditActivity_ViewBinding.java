/*
 * Binds the image layout view of YunShanFuEditActivity and clears it again, on top of the parent
 * binding for the shared AppActivity views. The constructor looks the view up in source. unbind
 * nulls the field before delegating to the parent.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class YunShanFuEditActivity_ViewBinding extends AppActivity_ViewBinding {
    private YunShanFuEditActivity target;

    @UiThread
    public YunShanFuEditActivity_ViewBinding(YunShanFuEditActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if no view has this id or the view is not a LinearLayout. The string names the
        // field in that error.
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YunShanFuEditActivity target = this.target;
        // A second unbind fails here, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageLayout = null;

        super.unbind();
    }
}
