/*
 * Binds BaiduPatrolTrackActivity's MapView field to R.id.bmapView in the given root view, after
 * the base binding handles the shared views. unbind clears the field and the stored target, and
 * throws IllegalStateException if it is called a second time.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class BaiduPatrolTrackActivity_ViewBinding extends AppActivity_ViewBinding {
    private BaiduPatrolTrackActivity target;
    @UiThread
    public BaiduPatrolTrackActivity_ViewBinding(BaiduPatrolTrackActivity target, View source) {
        super(target, source);
        this.target = target;

        // A missing bmapView or a view of another type makes this throw during binding.
        target.mBmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mBmapView'", MapView.class);
    }

    @Override
    public void unbind() {
        BaiduPatrolTrackActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mBmapView = null;

            super.unbind();
        }
    }
}
