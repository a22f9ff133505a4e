/*
 * Loads the reading records of one meter device in one room and hands them to the detail view.
 * loadRecordDetails reads punitId and pmuid from the current user, then, if the network is up,
 * calls listMeterDetails with a callback that shows a loading message on start, hides it on error
 * or completion, and passes either the parsed list or the error text to the view; offline, it only
 * shows a toast.
 */
package com.meltevel.intellectualproperty.meter.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.MeterDataApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordDetail;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.meter.view.MeterRecordDetailView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class MeterRecordDetailPresenter extends ValueHolder<MeterRecordDetailView> {
  private MeterDataApi meterManager;
  /**
   * Used for the connectivity check, passed to the request, and read inside the callback for the
   * loading text.
   */
  private Context context;

  public MeterRecordDetailPresenter(Context context, MeterRecordDetailView view) {
    this.context = context;
    setValue(view);
    meterManager = MeterDataApi.getInstance();
  }

  public void loadRecordDetails(String roomId, String deviceId, int meterType) {
    // The user's identifiers are read before the connectivity check, unlike in MeterPresenter, so
    // this lookup runs even when the request is then skipped.
    UserBean currentUser = App.getInstance().getCurrentUser();
    String punitId = currentUser.getPunitId();
    String pmuid = currentUser.getPmuid();
    if (NetworkUtils.isNetworkAvailable(context)) {
      meterManager.listMeterDetails(
          context, punitId, pmuid, roomId,
          deviceId, meterType, new ApiClient.RequestCallback() {

            @Override
            public void onError(String errCode, String errMsg) {
              if (null == value) return;
              value.hideLoading();
              value.onError(errMsg);
            }

            @Override
            public void onComplete(String response) {
              if (null == value) return;
              ArrayList<MeterRecordDetail> meterRecordDetails = JsonUtils.jsonToList(response, MeterRecordDetail.class);
              value.showRecordDetails(meterRecordDetails);
              value.hideLoading();
            }

            @Override
            public void onStart() {
              if (null == value) return;
              value.showLoading(context.getString(R.string.geting));
            }
          });
    } else {
      value.showToast(context.getString(R.string.net_unavailable));
    }
  }
}
