/*
 * Binds a repair detail layout's views onto RepairDetailsActivity fields with ButterKnife's Utils
 * helpers and sends message button clicks to the activity's onClick. It has to be built on the UI
 * thread once source contains every id used. unbind undoes the work once and finishes with the
 * parent's unbind.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoView;

public class RepairDetailsActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set while bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private RepairDetailsActivity activity;

     /**
      * Stored only so the click listener can be removed in unbind.
      */
     private View msgButton;

    @UiThread
    public RepairDetailsActivity_ViewBinding(RepairDetailsActivity activity, View source) {
        super(activity, source);
        this.activity = activity;
        // A required lookup throws IllegalStateException, naming the quoted field, when the id is
        // missing or the view is not of the requested class.
        activity.repair_record_rv = Utils.findRequiredViewAsType(source, R.id.repair_record_rv, "field 'repair_record_rv'", RecyclerView.class);
        activity.hint = Utils.findRequiredViewAsType(source, R.id.repair_hint, "field 'hint'", TextView.class);
        activity.msgLinear = Utils.findRequiredViewAsType(source, R.id.msg_linear, "field 'msgLinear'", LinearLayout.class);
        activity.layoutWhole = Utils.findRequiredViewAsType(source, R.id.layout_whole, "field 'layoutWhole'", RelativeLayout.class);
        activity.repairPic = Utils.findRequiredViewAsType(source, R.id.repair_pic_fullScreen, "field 'repairPic'", PhotoView.class);
        activity.msgEdit = Utils.findRequiredViewAsType(source, R.id.msg_edit,"field 'msgEdit'", TextView.class);
        activity.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left,"field 'ivLeft'", ImageView.class);
        activity.finishRepair = Utils.findRequiredViewAsType(source, R.id.tv_finish_repair,"field 'finishRepair'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.msg_but, "method 'onClick'");
        msgButton = view;
        // Clicks arriving before the debouncer re-enables on the next main-thread pass are
        // dropped, so rapid taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        // Required lookups cannot yield null, so nothing is filtered out. The list always has five
        // entries, ordered schedule1 to schedule5.
        activity.textViewList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.schedule1, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.schedule2, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.schedule3, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.schedule4, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.schedule5, "field 'textViewList'", TextView.class));
    }

    @Override
    public void unbind() {
        RepairDetailsActivity target = activity;
        // Calling unbind a second time throws here because activity was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.repair_record_rv = null;
        target.hint = null;
        target.msgLinear = null;
        target.layoutWhole = null;
        target.repairPic =null;
        target.msgEdit =null;
        target.ivLeft =null;
        target.finishRepair = null;

        target.textViewList = null;
        // Clearing the listener releases the anonymous class's reference to the activity.
        msgButton.setOnClickListener(null);
          msgButton = null;

        // Base class bindings are cleared last.
        super.unbind();
    }
}
