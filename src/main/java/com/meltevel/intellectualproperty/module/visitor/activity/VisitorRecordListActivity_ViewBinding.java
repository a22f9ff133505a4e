/*
 * Stores seven views of the visitor record list screen in the activity's fields and sets them back
 * to null on unbind; this screen has no click bindings. Every lookup is required, so the layout
 * must contain all seven ids when the constructor runs.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.widget.progress.DotProgressBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the state tabs, the record list with its refresh layout and both progress bars.
 */
public class VisitorRecordListActivity_ViewBinding extends AppActivity_ViewBinding {
    private VisitorRecordListActivity target;

    @UiThread
    public VisitorRecordListActivity_ViewBinding(VisitorRecordListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tabState = Utils.findRequiredViewAsType(source, R.id.tabState, "field 'tabState'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.progressState = Utils.findRequiredViewAsType(source, R.id.progressState, "field 'progressState'", DotProgressBar.class);
        // llContainer is looked up without a type check, so the activity holds it as a plain View.
        target.llContainer = Utils.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
        target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
        target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
    }

    @Override
    public void unbind() {
        VisitorRecordListActivity target = this.target;
        // Unbind works only once. The guard throws on a second call, and target is cleared before
        // the fields, so the guard still holds if a later step fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabState = null;
        target.viewPager = null;
        target.progressState = null;
        target.llContainer = null;
        target.rvMain = null;
        target.srlMain = null;
        target.progressMain = null;

        super.unbind();
    }
}
