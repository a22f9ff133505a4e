/*
 * Draws one patrol member's recorded track on a Baidu map. The intent extra "data" holds
 * "pmuid,name". Once the presenter is ready, the name becomes the title, and pmuid with the
 * current user's punitId goes to MemberGpsPresenter.loadMemberGps. Points come back through
 * showMemberGps and drawTrack. drawTrack clears the map, joins the points with a polyline, marks
 * the start, end and middle nodes, and centres on the first point. The loading dialog opened in
 * initData closes after drawing or on showError.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduPatrolTrackActivity extends BaseMvpActivity<MemberGpsView, MemberGpsPresenter, BaseEvent> implements MemberGpsView {

    @BindView(R.id.bmapView)
    MapView mBmapView;


    private BaiduMap baiduMap;
    /**
     * Prefix for this class's log lines.
     */
    private String tag = "BaiduPatrolTrackActivity";

    private String title;
    /**
     * Holds the polyline from the latest drawTrack call with two or more points.
     */
    Polyline polyline;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected MemberGpsPresenter createPresenter() {
        return new MemberGpsPresenter(this, this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        showLoadingDialog();
    }

    @Override
    protected void onPresenterReady() {

        // Without the "data" extra no request is made.
        if (getIntent() != null && getIntent().hasExtra("data")) {
            try {
                String gpsBean = getIntent().getStringExtra("data");
                // For "42,Patroller A" pmuid is "42" and the title is "Patroller A". A value
                // without a comma makes ids[1] throw, which the catch absorbs, so nothing is
                // requested.
                String[] ids = gpsBean.split(",");
                String pmuid = ids[0];
                title = ids[1];
                setTitleText(title);
                LogUtil.error(tag + "pmuid:" + gpsBean);
                Map<String,String> params = new HashMap<String, String>();
                // The request is scoped to the logged-in user's punitId as well as the member id.
                params.put("punitId",App.getInstance().getCurrentUser().getPunitId());
                params.put("pmuid",pmuid);
                presenter.loadMemberGps(params);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    @Override
    public void initView() {

        baiduMap = mBmapView.getMap();

    }

    @Override
    protected void onDestroy() {
        // The MapView's lifecycle is forwarded so the map is torn down together with the activity.
        mBmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showMemberGps(final List<PatrolerGpsBean> gpsList) {

        // drawTrack touches the map and dialog, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                drawTrack(gpsList);
            }
        });

    }

    private void drawTrack(List<PatrolerGpsBean> gpsList) {
        LogUtil.error("good-----------------------addLine进来了");
        // A null list returns before anything is cleared or drawn.
        if (gpsList == null) {
            return;
        }
        LogUtil.error("good-----------------------addLine:" + gpsList.size());
        // Clearing first keeps a redraw from stacking on earlier overlays.
        baiduMap.clear();
        MarkerOptions ooA;
        MarkerOptions ooB;
        MarkerOptions ooC = null;
        List<LatLng> points = new ArrayList<LatLng>();
        BitmapDescriptor bdPoint = BitmapDescriptorFactory.fromAssetWithDpi("Icon_line_node.png");
        LatLng wes = null;
        LogUtil.error("good-----------------------开始时间");
        // Every point joins the polyline list, but node markers go only on interior points; with 4
        // points, indices 1 and 2 get node icons.
        for (int i = 0;i<gpsList.size();i++) {
            PatrolerGpsBean bean = gpsList.get(i);
            wes = new LatLng(Double.valueOf(bean.getLatitude()),Double.valueOf(bean.getLongitude()));
            points.add(wes);
            // The first and last points are skipped here because they get the start and end icons
            // below.
            if (i==0||i==gpsList.size()-1) {
                continue;
            }
            ooB = new MarkerOptions().position(wes).icon(bdPoint).zIndex(5);
            baiduMap.addOverlay(ooB);
        }
        if (points != null && points.size() > 0) {

            // A polyline needs at least two points; a single point gets only the end icon in the
            // else branch.
            if (points != null && points.size() >= 2) {
                //设置折线的属性

                OverlayOptions mOverlayOptionPolyline = new PolylineOptions().width(13)
                        .color(0xAAFF0000).points(points);
                //在地图上绘制折线
                polyline = (Polyline) baiduMap.addOverlay(mOverlayOptionPolyline);
                // zIndex 3 keeps the line beneath the markers, which use 5.
                polyline.setZIndex(3);

                BitmapDescriptor bdPointA = BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
                ooA = new MarkerOptions().position(points.get(0)).icon(bdPointA).zIndex(5);
                baiduMap.addOverlay(ooA);

                BitmapDescriptor bdPointC = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                ooC = new MarkerOptions().position(points.get(points.size()-1)).icon(bdPointC).zIndex(5);
                baiduMap.addOverlay(ooC);

            } else {
                // With one point the track is just its end marker.
                BitmapDescriptor bdPointC = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
                ooC = new MarkerOptions().position(points.get(0)).icon(bdPointC).zIndex(5);
                baiduMap.addOverlay(ooC);
            }


            MapStatus.Builder builder = new MapStatus.Builder();
            // The camera centres on the first point at zoom 18 and does not fit the whole track.
            builder.target(points.get(0)).zoom(18.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()) );

        } else {
            // An empty list draws nothing and only closes the dialog.
            dismissLoadingDialog();
            return;
        }
        dismissLoadingDialog();
        LogUtil.error("good-----------------------结束时间");
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and reused; show is skipped if it is already visible.
     */
    private void showLoadingDialog() {

        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }
}
