/*
 * Binds PersonFaceActivity's layout. The header, image and tip views are assigned to fields, and
 * the ok, re-pick, upload and back views each get a debouncing click listener that calls
 * onViewClicked. Each view with a listener is kept in its own field so unbind can remove that
 * listener. unbind then nulls the activity's fields and calls the parent, and a second call throws
 * because target is cleared on the first.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PersonFaceActivity_ViewBinding extends AppActivity_ViewBinding {

    private PersonFaceActivity target;
    private View okView;
    private View rePickView;
    private View uploadView;
    private View backView;

    @UiThread
    public PersonFaceActivity_ViewBinding(PersonFaceActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'mHeadLayout'", LinearLayout.class);
        // findRequiredView fails when the view is missing, and castView fails when it is not a
        // TextView. This lets the same view serve as both the field and the click source.
        View view = Utils.findRequiredView(source, R.id.bt_ok, "field 'bt_ok' and method 'onViewClicked'");
        target.bt_ok = Utils.castView(view, R.id.bt_ok, "field 'bt_ok'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.face_img = Utils.findRequiredViewAsType(source, R.id.face_img, "field 'face_img'", ImageView.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", LinearLayout.class);
        // The local view variable is reused for each clickable view, and each one is saved to its
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.re_pick, "field 're_pick' and method 'onViewClicked'");
        target.re_pick = Utils.castView(view, R.id.re_pick, "field 're_pick'", TextView.class);
        rePickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_upload, "field 'bt_upload' and method 'onViewClicked'");
        target.bt_upload = Utils.castView(view, R.id.bt_upload, "field 'bt_upload'", TextView.class);
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Back has no field in the activity, only the click, so it is kept only in backView.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PersonFaceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.mHeadLayout = null;
        target.bt_ok = null;
        target.face_img = null;
        target.mTipLayout = null;
        target.re_pick = null;
        target.bt_upload = null;

        // The listeners are removed so the views no longer call into the activity whose bindings
        // were cleared.
        okView.setOnClickListener(null);
        okView = null;
        rePickView.setOnClickListener(null);
        rePickView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;

        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
