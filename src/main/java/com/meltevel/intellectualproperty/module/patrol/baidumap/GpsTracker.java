/*
 * Gets a Baidu location fix on a timer and sends it to the server, or stores it locally when it
 * cannot be sent. The constructor starts a daemon Timer that, on each tick, registers the receiver
 * and starts the LocationClient. When a fix arrives, the receiver stores the coordinates, passes
 * them to any LocationCallback, builds a GpsBean in uploadLocation and then stops the client, so
 * each tick yields one fix. Uploads go through GpsUploadPresenter, which calls onUploadSuccess or
 * onUploadFailed on this object. A success sets lastUploadTime, which throttles later uploads to
 * the configured interval in minutes.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.bean.Config;
import com.meltevel.intellectualproperty.greendao.entity.GpsBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsTracker implements GpsUploadView{

    /**
     * Period in milliseconds between timer ticks, each of which starts one location request; the
     * first tick runs 2000 ms after startTimer.
     */
    private int intervalMs = 30000;
    /**
     * Static, so cancelTimer on any instance cancels the timer most recently scheduled by any
     * instance.
     */
    private static Timer timer;
    private String tag = "MyLocation";
    private double latitude = 0;// 纬度
    private double longitude = 0;// 经度
    public LocationCallback listener;
    private TimerTask timerTask;// 定位定时任务
    public LocationClient locationClient;
    public LocationReceiver locationReceiver;
    /**
     * Epoch seconds of the last successful upload; it starts at 0, so on the first check the
     * elapsed time equals the whole current epoch time.
     */
    private long lastUploadTime;
    private GpsUploadPresenter uploadPresenter;

    /**
     * Holds only the bean built by the latest uploadLocation call, so onUploadFailed saves the
     * record that matches the request at index 0.
     */
    private List<GpsBean> pendingGps;

    public static GpsTracker instance;

    /**
     * Creates the shared tracker lazily under a class lock; because the constructor schedules the
     * timer, the first call also starts periodic location.
     */
    public static GpsTracker getInstance(){
        synchronized (GpsTracker.class){
            if (instance == null){
                instance = new GpsTracker();
            }
        }
        return instance;
    }

    public GpsTracker(){
        locationReceiver = new LocationReceiver();
        locationClient = new LocationClient(Utils.getApp());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");       //设置坐标类型
        // Asks the SDK for a fix every 60 seconds while started, though the receiver stops the
        // client after each fix it handles.
        option.setScanSpan(60 * 1000);
        locationClient.setLocOption(option);
        uploadPresenter = new GpsUploadPresenter(Utils.getApp(), this);

        pendingGps = new ArrayList<>();
        startTimer();
    }

    /** 开启定时定位服务*/
    private void startTimer() {
        // Cancelling first means a repeated startTimer call leaves one scheduled timer rather than
        // two.
        cancelTimer();
        timerTask = new LocationTimerTask();
        // A daemon timer, so its thread does not keep the process alive on its own.
        timer = new Timer(true);
        timer.schedule(timerTask, 2000, intervalMs);
        LogUtil.error("开启动定位任务....... 定时心跳时间");
    }

    /** 取消定时定位服务*/
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
    }

    private class LocationTimerTask extends TimerTask{
        @Override
        public void run() {
            LogUtil.error("定位任务 定时任务 ----------------------->  ");
            startLocation();
        }
    }

    /** 上传GPS */
    private void uploadLocation(){
        try{
             // Clearing first keeps the pending list at the single bean built below, which is the
             // one onUploadFailed stores.
             pendingGps.clear();
            GpsBean gpsBean = new GpsBean();
            UserBean userBean = App.getInstance().getCurrentUser();
            gpsBean.setPunitId(userBean.getPunitId());
            gpsBean.setPmuid(userBean.getPmuid());
            gpsBean.setPDate(DateUtils.currentTimestampString());
            gpsBean.setLongitude("" + longitude);
            gpsBean.setLatitude("" + latitude);
            pendingGps.add(gpsBean);

            // Upload interval in minutes: 2 unless a Config is saved under "config_key". With 2,
            // an upload needs more than 120 seconds since lastUploadTime.
            long gpsUploadTime = 2;
            Config config = (Config) GuardPrefs.getObject(Utils.getApp(), "config_key");
            if (config != null)
                gpsUploadTime = config.getGpsUploadTime();
            // Seconds since the last successful upload. For example, a success at t=1000 and a fix
            // at t=1100 gives 100, which is not over 120, so the fix is neither sent nor stored.
            long curentTime = currentTimeSeconds() - lastUploadTime;
            LogUtil.error(tag + "curentTime："+ curentTime +"gps上传时间间隔 --------------- " + gpsUploadTime);

            if (curentTime > gpsUploadTime * 60 && NetworkUtils.isNetworkAvailable(Utils.getApp())){
                Map<String, String> params = new HashMap<>();
                params.put("punitId", userBean.getPunitId());
                params.put("pmuid", userBean.getPmuid());
                params.put("pDate", DateUtils.currentTimestampString());
                // Double.toString uses exponent form for magnitudes below 10^-3 or at or above
                // 10^7, such as 1.0E-4. Such coordinates are not sent, so no upload callback
                // follows for this fix.
                if (!isScientific(longitude + "") && !isScientific(latitude + "")) {
                    params.put("longitude", longitude + "");
                    params.put("latitude", latitude + "");
                    // Type 1 selects the single-coordinate endpoint; the reply comes back through
                    // onUploadSuccess or onUploadFailed on this tracker.
                    uploadPresenter.uploadGps(params, 1);
                }
            }

            //当前上传gps时间  减去  上次上传gps时间
            if (currentTimeSeconds() - lastUploadTime > gpsUploadTime * 60  && !NetworkUtils.isNetworkAvailable(Utils.getApp())){
                // When the interval has passed but no network is available, the fix goes into the
                // local GpsBean table instead of being sent.
                App.getInstance().getDaoSession().getGpsBeanDao().insert(gpsBean);
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 上传成功回调 */
    @Override
    public void onUploadSuccess(String msg) {
        // Set before parsing, so the throttle window restarts even if the reply body cannot be
        // read.
        lastUploadTime = currentTimeSeconds();
            try{
            JSONObject jsonObject = new JSONObject(msg);
            // getString throws JSONException if the key is missing, which leaves the stored user
            // unchanged.
            String gpsUploadTimeStr = jsonObject.getString("gpsUploadTime");    //修改gps上传时间间隔
            UserBean userBean = App.getInstance().getCurrentUser();
            userBean.setGpsUploadTime(gpsUploadTimeStr);
            // Persists the server's interval on the user record; uploadLocation reads its interval
            // from the Config preference, not from this field.
            App.getInstance().getDaoSession().getUserBeanDao().update(userBean);
        }catch (JSONException e){
            e.printStackTrace();
        }catch (Exception e){

        }
    }

    /** 上传回调*/
    @Override
    public void onUploadFailed(String error) {
        // 保存gps
        try {
            // Saves the bean from the latest uploadLocation call; an empty list makes get(0)
            // throw, which the catch absorbs.
            App.getInstance().getDaoSession().getGpsBeanDao().insert(pendingGps.get(0));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Whole seconds since the epoch, the unit compared against lastUploadTime.
     */
    public long currentTimeSeconds() {
        return (System.currentTimeMillis() / 1000);
    }

    /** 启动定位 */
    public void startLocation() {
        if (locationClient != null){
            // Registers the same receiver on each start; stopLocation unregisters it after each
            // handled fix.
            locationClient.registerLocationListener(locationReceiver);
            locationClient.start();
        }
    }

    public void setListener(LocationCallback listener){
        // Starts a request immediately; the listener field then receives every later fix until it
        // is replaced.
        startLocation(); //开启定位
        this.listener = listener;
    }

    /** 停止定位 */
    public void stopLocation() {
        if (locationClient != null){
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationReceiver);
        }
    }

    /** 定位回调 */
    public interface LocationCallback {
        void onLocation(BDLocation location);
    }

    /** 定位接收器 */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null delivery returns without uploading or stopping the client.
            if (location == null)
                return;
            LogUtil.error( "GPS 定位回调 ------------------  ");
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            if (listener != null)
                listener.onLocation(location);
            // Uploading and then stopping gives one upload attempt per timer tick, and the client
            // stays idle until the next tick restarts it.
            uploadLocation();
            stopLocation();
        }

    }

    /**
     * Matches exponent notation such as 1.0E-4 or -3.5e7, the form Double.toString produces for
     * very small or very large values.
     */
    static Pattern scientificPattern = Pattern.compile("^((-?\\d+.?\\d*)[Ee]{1}(-?\\d+))$");
    public static boolean isScientific(String number) {
        return scientificPattern.matcher(number).matches();
    }

}
