/*
 * Binds the layout's common_rv view into HelpListActivity.mCommonRv, then releases it on unbind.
 * The field is set first and cleared before the base binding's unbind runs.
 */
package com.meltevel.intellectualproperty.module.menu.help;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class HelpListActivity_ViewBinding extends AppActivity_ViewBinding {
    private HelpListActivity target;

    @UiThread
    public HelpListActivity_ViewBinding(HelpListActivity target, View source) {
        super(target, source);
        this.target = target;
        // Throws if the layout has no common_rv or it is not an XRecyclerView.
        target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        HelpListActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once
        // per binding.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCommonRv = null;
            super.unbind();
        }
    }
}
