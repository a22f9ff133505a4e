/*
 * Binds PatrolBleMapDetailActivity's views to its fields with Butterknife. The constructor looks
 * up four views in the source layout and casts them. It sends clicks on the right title text and
 * the left title icon to the activity's onViewClicked. unbind undoes all of this by nulling the
 * fields and detaching both listeners. It may run only once, because a second call throws.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class PatrolBleMapDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private PatrolBleMapDetailActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View rightTvView;

  private View titleLeftIvView;

  @UiThread
  public PatrolBleMapDetailActivity_ViewBinding(PatrolBleMapDetailActivity target,
      View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has another type, so the layout must contain every one of these views.
    target.mManagerRv = Utils.findRequiredViewAsType(source, R.id.manager_rv, "field 'mManagerRv'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    this.rightTvView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    // The left icon gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    this.titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }

  @Override
  public void unbind() {
    PatrolBleMapDetailActivity patrolBleMapDetailActivity = this.target;
    if (patrolBleMapDetailActivity != null) {
      this.target = null;
      patrolBleMapDetailActivity.mManagerRv = null;
      patrolBleMapDetailActivity.mEmptyView = null;
      patrolBleMapDetailActivity.mRightTv = null;
      patrolBleMapDetailActivity.mFilterEdit = null;
      // Listeners are removed before the references are dropped, so the views no longer call into
      // the released activity.
      this.rightTvView.setOnClickListener(null);
      this.rightTvView = null;
      this.titleLeftIvView.setOnClickListener(null);
      this.titleLeftIvView = null;
      // Lets AppActivity_ViewBinding clear the bindings it set up in its own constructor.
      super.unbind();
      return;
    }
    // Reached only when target is already null, meaning unbind has run before.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
