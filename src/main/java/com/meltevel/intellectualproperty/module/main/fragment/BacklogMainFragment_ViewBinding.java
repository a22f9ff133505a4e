/*
 * Connects a BacklogMainFragment to its inflated view. The constructor finds the required views by
 * id, stores them in the fragment's fields and wires two debounced click handlers, and unbind
 * undoes this. The base binding is set up first in the constructor and torn down last in unbind. A
 * lookup fails with an exception naming the field or method if its id is missing from the layout.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;

public class BacklogMainFragment_ViewBinding extends BaseFragment_ViewBinding {
    private BacklogMainFragment target;

    /**
     * These views are kept so that unbind can detach their listeners after the fragment's fields
     * are cleared.
     */
    private View ivMessageView;
    private View searchContainerView;

    @UiThread
    public BacklogMainFragment_ViewBinding(final BacklogMainFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The description string is used in the error message if no view with this id exists.
        view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onToolbarClicked'");
        target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarClicked(v);
            }
        });
        target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tabCategory, "field 'tabCategory'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llNotPermission = Utils.findRequiredView(source, R.id.llNotPermission, "field 'llNotPermission'");
        // The search container has no fragment field and only its click handler is bound, so its
        // view is kept only in this binding.
        view = Utils.findRequiredView(source, R.id.llSearchContainer, "method 'onSearchClicked'");
        searchContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BacklogMainFragment target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMessage = null;
        target.tabCategory = null;
        target.viewPager = null;
        target.llNotPermission = null;

        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        searchContainerView.setOnClickListener(null);
        searchContainerView = null;
        super.unbind();
    }
}
