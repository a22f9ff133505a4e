/*
 * Looks up the four views of the add-visitor screen in the inflated layout and stores them in the
 * activity's fields, then sets them back to null on unbind. The constructor has to run after the
 * layout exists, because each lookup fails if its id is missing. unbind works only once, and after
 * it the activity's fields are null.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.widget.progress.DotProgressBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the register-type tabs, their pager and the page progress.
 */
public class AddVisitorActivity_ViewBinding extends AppActivity_ViewBinding {
    private AddVisitorActivity target;

    @UiThread
    public AddVisitorActivity_ViewBinding(AddVisitorActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // absent or the view is of another type.
        target.tabRegisterType = Utils.findRequiredViewAsType(source, R.id.tabRegisterType, "field 'tabRegisterType'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddVisitorActivity target = this.target;
        // A second unbind finds target already null and throws here, before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabRegisterType = null;
        target.viewPager = null;
        target.progressMain = null;
        target.llContainer = null;

        super.unbind();
    }
}
