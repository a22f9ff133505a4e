/*
 * Binds CompleteJobActivity's annotated fields to views found in source and routes clicks on the
 * commit, preview and add-photo views to onclick through a debouncing listener. The required
 * lookups throw when a view id is missing from the layout. unbind reverses this: it clears the
 * fields and listeners, then calls the parent's unbind.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.module.audio.AudioRecordButton;

public class CompleteJobActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Kept until unbind; null means the bindings are already cleared, so a second unbind throws.
     */
    private CompleteJobActivity target33;

    /**
     * These clickable views are kept so unbind can remove their listeners.
     */
    private View btCommitView;
    private View upImgvView;
    private View addImgvView;

    @UiThread
    public CompleteJobActivity_ViewBinding(final CompleteJobActivity target, View source) {
        super(target, source);

        target33 = target;

        View view;
        target.long_btn = Utils.findRequiredViewAsType(source, R.id.long_btn, "field 'long_btn'", AudioRecordButton.class);
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", TextView.class);
        // The view is looked up once, then cast for the field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onclick'");
        target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", Button.class);
        btCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_imgv, "field 'up_imgv' and method 'onclick'");
        target.up_imgv = Utils.castView(view, R.id.up_imgv, "field 'up_imgv'", ImageView.class);
        upImgvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_imgv, "field 'add_imgv' and method 'onclick'");
        target.add_imgv = Utils.castView(view, R.id.add_imgv, "field 'add_imgv'", ImageView.class);
        addImgvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.ll_common_voice = Utils.findRequiredViewAsType(source, R.id.ll_common_voice, "field 'll_common_voice'", LinearLayout.class);
        target.ll_upimgv = Utils.findRequiredViewAsType(source, R.id.ll_upimgv, "field 'll_upimgv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CompleteJobActivity target1 = target33;
        // Nulls the target reference first, so the check above catches any repeated call.
        if (target1 == null) throw new IllegalStateException("Bindings already cleared.");
        target33 = null;

        target1.long_btn = null;
        target1.et_desc = null;
        target1.bt_commit = null;
        target1.up_imgv = null;
        target1.add_imgv = null;
        target1.ll_common_voice = null;
        target1.ll_upimgv = null;

        btCommitView.setOnClickListener(null);
        btCommitView = null;

        upImgvView.setOnClickListener(null);
        upImgvView = null;

        addImgvView.setOnClickListener(null);
        addImgvView = null;

        // The parent's bindings are cleared last, after this class's fields.
        super.unbind();
    }
}
