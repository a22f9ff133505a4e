/*
 * Wires the visitor edit form. Nine views are stored in the activity's fields. Two clickable
 * views, commit and the visitor-type row, get listeners that both call the activity's single
 * onViewClicked, which has to tell them apart by the view it receives. This object keeps the
 * clickable views in its own fields only so unbind can detach their listeners; the activity holds
 * no field for them.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.SwitchView;
import com.meltevel.widget.progress.DotProgressBar;
import com.parkingwang.keyboard.view.InputView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the visitor info form and the plate input; commit and the visitor-type row go to onViewClicked.
 */
public class VisitorEditInfoActivity_ViewBinding extends AppActivity_ViewBinding {
    private VisitorEditInfoActivity target;

    /**
     * Held only to remove the listener in unbind; the activity stores neither of these views.
     */
    private View commitView;
    private View llVisitorTypeView;

    @UiThread
    public VisitorEditInfoActivity_ViewBinding(VisitorEditInfoActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
        target.tvVisitorType = Utils.findRequiredViewAsType(source, R.id.tvVisitorType, "field 'tvVisitorType'", TextView.class);
        // The field btnCarType is read from the id carType and inputVCarPlate from inputView, so
        // the field and id names differ here.
        target.btnCarType = Utils.findRequiredViewAsType(source, R.id.carType, "field 'btnCarType'", TextView.class);
        target.inputVCarPlate = Utils.findRequiredViewAsType(source, R.id.inputView, "field 'inputVCarPlate'", InputView.class);
        target.switchOutConfirm = Utils.findRequiredViewAsType(source, R.id.outConfirm, "field 'switchOutConfirm'", SwitchView.class);
        target.llOutConfirm = Utils.findRequiredViewAsType(source, R.id.llOutConfirm, "field 'llOutConfirm'", LinearLayout.class);
        // findRequiredView puts this description string in its exception when the commit id is
        // missing.
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        commitView = view;
        // The debounced listener ignores further clicks on debounced views until the main thread
        // re-enables it, so a quick double tap on commit reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llVisitorType, "method 'onViewClicked'");
        llVisitorTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorEditInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.progressMain = null;
        target.etName = null;
        target.etMobile = null;
        target.tvVisitorType = null;
        target.btnCarType = null;
        target.inputVCarPlate = null;
        target.switchOutConfirm = null;
        target.llOutConfirm = null;

        // Clearing the listener drops the anonymous class that holds the activity, so after unbind
        // the views no longer keep it reachable.
        commitView.setOnClickListener(null);
        commitView = null;
        llVisitorTypeView.setOnClickListener(null);
        llVisitorTypeView = null;

        super.unbind();
    }
}
