/*
 * Connects BaiduMapDetailActivity's annotated fields and click handler to views in the inflated
 * layout, in ButterKnife's binding form. The constructor looks up the list, empty view, right-hand
 * text and filter box. Clicks on the right text and on the title's back icon go to onViewClicked
 * through debouncing listeners. unbind reverses all of this and may succeed only once.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class BaiduMapDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private BaiduMapDetailActivity target;
    @UiThread
    public BaiduMapDetailActivity_ViewBinding(BaiduMapDetailActivity target, View source) {
        // The base binding attaches the views shared through AppActivity_ViewBinding before this
        // class adds its own.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the string names the field in that message.
        target.mManagerRv = Utils.findRequiredViewAsType(source, R.id.manager_rv, "field 'mManagerRv'", XRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
        target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
        // Kept so unbind can detach the click listener later.
        this.rightTvView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
        // The back icon has no field, so only its view is stored, again for unbind.
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
        this.titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }
    @Override
    public void unbind() {
        BaiduMapDetailActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if(target != null) {
            this.target = null;
            target.mManagerRv = null;
            target.mEmptyView = null;
            target.mRightTv = null;
            target.mFilterEdit = null;
            // Removing the listeners drops the last references from these views to the activity.
            this.rightTvView.setOnClickListener(null);
            this.rightTvView = null;

            this.titleLeftView.setOnClickListener(null);
            this.titleLeftView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
    private View rightTvView;
    private View titleLeftView;
}
