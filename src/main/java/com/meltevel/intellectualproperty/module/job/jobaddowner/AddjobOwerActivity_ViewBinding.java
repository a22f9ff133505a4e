/*
 * Looks up every view the AddjobOwerActivity form uses in the inflated source hierarchy, stores
 * them in the activity's fields, and routes clicks on ten of them to the activity's single
 * onclick(View) method. The constructor runs once on the UI thread after the superclass has bound
 * its own views. unbind() reverses the work: it nulls each field it assigned, detaches the ten
 * click listeners, and then lets the superclass clear its bindings. The private View fields exist
 * only so unbind() can reach the clickable views, including bt_commit and iea_iv_clear, which are
 * never stored on the activity.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.module.audio.AudioRecordButton;

public class AddjobOwerActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Activity being populated; unbind() sets this to null, which is how a second unbind() call is
   * detected.
   */
  private AddjobOwerActivity target;

  /**
   * Kept, like the other View fields below, only so unbind() can remove the click listener the
   * constructor installed on that view.
   */
  private View catoryserviceView;

  private View catoryproblemView;

  private View indoorView;

  private View houseaddrView;

  private View emergencydegreeView;

  private View pmunitView;

  private View addImgvView;

  private View upImgvView;

  private View commitView;

  private View clearView;

  @UiThread
  public AddjobOwerActivity_ViewBinding(AddjobOwerActivity target, View source) {
    // The superclass binds its views first; unbind() mirrors this order by calling super.unbind()
    // last.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view is not of the given class, so a layout change fails here
    // instead of later as a null field.
    target.long_btn = Utils.findRequiredViewAsType(source, R.id.long_btn, "field 'long_btn'", AudioRecordButton.class);
    View view;
    // For a view that is both a field and a click target, the view is fetched once, then cast,
    // kept for unbind(), and given a listener. The description string mentions both uses so a
    // missing-view error names them.
    view = Utils.findRequiredView(source, R.id.catoryservice_ll, "field 'catoryservice_ll' and method 'onclick'");
    target.catoryservice_ll = Utils.castView(view, R.id.catoryservice_ll, "field 'catoryservice_ll'", LinearLayout.class);
    catoryserviceView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps reach onclick once. Every handler here forwards the clicked View so onclick
    // can tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.addr_ll = Utils.findRequiredViewAsType(source, R.id.addr_ll, "field 'addr_ll'", LinearLayout.class);
    // The *_view entries are bound as plain View with no type check, so any view class in the
    // layout is accepted.
    target.adress_view = Utils.findRequiredView(source, R.id.adress_view, "field 'adress_view'");
    view = Utils.findRequiredView(source, R.id.catoryproblem_ll, "field 'catoryproblem_ll' and method 'onclick'");
    target.catoryproblem_ll = Utils.castView(view, R.id.catoryproblem_ll, "field 'catoryproblem_ll'", LinearLayout.class);
    catoryproblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.catoryproblem_view = Utils.findRequiredView(source, R.id.catoryproblem_view, "field 'catoryproblem_view'");
    view = Utils.findRequiredView(source, R.id.indoor_ll, "field 'indoor_ll' and method 'onclick'");
    target.indoor_ll = Utils.castView(view, R.id.indoor_ll, "field 'indoor_ll'", LinearLayout.class);
    indoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.indoor_view = Utils.findRequiredView(source, R.id.indoor_view, "field 'indoor_view'");
    view = Utils.findRequiredView(source, R.id.houseaddr_ll, "field 'houseaddr_ll' and method 'onclick'");
    target.houseaddr_ll = Utils.castView(view, R.id.houseaddr_ll, "field 'houseaddr_ll'", LinearLayout.class);
    houseaddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.houseaddr_view = Utils.findRequiredView(source, R.id.houseaddr_view, "field 'houseaddr_view'");
    target.houseaddr_tv = Utils.findRequiredViewAsType(source, R.id.houseaddr_tv, "field 'houseaddr_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emergencydegree_ll, "field 'emergencydegree_ll' and method 'onclick'");
    target.emergencydegree_ll = Utils.castView(view, R.id.emergencydegree_ll, "field 'emergencydegree_ll'", LinearLayout.class);
    emergencydegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.emergencydegree_view = Utils.findRequiredView(source, R.id.emergencydegree_view, "field 'emergencydegree_view'");
    view = Utils.findRequiredView(source, R.id.pmunit_ll, "field 'pmunit_ll' and method 'onclick'");
    target.pmunit_ll = Utils.castView(view, R.id.pmunit_ll, "field 'pmunit_ll'", LinearLayout.class);
    pmunitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.pmunit_view = Utils.findRequiredView(source, R.id.pmunit_view, "field 'pmunit_view'");
    target.pmunit_tv = Utils.findRequiredViewAsType(source, R.id.pmunit_tv, "field 'pmunit_tv'", TextView.class);
    // Everything from here down to ll_upimgv is field-only, with no click handling; these fields
    // still need clearing in unbind().
    target.complain_repair_common = Utils.findRequiredViewAsType(source, R.id.complain_repair_common, "field 'complain_repair_common'", LinearLayout.class);
    target.catoryservice_tv = Utils.findRequiredViewAsType(source, R.id.catoryservice_tv, "field 'catoryservice_tv'", TextView.class);
    target.catoryproblem_tv = Utils.findRequiredViewAsType(source, R.id.catoryproblem_tv, "field 'catoryproblem_tv'", TextView.class);
    target.emergencydegree_tv = Utils.findRequiredViewAsType(source, R.id.emergencydegree_tv, "field 'emergencydegree_tv'", TextView.class);
    target.indoor_tv = Utils.findRequiredViewAsType(source, R.id.indoor_tv, "field 'indoor_tv'", TextView.class);
    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_imgv, "field 'add_imgv' and method 'onclick'");
    target.add_imgv = Utils.castView(view, R.id.add_imgv, "field 'add_imgv'", ImageView.class);
    addImgvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_imgv, "field 'up_imgv' and method 'onclick'");
    target.up_imgv = Utils.castView(view, R.id.up_imgv, "field 'up_imgv'", ImageView.class);
    upImgvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.iea_iv_voiceLine = Utils.findRequiredViewAsType(source, R.id.iea_iv_voiceLine, "field 'iea_iv_voiceLine'", ImageView.class);
    target.iea_ll_singer = Utils.findRequiredViewAsType(source, R.id.iea_ll_singer, "field 'iea_ll_singer'", LinearLayout.class);
    target.iea_tv_voicetime1 = Utils.findRequiredViewAsType(source, R.id.iea_tv_voicetime1, "field 'iea_tv_voicetime1'", TextView.class);
    target.ll_upimgv = Utils.findRequiredViewAsType(source, R.id.ll_upimgv, "field 'll_upimgv'", LinearLayout.class);
    // bt_commit and iea_iv_clear are bound only for the click and have no activity field;
    // commitView and clearView are their sole references.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onclick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iea_iv_clear, "method 'onclick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so calling unbind() a second time throws
    // IllegalStateException instead of touching views that were already released.
    AddjobOwerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned so the activity no longer holds its views. Any new
    // binding added to the constructor needs a matching line here.
    target.long_btn = null;
    target.catoryservice_ll = null;
    target.addr_ll = null;
    target.adress_view = null;
    target.catoryproblem_ll = null;
    target.catoryproblem_view = null;
    target.indoor_ll = null;
    target.indoor_view = null;
    target.houseaddr_ll = null;
    target.houseaddr_view = null;
    target.houseaddr_tv = null;
    target.emergencydegree_ll = null;
    target.emergencydegree_view = null;
    target.pmunit_ll = null;
    target.pmunit_view = null;
    target.pmunit_tv = null;
    target.complain_repair_common = null;
    target.catoryservice_tv = null;
    target.catoryproblem_tv = null;
    target.emergencydegree_tv = null;
    target.indoor_tv = null;
    target.et_addr = null;
    target.et_desc = null;
    target.add_imgv = null;
    target.up_imgv = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.address_tv = null;
    target.iea_iv_voiceLine = null;
    target.iea_ll_singer = null;
    target.iea_tv_voicetime1 = null;
    target.ll_upimgv = null;

    // Each call dereferences its stored view, so these fields must still be set at this point.
    // Removing the listener drops the anonymous handler's reference to the activity.
    catoryserviceView.setOnClickListener(null);
    catoryserviceView = null;
    catoryproblemView.setOnClickListener(null);
    catoryproblemView = null;
    indoorView.setOnClickListener(null);
    indoorView = null;
    houseaddrView.setOnClickListener(null);
    houseaddrView = null;
    emergencydegreeView.setOnClickListener(null);
    emergencydegreeView = null;
    pmunitView.setOnClickListener(null);
    pmunitView = null;
    addImgvView.setOnClickListener(null);
    addImgvView = null;
    upImgvView.setOnClickListener(null);
    upImgvView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    clearView.setOnClickListener(null);
    clearView = null;

    // Superclass cleanup runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
