/*
 * Wires the AddjobPropertyActivity form, including its AudioRecordButton, to the layout. The
 * constructor first binds the views that are only read or shown, then the views that take taps.
 * Every tap is forwarded to the activity's onclick(View) with the tapped view. unbind() clears the
 * activity fields in the same order they were set, detaches all ten listeners, and finally calls
 * the parent's unbind(). It may run only once per binding.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.module.audio.AudioRecordButton;

/**
 * Binds the form rows, dividers and voice views; every clickable row goes to target.onclick.
 */
public class AddjobPropertyActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Holds the activity until unbind(); null afterwards serves as the already-cleared marker.
   */
  private AddjobPropertyActivity target;

  /**
   * Fields ending in View keep each view that got a listener, so unbind() can detach it; two of
   * them have no matching activity field.
   */
  private View addImgvView;

  private View upImgvView;

  private View pmunitLlView;

  private View emergencydegreeLlView;

  private View catoryproblemLlView;

  private View catoryserviceLlView;

  private View houseaddrLlView;

  private View indoorLlView;

  private View btCommitView;

  private View ieaIvClearView;

  @UiThread
  public AddjobPropertyActivity_ViewBinding(AddjobPropertyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for every view that needs both a field and a listener, so the lookup happens once per
    // id.
    View view;
    // findRequiredViewAsType finds and type-checks in one call, throwing if the id is missing or
    // the view is not an ImageView.
    target.iea_iv_voiceLine = Utils.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'iea_iv_voiceLine'", ImageView.class);
    target.iea_tv_voicetime1 = Utils.findRequiredViewAsType(source, R.id.iea_tv_voicetime1, "field 'iea_tv_voicetime1'", TextView.class);
    target.iea_ll_singer = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'iea_ll_singer'", LinearLayout.class);
    target.catoryservice_tv = Utils.findRequiredViewAsType(source, R.id.catoryservice_tv, "field 'catoryservice_tv'", TextView.class);
    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", TextView.class);
    target.pmunit_tv = Utils.findRequiredViewAsType(source, R.id.pmunit_tv, "field 'pmunit_tv'", TextView.class);
    target.indoor_tv = Utils.findRequiredViewAsType(source, R.id.indoor_tv, "field 'indoor_tv'", TextView.class);
    target.emergencydegree_tv = Utils.findRequiredViewAsType(source, R.id.emergencydegree_tv, "field 'emergencydegree_tv'", TextView.class);
    target.houseaddr_tv = Utils.findRequiredViewAsType(source, R.id.houseaddr_tv, "field 'houseaddr_tv'", TextView.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", TextView.class);
    target.catoryproblem_tv = Utils.findRequiredViewAsType(source, R.id.catoryproblem_tv, "field 'catoryproblem_tv'", TextView.class);
    // add_imgv is both a field and a click target. It is therefore found with findRequiredView,
    // cast separately, and the uncast view is kept for unbind().
    view = Utils.findRequiredView(source, R.id.add_imgv, "field 'add_imgv' and method 'onclick'");
    target.add_imgv = Utils.castView(view, R.id.add_imgv, "field 'add_imgv'", ImageView.class);
    addImgvView = view;
    // Debouncing blocks a second click on any debounced view until the main thread has cycled, so
    // one quick double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_imgv, "field 'up_imgv' and method 'onclick'");
    target.up_imgv = Utils.castView(view, R.id.up_imgv, "field 'up_imgv'", ImageView.class);
    upImgvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // long_btn is typed as the app's AudioRecordButton; the cast fails at bind time if the layout
    // element is of another class.
    target.long_btn = Utils.findRequiredViewAsType(source, R.id.long_btn, "field 'long_btn'", AudioRecordButton.class);
    target.ll_upimgv = Utils.findRequiredViewAsType(source, R.id.ll_upimgv, "field 'll_upimgv'", LinearLayout.class);
    // Dividers are taken as plain View, so any widget type is accepted under these ids.
    target.catoryproblem_view = Utils.findRequiredView(source, R.id.catoryproblem_view, "field 'catoryproblem_view'");
    target.emergencydegree_view = Utils.findRequiredView(source, R.id.emergencydegree_view, "field 'emergencydegree_view'");
    target.adress_view = Utils.findRequiredView(source, R.id.adress_view, "field 'adress_view'");
    target.houseaddr_view = Utils.findRequiredView(source, R.id.houseaddr_view, "field 'houseaddr_view'");
    target.indoor_view = Utils.findRequiredView(source, R.id.indoor_view, "field 'indoor_view'");
    target.pmunit_view = Utils.findRequiredView(source, R.id.pmunit_view, "field 'pmunit_view'");
    view = Utils.findRequiredView(source, R.id.pmunit_ll, "field 'pmunit_ll' and method 'onclick'");
    target.pmunit_ll = Utils.castView(view, R.id.pmunit_ll, "field 'pmunit_ll'", LinearLayout.class);
    pmunitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergencydegree_ll, "field 'emergencydegree_ll' and method 'onclick'");
    target.emergencydegree_ll = Utils.castView(view, R.id.emergencydegree_ll, "field 'emergencydegree_ll'", LinearLayout.class);
    emergencydegreeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.catoryproblem_ll, "field 'catoryproblem_ll' and method 'onclick'");
    target.catoryproblem_ll = Utils.castView(view, R.id.catoryproblem_ll, "field 'catoryproblem_ll'", LinearLayout.class);
    catoryproblemLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.catoryservice_ll, "field 'catoryservice_ll' and method 'onclick'");
    target.catoryservice_ll = Utils.castView(view, R.id.catoryservice_ll, "field 'catoryservice_ll'", LinearLayout.class);
    catoryserviceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houseaddr_ll, "field 'houseaddr_ll' and method 'onclick'");
    target.houseaddr_ll = Utils.castView(view, R.id.houseaddr_ll, "field 'houseaddr_ll'", LinearLayout.class);
    houseaddrLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // addr_ll is bound as a field only and receives no click listener.
    target.addr_ll = Utils.findRequiredViewAsType(source, R.id.addr_ll, "field 'addr_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.indoor_ll, "field 'indoor_ll' and method 'onclick'");
    target.indoor_ll = Utils.castView(view, R.id.indoor_ll, "field 'indoor_ll'", LinearLayout.class);
    indoorLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.complain_repair_common = Utils.findRequiredViewAsType(source, R.id.complain_repair_common, "field 'complain_repair_common'", LinearLayout.class);
    // bt_commit has no activity field; the binding holds it only to remove its listener in
    // unbind().
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onclick'");
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iea_iv_clear, like bt_commit, is listener-only and routes taps to the same onclick.
    view = Utils.findRequiredView(source, R.id.iea_iv_clear, "method 'onclick'");
    ieaIvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddjobPropertyActivity target = this.target;
    // Calling unbind() again throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order the constructor set them, long_btn included, so the
    // activity keeps no reference to any bound view.
    target.iea_iv_voiceLine = null;
    target.iea_tv_voicetime1 = null;
    target.iea_ll_singer = null;
    target.catoryservice_tv = null;
    target.et_addr = null;
    target.pmunit_tv = null;
    target.indoor_tv = null;
    target.emergencydegree_tv = null;
    target.houseaddr_tv = null;
    target.et_desc = null;
    target.catoryproblem_tv = null;
    target.add_imgv = null;
    target.up_imgv = null;
    target.long_btn = null;
    target.ll_upimgv = null;
    target.catoryproblem_view = null;
    target.emergencydegree_view = null;
    target.adress_view = null;
    target.houseaddr_view = null;
    target.indoor_view = null;
    target.pmunit_view = null;
    target.pmunit_ll = null;
    target.emergencydegree_ll = null;
    target.catoryproblem_ll = null;
    target.catoryservice_ll = null;
    target.houseaddr_ll = null;
    target.addr_ll = null;
    target.indoor_ll = null;
    target.complain_repair_common = null;

    // Listeners are detached before references are dropped, since each anonymous listener captures
    // target and would otherwise keep the activity reachable from its view.
    addImgvView.setOnClickListener(null);
    addImgvView = null;
    upImgvView.setOnClickListener(null);
    upImgvView = null;
    pmunitLlView.setOnClickListener(null);
    pmunitLlView = null;
    emergencydegreeLlView.setOnClickListener(null);
    emergencydegreeLlView = null;
    catoryproblemLlView.setOnClickListener(null);
    catoryproblemLlView = null;
    catoryserviceLlView.setOnClickListener(null);
    catoryserviceLlView = null;
    houseaddrLlView.setOnClickListener(null);
    houseaddrLlView = null;
    indoorLlView.setOnClickListener(null);
    indoorLlView = null;
    btCommitView.setOnClickListener(null);
    btCommitView = null;
    ieaIvClearView.setOnClickListener(null);
    ieaIvClearView = null;

    // The parent's bindings are released after this class has finished with its own.
    super.unbind();
  }
}
