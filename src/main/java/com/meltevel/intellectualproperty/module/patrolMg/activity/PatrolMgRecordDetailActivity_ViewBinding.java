/*
 * Connects the twelve view fields of PatrolMgRecordDetailActivity to the layout and routes taps on
 * the picture view to onPicClicked. The picture view is kept in its own field because it is both a
 * field target and a click source, so unbind can detach its listener. Unbind nulls the activity
 * reference first, so a second unbind throws instead of running again.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgRecordDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set in the constructor and cleared at the start of unbind; null means the bindings are
     * already released.
     */
    private PatrolMgRecordDetailActivity activity;

    private View picView;

    @UiThread
    public PatrolMgRecordDetailActivity_ViewBinding(PatrolMgRecordDetailActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.mCheckNameText = Utils.findRequiredViewAsType(view, R.id.checkName, "field 'mCheckNameText'", TextView.class);
        activity.mCheckResultText = Utils.findRequiredViewAsType(view, R.id.checkResult, "field 'mCheckResultText'", TextView.class);
        activity.mCheckTimeText = Utils.findRequiredViewAsType(view, R.id.checkTime, "field 'mCheckTimeText'", TextView.class);
        activity.mRemarkLayout = Utils.findRequiredViewAsType(view, R.id.remarkLayout, "field 'mRemarkLayout'", LinearLayout.class);
        activity.mRemarkText = Utils.findRequiredViewAsType(view, R.id.remark, "field 'mRemarkText'", TextView.class);
        // findRequiredView throws when the id is missing from the layout, and the description
        // names both the field and the click method so that error points at both uses.
        picView = Utils.findRequiredView(view, R.id.pic, "field 'mPicImage' and method 'onPicClicked'");
        // castView checks that the found view really is an ImageView before assigning it to
        // mPicImage.
        activity.mPicImage = Utils.castView(picView, R.id.pic, "field 'mPicImage'", ImageView.class);
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the next frame, so
        // a quick double tap does not open the image pager twice.
        picView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls through the constructor parameter rather than the field, so
                // it keeps the activity reachable until it is removed in unbind.
                activity.onPicClicked();
            }
        });
        activity.mPicCountText = Utils.findRequiredViewAsType(view, R.id.picCount, "field 'mPicCountText'", TextView.class);
        activity.mPicLayout = Utils.findRequiredViewAsType(view, R.id.picLayout, "field 'mPicLayout'", LinearLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mCheckNameLayout = Utils.findRequiredViewAsType(view, R.id.checkNameLayout, "field 'mCheckNameLayout'", LinearLayout.class);
        activity.mCheckTimeLayout = Utils.findRequiredViewAsType(view, R.id.checkTimeLayout, "field 'mCheckTimeLayout'", LinearLayout.class);
        // Each lookup is independent, so the order of these bindings does not affect the result.
        activity.mContentLabelText =  Utils.findRequiredViewAsType(view, R.id.contentLabel, "field 'mContentLabelText'", TextView.class);
    }

    @Override
    public void unbind() {
        PatrolMgRecordDetailActivity target = activity;
        // Guards against a second unbind; the reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        activity = null;

        target.mCheckNameText = null;
        target.mCheckResultText = null;
        target.mCheckTimeText = null;
        target.mRemarkLayout = null;
        target.mRemarkText = null;
        target.mPicImage = null;
        target.mPicCountText = null;
        target.mPicLayout = null;
        target.mRecyclerView = null;
        target.mCheckNameLayout = null;
        target.mCheckTimeLayout = null;
        target.mContentLabelText = null;

        // The listener is detached before picView is dropped because the anonymous listener holds
        // the activity.
        picView.setOnClickListener(null);
        picView = null;

        // The base binding is released only after this class has cleared its own fields.
        super.unbind();
    }
}
