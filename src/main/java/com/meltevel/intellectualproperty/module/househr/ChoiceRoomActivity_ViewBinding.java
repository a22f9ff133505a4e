/*
 * Binds ChoiceRoomActivity's search field, right-side text view and room list to their layout
 * views. Clicks on the right-side text and on the title's left icon are routed to the activity's
 * onClick. Both handlers go through DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind nulls the activity's view fields and removes both listeners; calling it again throws
 * IllegalStateException because target is already null.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class ChoiceRoomActivity_ViewBinding extends AppActivity_ViewBinding {
    private ChoiceRoomActivity target;
    private View rightTvView;
    private View titleLeftIvView;

    /**
     * Each lookup needs a view with the given id and fails with the quoted field or method name
     * otherwise. The layout must therefore contain filter_edit, right_tv, room_rv and
     * title_left_iv.
     */
    @UiThread
    public ChoiceRoomActivity_ViewBinding(ChoiceRoomActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mSearchEdit'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
        target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
        rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRoomRv = Utils.findRequiredViewAsType(source, R.id.room_rv, "field 'mRoomRv'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        titleLeftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChoiceRoomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mSearchEdit = null;
        target.mRightTv = null;
        target.mRoomRv = null;

        // Removing the listeners keeps the stored views from reaching the activity after unbind.
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        titleLeftIvView.setOnClickListener(null);
        titleLeftIvView = null;

        super.unbind();
    }
}
