/*
 * Attaches the my_device_rv view to MyDeviceActivity.mMyDeviceRv on construction and clears it on
 * unbind, after the base AppActivity binding has done its own part.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class MyDeviceActivity_ViewBinding extends AppActivity_ViewBinding {
  private MyDeviceActivity target;

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the layout lacks that id or holds another view type there.
    target.mMyDeviceRv = Utils.findRequiredViewAsType(source, R.id.my_device_rv, "field 'mMyDeviceRv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDeviceActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyDeviceRv = null;

    super.unbind();
  }
}
