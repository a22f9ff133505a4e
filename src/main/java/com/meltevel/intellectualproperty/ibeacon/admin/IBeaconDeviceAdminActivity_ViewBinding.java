/*
 * Sets IBeaconDeviceAdminActivity's keyword box and list from views in the given layout and clears
 * them again in unbind. Butter Knife's findRequiredViewAsType throws if R.id.keyword or
 * R.id.recyclerView is absent or has another view type.
 */
package com.meltevel.intellectualproperty.ibeacon.admin;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;

/**
 * Binds the search box and the beacon list. Both ids are required.
 */
public class IBeaconDeviceAdminActivity_ViewBinding extends AppActivity_ViewBinding {
    private IBeaconDeviceAdminActivity target;

    @UiThread
    public IBeaconDeviceAdminActivity_ViewBinding(IBeaconDeviceAdminActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mKeywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeywordEdit'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IBeaconDeviceAdminActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mKeywordEdit = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
