/*
 * Binds the recycle_guard_view XRecyclerView to GuardTypeActivity.recycleGuard and clears it again
 * on unbind, passing the base views on to the AppActivity binding.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class GuardTypeActivity_ViewBinding extends AppActivity_ViewBinding {
    private GuardTypeActivity target;

    @UiThread
    public GuardTypeActivity_ViewBinding(GuardTypeActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType fails if the layout lacks this id or the view is not an
        // XRecyclerView.
        target.recycleGuard = Utils.findRequiredViewAsType(source, R.id.recycle_guard_view, "field 'recycleGuard'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        GuardTypeActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleGuard = null;

        super.unbind();
    }
}
