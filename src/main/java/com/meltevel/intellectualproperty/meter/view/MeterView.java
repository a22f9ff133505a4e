/*
 * Callbacks MeterPresenter invokes for upload success, loading and toast messages, the reading
 * pair, and the device, room and unit lists.
 */
package com.meltevel.intellectualproperty.meter.view;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.UnitBean;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterDevice;
import com.meltevel.intellectualproperty.bean.unit.Room;

import java.util.List;

public interface MeterView extends ErrorListener {

  void onUploaded();

  void showToast(String msg);

  void showLoading(String msg);

  void hideLoading();

  /**
   * isTotal receives the isReal flag given to loadReadingDiff; either reading may be null.
   */
  void showReadingDiff(Double lastDataD, Double curDataD, boolean isTotal);

  void showMeterDevices(List<MeterDevice> meterDevices);

  void showRooms(List<Room> rooms);

  void showUnits(List<UnitBean> units);
}
