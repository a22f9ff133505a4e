/*
 * Callbacks the record detail presenter uses to report loading state, the offline toast and the
 * fetched reading records.
 */
package com.meltevel.intellectualproperty.meter.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordDetail;

import java.util.List;

public interface MeterRecordDetailView extends ErrorListener {
  void showToast(String msg);

  void showLoading(String msg);

  void hideLoading();

  void showRecordDetails(List<MeterRecordDetail> details);
}
