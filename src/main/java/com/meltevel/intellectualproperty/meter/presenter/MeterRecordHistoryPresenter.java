/*
 * Loads one page of a meter device's reading history for the history view. loadRecordHistory reads
 * the current user's identifiers, checks connectivity, then asks listMeterData for page curPage of
 * the device; the callback parses the response into MeterRecordHistory objects or forwards the
 * error text, and offline only a toast is shown.
 */
package com.meltevel.intellectualproperty.meter.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.MeterDataApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordHistory;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.meter.view.MeterRecordHistoryView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class MeterRecordHistoryPresenter extends ValueHolder<MeterRecordHistoryView> {
  private MeterDataApi meterManager;

  private Context context;

  public MeterRecordHistoryPresenter(Context context, MeterRecordHistoryView view) {
    this.context = context;
    setValue(view);
    meterManager = MeterDataApi.getInstance();
  }

  /**
   * isLoadingState gates both the show in onStart and the hides on error and completion, so a call
   * with false runs with no loading indicator at all, while a call with true pairs each show with
   * a hide.
   */
  public void loadRecordHistory(final int curPage, String deviceId, final boolean isLoadingState) {
    UserBean currentUser = App.getInstance().getCurrentUser();
    String punitId = currentUser.getPunitId();
    String pmuid = currentUser.getPmuid();
    if (NetworkUtils.isNetworkAvailable(context)) {
      meterManager.listMeterData(context, punitId, pmuid,
          deviceId, curPage, new ApiClient.RequestCallback() {

            @Override
            public void onError(String errCode, String errMsg) {
              if (null == value) return;
              if (isLoadingState) {
                value.hideLoading();
              }
              // The error reaches the view whether or not a loading message was shown.
              value.onError(errMsg);
            }

            @Override
            public void onComplete(String response) {
              if (null == value) return;
              ArrayList<MeterRecordHistory> meterRecords = JsonUtils.jsonToList(response, MeterRecordHistory.class);
              // The presenter keeps no list of earlier pages; each call hands only this page's
              // records to the view.
              value.showRecordHistory(meterRecords);
              if (isLoadingState) {
                value.hideLoading();
              }
            }

            @Override
            public void onStart() {
              if (null == value) return;
              if (isLoadingState) {
                value.showLoading(context.getString(R.string.geting));
              }
            }
          });
    } else {
      value.showToast(context.getString(R.string.net_unavailable));
    }
  }
}
