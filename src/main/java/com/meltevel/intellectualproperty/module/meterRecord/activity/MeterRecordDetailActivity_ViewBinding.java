/*
 * Finds MeterRecordDetailActivity's heading text and list in the layout and assigns them to its
 * fields, throwing if either id is missing; unbind clears them.
 */
package com.meltevel.intellectualproperty.module.meterRecord.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds MeterRecordDetailActivity's heading and list.
 */
public class MeterRecordDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private MeterRecordDetailActivity target;

  @UiThread
  public MeterRecordDetailActivity_ViewBinding(MeterRecordDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MeterRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateText = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
