/*
 * Connects a WorkDetailActivity's fields and click handler to the views in its layout, and later
 * disconnects them. The constructor looks up each view by id, assigns it to the activity's field,
 * and routes four clickable views to the activity's single onClick method. Grouped ids become
 * lists for the progress bar. unbind must run exactly once after binding: it nulls the activity's
 * fields, detaches the listeners it kept references to, then lets the parent class release its own
 * bindings.
 */
package com.meltevel.intellectualproperty.module.work.detail;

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
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class WorkDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private WorkDetailActivity target;

  /**
   * This field and the three view fields below exist so that unbind can remove the click listeners
   * installed on them.
   */
  private View rejectButView;

  private View detailButView;

  private View titleLeftView;

  private View sendView;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    // The parent binds its own views first, before this class touches the activity.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has another type,
    // naming the field in the message. A layout change therefore fails here rather than later.
    target.rankText = Utils.findRequiredViewAsType(source, R.id.detail_rank, "field 'rankText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'titleText'", TextView.class);
    target.tateText = Utils.findRequiredViewAsType(source, R.id.detail_state, "field 'tateText'", TextView.class);
    target.inputTimeText = Utils.findRequiredViewAsType(source, R.id.detail_inputTime, "field 'inputTimeText'", TextView.class);
    target.deadlineTimeText = Utils.findRequiredViewAsType(source, R.id.detail_deadlineTime, "field 'deadlineTimeText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.match_content, "field 'contentText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'nameText'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_rv, "field 'xRecyclerView'", XRecyclerView.class);
    // The same view is stored in rejectBut and also routed to onClick, so it is found untyped
    // first and then cast.
    rejectButView = Utils.findRequiredView(source, R.id.detail_tv1, "field 'rejectBut' and method 'onClick'");
    target.rejectBut = Utils.castView(rejectButView, R.id.detail_tv1, "field 'rejectBut'", TextView.class);
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so one tap reaches onClick once.
    rejectButView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    detailButView = Utils.findRequiredView(source, R.id.detail_tv2, "field 'detailBut' and method 'onClick'");
    target.detailBut = Utils.castView(detailButView, R.id.detail_tv2, "field 'detailBut'", TextView.class);
    detailButView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailLin = Utils.findRequiredViewAsType(source, R.id.detail_lin, "field 'detailLin'", LinearLayout.class);
    target.sendEdit = Utils.findRequiredViewAsType(source, R.id.detail_send_edit, "field 'sendEdit'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.detail_lin1, "field 'linearLayout'", LinearLayout.class);
    // These two views have no activity field; only their clicks are bound.
    titleLeftView = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    sendView = Utils.findRequiredView(source, R.id.detail_send, "method 'onClick'");
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All lookups are required, so these lists hold four, four and three views in id order.
    // StepProgressUpdater reads indices 0 to 3, 0 to 3 and 0 to 2 of such lists.
    target.roundImgs = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.round_img1, "field 'roundImgs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.round_img2, "field 'roundImgs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.round_img3, "field 'roundImgs'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.round_img4, "field 'roundImgs'", ImageView.class)
        );
    target.progressTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.progress_text1, "field 'progressTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.progress_text2, "field 'progressTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.progress_text3, "field 'progressTexts'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.progress_text4, "field 'progressTexts'", TextView.class)
        );
    target.lines = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.line1, "field 'lines'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.line2, "field 'lines'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.line3, "field 'lines'", TextView.class)
        );
  }

  @Override
  public void unbind() {
    WorkDetailActivity target = this.target;
    // A second unbind fails fast instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankText = null;
    target.titleText = null;
    target.tateText = null;
    target.inputTimeText = null;
    target.deadlineTimeText = null;
    target.contentText = null;
    target.nameText = null;
    target.xRecyclerView = null;
    target.rejectBut = null;
    target.detailBut = null;
    target.detailLin = null;
    target.sendEdit = null;
    target.linearLayout = null;
    target.roundImgs = null;
    target.progressTexts = null;
    target.lines = null;

    // The listeners are removed because they capture the activity, and the views would otherwise
    // keep referencing it.
    rejectButView.setOnClickListener(null);
    rejectButView = null;
    detailButView.setOnClickListener(null);
    detailButView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    // The parent is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
