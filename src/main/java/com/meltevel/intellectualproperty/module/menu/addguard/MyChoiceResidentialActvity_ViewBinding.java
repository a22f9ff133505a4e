/*
 * Connects MyChoiceResidentialActvity's filter field, grid, and name and address labels to their
 * layout views. It also routes clicks on right_tv, submit_tv and title_left_iv to the activity's
 * onClick. unbind clears every field and click listener before the base AppActivity bindings, and
 * a second call throws.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class MyChoiceResidentialActvity_ViewBinding extends AppActivity_ViewBinding {
    private MyChoiceResidentialActvity target;

    private View view2;
    private View view3;
    private View view4;

    @UiThread
    public MyChoiceResidentialActvity_ViewBinding(final MyChoiceResidentialActvity target, View source) {
        super(target, source);
        this.target = target;

        View view1;
        target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
        // right_tv is both a bound field and a click source, so it is looked up once as a plain
        // View and then cast.
        view1 = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
        target.mRightTv = Utils.castView(view1, R.id.right_tv, "field 'mRightTv'", TextView.class);
        // view2 to view4 hold the clickable views so that unbind can detach their listeners.
        this.view2 = view1;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes before the previous
        // click's re-enable post has run, so a fast double tap calls onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mChoiceRv = Utils.findRequiredViewAsType(source, R.id.building_rv, "field 'mChoiceRv'", XRecyclerView.class);
        target.mResidentialNameTv = Utils.findRequiredViewAsType(source, R.id.residential_name_tv, "field 'mResidentialNameTv'", TextView.class);
        target.mResidentialAddressTv = Utils.findRequiredViewAsType(source, R.id.residential_address_tv, "field 'mResidentialAddressTv'", TextView.class);
        // submit_tv and title_left_iv are only click sources, with no matching field in the
        // activity.
        view3 = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view4 = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyChoiceResidentialActvity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterEdit = null;
        target.mRightTv = null;
        target.mChoiceRv = null;
        target.mResidentialNameTv = null;
        target.mResidentialAddressTv = null;

        // The listeners are removed so the views no longer call into the activity after unbinding.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;

        super.unbind();
    }
}
