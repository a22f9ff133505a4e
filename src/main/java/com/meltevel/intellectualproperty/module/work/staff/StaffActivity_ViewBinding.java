/*
 * Butter Knife binding for StaffActivity. The constructor assigns the list, filter, search button
 * and attention button fields from source. It sends clicks on right_tv, attention_submit_tv and
 * title_left_iv through debouncing listeners to StaffActivity.onClick. unbind nulls the fields and
 * removes those listeners.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class StaffActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private StaffActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View attentionView;

  private View rightTvView;

  private View titleLeftView;

  @UiThread
  public StaffActivity_ViewBinding(final StaffActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.staff_rv, "field 'xRecyclerView'", XRecyclerView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", EditText.class);
    // right_tv and attention_submit_tv are each looked up once, used both as a field and as a
    // click source.
    view =Utils.findRequiredView(source,R.id.right_tv,"field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view,R.id.right_tv,"field 'rightTv'",TextView.class);
    rightTvView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view =Utils.findRequiredView(source,R.id.attention_submit_tv,"field 'attentionBut' and method 'onClick'");
    target.attentionBut = Utils.castView(view,R.id.attention_submit_tv,"field 'attentionBut'",TextView.class);
    attentionView=view;
    // Debouncing drops rapid repeat taps, so one press of the attention button posts a single
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source,R.id.title_left_iv,"method 'onClick'");
    titleLeftView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StaffActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.xRecyclerView = null;
    target.filterEdit = null;
    target.rightTv = null;
    target.attentionBut=null;

    // Listeners are removed before the references are dropped, and the parent binding is released
    // last.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    super.unbind();
  }
}
