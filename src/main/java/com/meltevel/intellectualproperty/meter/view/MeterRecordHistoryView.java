/*
 * Callbacks the history presenter uses for the optional loading message, the offline toast and
 * each loaded page.
 */
package com.meltevel.intellectualproperty.meter.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordHistory;

import java.util.List;

public interface MeterRecordHistoryView extends ErrorListener {

  void showToast(String msg);

  void showLoading(String msg);

  void hideLoading();

  void showRecordHistory(List<MeterRecordHistory> history);
}
