/*
 * Connects the VisitorRecordResultActivity layout's views to that activity's fields and routes
 * clicks on the share, record-list and copy buttons to onViewClicked. unbind undoes both. The
 * three clickable views are also held in this class's own fields, so their listeners can still be
 * detached after the activity's fields are cleared.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class VisitorRecordResultActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Cleared by unbind; a second unbind call sees null and throws.
     */
    private VisitorRecordResultActivity target;

    private View btnCopyCode2131296470;
    private View btnShare2131296474;
    private View btnRecordList2131296466;

    @UiThread
    public VisitorRecordResultActivity_ViewBinding(final VisitorRecordResultActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the quoted field description
        // is used in that error message.
        target.tvPunitName = Utils.findRequiredViewAsType(source, R.id.tvPunitName, "field 'tvPunitName'", TextView.class);
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.llQRCodeContainer = Utils.findRequiredViewAsType(source, R.id.llQRCodeContainer, "field 'llQRCodeContainer'", LinearLayout.class);
        target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tvCarPlate, "field 'tvCarPlate'", TextView.class);
        target.llTextContainer = Utils.findRequiredViewAsType(source, R.id.llTextContainer, "field 'llTextContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = view;
        btnShare2131296474 = view;
        // Repeated clicks in quick succession are dropped before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRecordList, "field 'btnRecordList' and method 'onViewClicked'");
        // Only btnRecordList is cast, because its field is a TextView; btnShare and btnCopyCode
        // are plain View fields.
        target.btnRecordList = Utils.castView(view, R.id.btnRecordList, "field 'btnRecordList'", TextView.class);
        btnRecordList2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCopyCode, "field 'btnCopyCode' and method 'onViewClicked'");
        target.btnCopyCode = view;
        btnCopyCode2131296470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorRecordResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPunitName = null;
        target.ivQRCode = null;
        target.tvCode = null;
        target.tvTime = null;
        target.llQRCodeContainer = null;
        target.tvCarPlate = null;
        target.llTextContainer = null;
        target.btnShare = null;
        target.btnRecordList = null;
        target.btnCopyCode = null;

        // The saved views are used here because the activity's fields were already nulled above.
        btnShare2131296474.setOnClickListener(null);
        btnShare2131296474 = null;
        btnRecordList2131296466.setOnClickListener(null);
        btnRecordList2131296466 = null;
        btnCopyCode2131296470.setOnClickListener(null);
        btnCopyCode2131296470 = null;

        // The superclass's bindings are released only after this class has cleared its own.
        super.unbind();
    }
}
