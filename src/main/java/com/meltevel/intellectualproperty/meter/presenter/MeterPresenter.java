/*
 * Drives the meter screen's remote calls: it uploads a reading, fetches a device's last and
 * current reading, and lists meter devices, rooms and units for the view. Every public method
 * first checks connectivity with the stored context and, if offline, only shows a toast; otherwise
 * it reads the current user's identifiers from the App singleton and hands a callback to one of
 * two request singletons. Each callback shows a loading message on start, hides it on error or
 * completion, and forwards error text through onError, skipping every view call while value is
 * null.
 */
package com.meltevel.intellectualproperty.meter.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.MeterDataApi;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.UnitBean;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterDevice;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.meter.view.MeterView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class MeterPresenter extends ValueHolder<MeterView> {
  /**
   * Request singleton behind the upload, last-reading and device-list calls, fetched once in the
   * constructor.
   */
  private MeterDataApi meterManager;
  /**
   * Request singleton used only for the room and unit lists.
   */
  private ResidentRequest unitManager;
  /**
   * Used for the connectivity check, passed to each request, and read again inside the callbacks
   * to resolve the loading and toast strings.
   */
  private Context context;

  public MeterPresenter(Context context, MeterView view) {
    this.context = context;
    // The view has to be stored here before any load method runs, because both the callbacks and
    // the offline branch reach it through value.
    setValue(view);
    meterManager = MeterDataApi.getInstance();
    unitManager = ResidentRequest.getInstance();
  }

  /**
   * Sends one reading for a device in a room; meterType, data and dataType go to the request
   * unchanged, together with the user's punitId and pmuid.
   */
  public void uploadReading(String roomId, String deviceId, int meterType,
                            double data, int dataType) {
    if (NetworkUtils.isNetworkAvailable(context)) {
      UserBean currentUser = App.getInstance().getCurrentUser();
      String punitId = currentUser.getPunitId();
      String pmuid = currentUser.getPmuid();
      meterManager.addMeterReading(context, punitId, pmuid, roomId, deviceId,
          meterType, data, dataType, new ApiClient.RequestCallback() {

            @Override
            public void onError(String errCode, String errMsg) {
              if (null == value) return;
              value.hideLoading();
              value.onError(errMsg);
            }

            @Override
            public void onComplete(String response) {
              if (null == value) return;
              value.onUploaded();
              value.hideLoading();
            }

            @Override
            public void onStart() {
              if (null == value) return;
              value.showLoading(context.getString(R.string.uping));
            }
          });
    } else {
      value.showToast(context.getString(R.string.net_unavailable));
    }
  }

  /**
   * Requests the previous and current reading of a device; isReal is not sent with the request but
   * is captured by the callback and given back to the view alongside the two values.
   */
  public void loadReadingDiff(String roomId, String deviceId, int meterType, int dataType, boolean isReal) {
    if (NetworkUtils.isNetworkAvailable(context)) {
      UserBean currentUser = App.getInstance().getCurrentUser();
      String punitId = currentUser.getPunitId();
      String pmuid = currentUser.getPmuid();
      meterManager.fetchLastMeterReading(context, punitId, pmuid, roomId,
          deviceId, meterType, dataType, new ApiClient.RequestCallback() {

            @Override
            public void onError(String errCode, String errMsg) {
              if (null == value) return;
              value.hideLoading();
              value.onError(errMsg);
            }

            @Override
            public void onComplete(String response) {
              if (null == value) return;
              // The response must be a JSON object whose lastData and curData fields are read as
              // boxed Double, so an absent field reaches showReadingDiff as null rather than 0;
              // for example {"lastData":12.5} gives lastDataD 12.5 and curDataD null.
              JSONObject object = JSON.parseObject(response);
              Double lastDataD = object.getDouble("lastData");
              Double curDataD = object.getDouble("curData");
              value.showReadingDiff(lastDataD, curDataD, isReal);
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

  /**
   * Lists the meter devices of one room for a meter type; unlike the reading calls it sends only
   * punitId, not pmuid.
   */
  public void loadMeterDevices(String roomId, int meterType) {
    if (NetworkUtils.isNetworkAvailable(context)) {
      UserBean currentUser = App.getInstance().getCurrentUser();
      String punitId = currentUser.getPunitId();
      meterManager.listMeterDevices(context, punitId, roomId, meterType, new ApiClient.RequestCallback() {

        @Override
        public void onError(String errCode, String errMsg) {
          if (null == value) return;
          value.hideLoading();
          value.onError(errMsg);
        }

        @Override
        public void onComplete(String response) {
          if (null == value) return;
          // The response has to be a JSON array that JsonUtils can turn into MeterDevice objects,
          // which go to the view as parsed.
          ArrayList<MeterDevice> meterDevices = JsonUtils.jsonToList(response, MeterDevice.class);
          value.showMeterDevices(meterDevices);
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

  /**
   * Lists the rooms of one unit through the resident request singleton rather than the meter one.
   */
  public void loadRooms(String unitId) {
    if (NetworkUtils.isNetworkAvailable(context)) {
      UserBean currentUser = App.getInstance().getCurrentUser();
      String punitId = currentUser.getPunitId();
      unitManager.getBuRooms(context, punitId, unitId, new ApiClient.RequestCallback() {

        @Override
        public void onError(String errCode, String errMsg) {
          if (null == value) return;
          value.hideLoading();
          value.onError(errMsg);
        }

        @Override
        public void onComplete(String response) {
          if (null == value) return;
          ArrayList<Room> rooms = JsonUtils.jsonToList(response, Room.class);
          value.showRooms(rooms);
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

  /**
   * Takes no arguments; the only per-user input to the request is the current user's punitId.
   */
  public void loadUnits() {
    if (NetworkUtils.isNetworkAvailable(context)) {
      UserBean currentUser = App.getInstance().getCurrentUser();
      String punitId = currentUser.getPunitId();
      unitManager.getBuUnits(context, punitId, "", new ApiClient.RequestCallback() {

        @Override
        public void onError(String errCode, String errMsg) {
          if (null == value) return;
          value.hideLoading();
          value.onError(errMsg);
        }

        @Override
        public void onComplete(String response) {
          if (null == value) return;
          ArrayList<UnitBean> units = JsonUtils.jsonToList(response, UnitBean.class);
          value.showUnits(units);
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
