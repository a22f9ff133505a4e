/*
 * Main patrol map: it shows the user's own position from GpsTracker and a labelled marker for
 * every member returned by PatrolerGpsPresenter. initData builds the presenter and requests all
 * members, and each result becomes a marker carrying its bean. Tapping a marker, or receiving
 * GET_MEMBER_GPS from the list screen, opens BaiduPatrolTrackActivity with "pmuid,name". The first
 * location fix sets the static currentLatLng, which BaiduMapDetailAdapter reads for distances, and
 * the right title icon opens that list screen. initListener relies on baiduMap from initView.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;

import java.util.ArrayList;
import java.util.List;

public class PatrolBaiduMapActivity extends AppActivity<BaseEvent> implements GpsTracker.LocationCallback,PatrolerGpsView {

    @BindView(R.id.bmapView)
    MapView mBmapView;

    private BaiduMap baiduMap;
    /**
     * Never changed in this class, so every location update reports direction 0.
     */
    private int direction = 0;
    private MyLocationConfiguration.LocationMode locationMode;
    private double latitude = 0;
    private double longitude = 0;
    private MyLocationData locationData;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_map;
    }


    @Override
    public void initData() {

        List<PatrolerGpsBean> members = new ArrayList<PatrolerGpsBean>();
        // This class extends AppActivity, so it creates its presenter itself instead of through
        // createPresenter.
        presenter = new PatrolerGpsPresenter(this,this);
        showLoadingDialog();
        // Two empty arguments request members without a name filter.
        presenter.loadPatrolerGps("","");

    }

    @Override
    public void initListener() {


        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                Bundle extraInfo = marker.getExtraInfo();
                // The bean comes from the "data" extra that showPatrolerGps puts on each member
                // marker.
                PatrolerGpsBean serializable = (PatrolerGpsBean) extraInfo.getSerializable("data");
                // The %s slot gets "pmuid,realName", which BaiduPatrolTrackActivity splits on the
                // comma; returning false leaves the map's default marker handling in place.
                Router.open(PatrolBaiduMapActivity.this, "activity://BaiduPatrolTrackActivity/%s", serializable.getPmuid() + "," + serializable.getRealName());

                return false;
            }
        });
    }

    @Override
    public void showPatrolerGps(final List<PatrolerGpsBean> gpsList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The map is not cleared first, so each call adds these markers on top of existing
                // ones.
                for(PatrolerGpsBean bean : gpsList) {
                    // Each marker icon is a bitmap of an inflated layout_text view showing the
                    // member's name.
                    View view = LayoutInflater.from(PatrolBaiduMapActivity.this).inflate(R.layout.layout_text, null);
                    TextView num = view.findViewById(R.id.num);
                    TextView device_id = view.findViewById(R.id.device_id);
                    num.setText(bean.getRealName());
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                    LatLng gps = new LatLng(Double.valueOf(bean.getLatitude()),Double.valueOf(bean.getLongitude()));
                    MarkerOptions ooC = new MarkerOptions().position(gps).icon(bitmapDescriptor).zIndex(5);
                    Bundle data = new Bundle();
                    data.putSerializable("data",bean);
                    ooC.extraInfo(data);
                    baiduMap.addOverlay(ooC);
                }

                //移动到当前位置
                if (currentLatLng != null) {
                    // The map moves to the user's position only if a location fix has already
                    // arrived.
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(currentLatLng);
                    baiduMap.setMapStatus(msu);
                }

                dismissLoadingDialog();
            }
        });

    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType() ) {
            // Posted by BaiduMapDetailAdapter when a row's query button is tapped; it opens the
            // same track screen as a marker tap.
            case  GET_MEMBER_GPS:
                PatrolerGpsBean beanGps = (PatrolerGpsBean) event.getPayload();
                Router.open(PatrolBaiduMapActivity.this, "activity://BaiduPatrolTrackActivity/%s",
                        beanGps.getPmuid() + "," + beanGps.getRealName());
                break;
        }
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.patrol_room_out_location));
        baiduMap = mBmapView.getMap();
        // Enables the location layer that onLocation feeds with MyLocationData.
        baiduMap.setMyLocationEnabled(true);
        setTitleRightImage(R.mipmap.patrol_list);
        setTitleRightVisibility(View.VISIBLE);

        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                locationMode, true, null));

        GpsTracker gpsTracker = GpsTracker.getInstance();
        // Location fixes from the shared GpsTracker are delivered to onLocation.
        gpsTracker.setListener(this);

    }

    @Override
    public void showError(String message) {
        dismissLoadingDialog();
    }

    /**
     * Only the first fix moves the camera; later fixes only update the location dot.
     */
    boolean firstLocate = true;
    @Override
    public void onLocation(BDLocation location) {
        if (location == null || mBmapView == null) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        float radius = location.getRadius();
        // The accuracy circle uses the fix's radius, in metres.
        locationData = new MyLocationData.Builder().accuracy(location.getRadius())
                .direction(direction).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        baiduMap.setMyLocationData(locationData);

        LogUtil.error("map---定位成功"+latitude+"/"+longitude);
        if (firstLocate) {
            LogUtil.error("map---isFirstLoc");
            firstLocate = false;
            // currentLatLng is static, so it persists beyond this activity and is set only on an
            // instance's first fix.
            currentLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(currentLatLng).zoom(18.0f);

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()) );

        }

    }

    /**
     * Shared with BaiduMapDetailAdapter for distances; it stays null until the first location fix.
     */
    public static LatLng currentLatLng;

    private PatrolerGpsPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView and @OnClick members to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The location layer is turned off before the MapView is destroyed.
        baiduMap.setMyLocationEnabled(false);
        mBmapView.onDestroy();
        super.onDestroy();
        dismissLoadingDialog();
    }

    @OnClick({R.id.title_left_iv, R.id.title_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_iv:
                // Opens the member list, whose query button finishes it and posts GET_MEMBER_GPS
                // back to this screen.
                Router.open("activity://BaiduMapDetailActivity", "");
                break;
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    /**
     * The dialog is created once and reused; unlike the track screen, show is called without
     * checking isShowing.
     */
    private void showLoadingDialog() {
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
    }

}
