/*
 * Binds the job detail screen of a JobDetailActivity. After the parent binding runs, every listed
 * field on the activity is set from a required lookup in the source view, and the two cost detail
 * texts also route clicks to the activity's onViewClick. unbind reverses this: it clears the
 * fields and the two click listeners, calls the parent unbind, and throws if called a second time.
 * The field list in the constructor and the one in unbind must stay matched, or a view reference
 * outlives the unbind.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Keeps its own reference to the activity so that unbind can clear the fields listed here.
 */
public class JobDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private JobDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener from the first cost detail view.
   */
  private View costDetailView;

  private View costDetail2View;

  @UiThread
  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    // The parent binding runs first, before this class sets its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout mismatch shows up at bind time rather than
    // as a null later.
    target.jobdetail_rcv = Utils.findRequiredViewAsType(source, R.id.jobdetail_rcv, "field 'jobdetail_rcv'", RecyclerView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.jobnum_tv = Utils.findRequiredViewAsType(source, R.id.jobnum_tv, "field 'jobnum_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.job_from = Utils.findRequiredViewAsType(source, R.id.job_from, "field 'job_from'", TextView.class);
    target.ludan_tv = Utils.findRequiredViewAsType(source, R.id.ludan_tv, "field 'ludan_tv'", TextView.class);
    target.writeperson_tv = Utils.findRequiredViewAsType(source, R.id.writeperson_tv, "field 'writeperson_tv'", TextView.class);
    target.phone_img = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'phone_img'", ImageView.class);
    target.writetime_tv = Utils.findRequiredViewAsType(source, R.id.writetime_tv, "field 'writetime_tv'", TextView.class);
    target.unit_tv = Utils.findRequiredViewAsType(source, R.id.unit_tv, "field 'unit_tv'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.ll_wav = Utils.findRequiredViewAsType(source, R.id.ll_wav, "field 'll_wav'", LinearLayout.class);
    target.ll_emergency = Utils.findRequiredViewAsType(source, R.id.ll_emergency, "field 'll_emergency'", LinearLayout.class);
    target.ll_faultType = Utils.findRequiredViewAsType(source, R.id.ll_faultType, "field 'll_faultType'", LinearLayout.class);
    target.ll_indoor = Utils.findRequiredViewAsType(source, R.id.ll_indoor, "field 'll_indoor'", LinearLayout.class);
    target.content_tv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'content_tv'", TextView.class);
    target.addr_tv = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addr_tv'", TextView.class);
    target.img_iv = Utils.findRequiredViewAsType(source, R.id.img_iv, "field 'img_iv'", ImageView.class);
    target.photoCount_tv = Utils.findRequiredViewAsType(source, R.id.photoCount_tv, "field 'photoCount_tv'", TextView.class);
    target.iea_iv_voiceLine = Utils.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'iea_iv_voiceLine'", ImageView.class);
    target.iea_ll_singer = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'iea_ll_singer'", LinearLayout.class);
    target.iea_tv_voicetime1 = Utils.findRequiredViewAsType(source, R.id.iea_tv_voicetime1, "field 'iea_tv_voicetime1'", TextView.class);
    target.faultType_tv = Utils.findRequiredViewAsType(source, R.id.faultType_tv, "field 'faultType_tv'", TextView.class);
    target.emergencyLevel_tv = Utils.findRequiredViewAsType(source, R.id.emergencyLevel_tv, "field 'emergencyLevel_tv'", TextView.class);
    target.indoor_tv = Utils.findRequiredViewAsType(source, R.id.indoor_tv, "field 'indoor_tv'", TextView.class);
    target.tv_zhuiji = Utils.findRequiredViewAsType(source, R.id.tv_zhuiji, "field 'tv_zhuiji'", TextView.class);
    target.bt_op = Utils.findRequiredViewAsType(source, R.id.bt_op, "field 'bt_op'", TextView.class);
    target.ll_cost = Utils.findRequiredViewAsType(source, R.id.ll_cost, "field 'll_cost'", LinearLayout.class);
    target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    // One view serves two roles here: it is cast into the cost_detail field and also receives the
    // click listener, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.cost_detail, "field 'cost_detail' and method 'onViewClick'");
    target.cost_detail = Utils.castView(view, R.id.cost_detail, "field 'cost_detail'", TextView.class);
    costDetailView = view;
    // Both cost detail views call the same onViewClick and pass the clicked view, which is the
    // only thing that tells the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_paystate = Utils.findRequiredViewAsType(source, R.id.ll_paystate, "field 'll_paystate'", LinearLayout.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    // Follows the same pattern as cost_detail: the second cost view is both a field and a click
    // source.
    view = Utils.findRequiredView(source, R.id.cost_detail2, "field 'cost_detail2' and method 'onViewClick'");
    target.cost_detail2 = Utils.castView(view, R.id.cost_detail2, "field 'cost_detail2'", TextView.class);
    costDetail2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent before the fields are reset.
    this.target = null;

    target.jobdetail_rcv = null;
    target.state_tv = null;
    target.jobnum_tv = null;
    target.type_tv = null;
    target.job_from = null;
    target.ludan_tv = null;
    target.writeperson_tv = null;
    target.phone_img = null;
    target.writetime_tv = null;
    target.unit_tv = null;
    target.ll_content = null;
    target.ll_address = null;
    target.ll_img = null;
    target.ll_wav = null;
    target.ll_emergency = null;
    target.ll_faultType = null;
    target.ll_indoor = null;
    target.content_tv = null;
    target.addr_tv = null;
    target.img_iv = null;
    target.photoCount_tv = null;
    target.iea_iv_voiceLine = null;
    target.iea_ll_singer = null;
    target.iea_tv_voicetime1 = null;
    target.faultType_tv = null;
    target.emergencyLevel_tv = null;
    target.indoor_tv = null;
    target.tv_zhuiji = null;
    target.bt_op = null;
    target.ll_cost = null;
    target.total_cost = null;
    target.cost_detail = null;
    target.ll_paystate = null;
    target.pay_state = null;
    target.cost_detail2 = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference back to it.
    costDetailView.setOnClickListener(null);
    costDetailView = null;
    costDetail2View.setOnClickListener(null);
    costDetail2View = null;

    // The parent unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
