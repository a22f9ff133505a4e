/*
 * Butter Knife binding for AssignActivity. The constructor looks up each view in source and
 * assigns it to the activity's fields. It routes clicks on right_tv, title_left_iv and submit_tv
 * through debouncing listeners into AssignActivity.onClick. unbind reverses this: it nulls the
 * fields and detaches the listeners.
 */
package com.meltevel.intellectualproperty.module.work.staff;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class AssignActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AssignActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View titleLeftView;

  private View rightTvView;

  private View submitView;

  @UiThread
  public AssignActivity_ViewBinding(final AssignActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has a different type.
    target.assginWorker=Utils.findRequiredViewAsType(source,R.id.assign_worker,"field 'assginWorker'",LinearLayout.class);
    target.assginName=Utils.findRequiredViewAsType(source,R.id.tv_assign_name,"field 'assginName'",TextView.class);
    target.assginMobile=Utils.findRequiredViewAsType(source,R.id.tv_assignr_mobile,"field 'assginMobile'",TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.assign_rv, "field 'xRecyclerView'", XRecyclerView.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    // right_tv is looked up once and serves both as the rightTv field and as a click source.
    view =Utils.findRequiredView(source,R.id.right_tv,"field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view,R.id.right_tv,"field 'rightTv'",TextView.class);
    rightTvView=view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cb_allow=Utils.findRequiredViewAsType(source,R.id.cb_allow,"field 'cb_allow'",CheckBox.class);
    view=Utils.findRequiredView(source,R.id.title_left_iv,"method 'onClick'");
    titleLeftView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view=Utils.findRequiredView(source,R.id.submit_tv,"method 'onClick'");
    submitView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AssignActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the activity's view fields so they stop referring to the released layout.
    target.assginWorker=null;
    target.assginName=null;
    target.assginMobile=null;
    target.xRecyclerView = null;
    target.filterEdit = null;
    target.rightTv = null;
    target.cb_allow=null;

    // Listeners are detached before the view references are dropped.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    // The parent binding is released last, after this class's own views.
    super.unbind();
  }
}
