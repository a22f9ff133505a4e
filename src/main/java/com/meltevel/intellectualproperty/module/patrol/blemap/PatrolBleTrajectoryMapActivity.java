/*
 * Shows a patroller's BLE track as markers on a floor-plan bitmap and refreshes it every two
 * minutes. initData starts RefreshTimer and asks PatrolTrackFetcher for track points.
 * onDetailLoaded and onDetailError then either request the plan through PmapPresenter, the first
 * time, or redraw on the cached mapBitmap. onStatusSuccess loads the plan URL with Glide, pads it
 * with 200 white pixels above and below, and draws one marker per dpId with merged stay times. A
 * valid search sets beginTime and endTime, which the refresh, the marker taps and the list button
 * reuse.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.module.patrol.PatrolDetailCallback;
import com.meltevel.intellectualproperty.module.patrol.PatrolStatusCallback;
import com.meltevel.intellectualproperty.module.patrol.PatrolTrackFetcher;
import com.meltevel.intellectualproperty.module.patrol.PmapPresenter;
import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DurationFormatter;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolBleTrajectoryMapActivity extends AppActivity<BaseEvent> implements PatrolStatusCallback, PatrolDetailCallback {

    /**
     * Shows the padded plan bitmap and its markers; the add and des buttons zoom it.
     */
    @BindView(R.id.map_view)
    BleMapView mMapView;

    @BindView(R.id.top_ll) RelativeLayout mTopLl;
    @BindView(R.id.search_ll) RelativeLayout mSearchRl;

    @BindView(R.id.choice_start_time_tv) TextView startTimeTv;

    @BindView(R.id.choice_end_time_tv) TextView endTimeTv;
    @BindView(R.id.note_tv)
    TextView mNoteTv;

    /**
     * Reused to dim the window to 0.7 alpha while a time picker is open and to restore 1 when it
     * closes.
     */
    WindowManager.LayoutParams windowParams;

    /**
     * Requests the floor plan; it is called only while mapBitmap is still null.
     */
    private PmapPresenter routePresenter;

    /**
     * Fetches track points with the parameter maps built in initData, RefreshTimer.onFinish and
     * the search click.
     */
    private PatrolTrackFetcher listPresenter;

    /**
     * Padded plan, cached after the first Glide load; once it is non-null, refreshes draw on it
     * instead of reloading the plan.
     */
    private Bitmap mapBitmap;

    /**
     * Id of the patroller whose track is shown, set in initView from the PatrolerBean extra or
     * else from the current user.
     */
    private String pmuId;

    //记录信息
    private PatrolerBean patroler;

    /**
     * Two-minute countdown whose onFinish refetches and restarts the same instance.
     */
    private RefreshTimer refreshTimer;


    /**
     * Created lazily by showLoading and reused for every later fetch.
     */
    private LoadingDialog loadingDialog;

    // 开始时间
    private String beginTime;
    // 结束时间
    private String endTime;

    /**
     * Runs 120000 ms with 1000 ms ticks (see initData); restarting in onFinish makes the refresh
     * repeat until onDestroy cancels it.
     */
    class RefreshTimer extends CountDownTimer {
        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 计时器计时结束
         */
        @Override
        public void onFinish() {
            showLoading();
            // With a search window set, the refresh repeats that window query, with timestamps
            // from DateUtils.toTimestamp; otherwise it asks for the default track for the unit and
            // patroller.
            if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
                Map<String, String> params = new HashMap<>();
                params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
                params.put("pmuid", pmuId);
                params.put("type", "3");
                params.put("beginTime", DateUtils.toTimestamp(beginTime, true));
                params.put("endTime", DateUtils.toTimestamp(endTime, true));
                listPresenter.fetchTracks(params);

            } else {
                Map<String, String> params = new HashMap<>();
                params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
                params.put("pmuid", pmuId);
                listPresenter.fetchTracks(params);

            }

            // Restarting here keeps the cycle going; refreshTimer is the outer field, which is
            // this same timer.
            refreshTimer.start();

        }

        /**
         * 计时器正在计时
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (mNoteTv != null) {
                // Seconds above 60 are shown as one minute plus the rest, e.g. 95000 ms gives 95
                // s, shown as 1分35秒; 45000 ms shows 45秒.
                if (millisUntilFinished / 1000 > 60) {
                    mNoteTv.setText("距下次自动刷新还有:1分" + ((millisUntilFinished / 1000) - 60) + "秒");
                } else {
                    mNoteTv.setText("距下次自动刷新还有:" + (millisUntilFinished / 1000) + "秒");
                }

            }

        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }

        // The dialog is still created but is not shown on a finishing or destroyed activity, where
        // showing it would fail.
        if (!isDestroyed() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Latest track points. Only a non-empty fetch replaces them, so an empty or failed fetch
     * redraws the previous points. mergeStayTimes also edits this list in place.
     */
    private List<PatrolerBean> patrolBeans = new ArrayList<>();

    @Override
    public void onStatusSuccess(final String json) {
        // Posted to the UI thread because it touches views. A missing "pmap" key throws
        // JSONException, which is printed, and any other exception is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONObject jsonObject = new JSONObject(json);
                    String pmap = jsonObject.getString("pmap");
                    Log.e("good", "mapUrl:" + pmap);

                    // The first time, Glide downloads the plan; after that the cached, already
                    // padded bitmap is reused.
                    if (mapBitmap == null) {
                        Glide.with(PatrolBleTrajectoryMapActivity.this)
                                .asBitmap()
                                .load(pmap)
                                //加载原始的bitmap
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                                        getActivity();

                                        File cacheDir = CacheDirs.getImageDir(PatrolBleTrajectoryMapActivity.this);
                                        File file = new File(cacheDir, "mapPath.png");
                                        String mapPath = file.getAbsolutePath();

                                        mapBitmap = bitmap;
                                        // 上下各留出200像素的白边
                                        Bitmap newbmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 400,
                                                Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(newbmp);  //在上面画的画布
                                        canvas.drawColor(Color.WHITE);
                                        canvas.drawBitmap(bitmap, 0, 200, null);

                                        // The padded bitmap is what gets cached, so the +200
                                        // offset in drawPatrolMarkers matches both the first draw
                                        // and later ones.
                                        mapBitmap = newbmp;

                                        drawPatrolMarkers(newbmp);
                                        mMapView.setBitmap(newbmp);
                                        mMapView.setVisibility(View.VISIBLE);
                                        hideLoading();
                                    }
                                });
                    } else {
                        drawPatrolMarkers(mapBitmap);
                        mMapView.setBitmap(mapBitmap);
                        hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onStatusError(String message) {
        // Only dismisses the dialog; the map and markers stay as they were.
        hideLoading();
    }

    /*
     * 绘制巡更记录的位置
     */
    private void drawPatrolMarkers(Bitmap mapBitmap) {
        List<PatrolerBean> list = patrolBeans;
        // Merges entries with the same dpId inside patrolBeans itself, summing their stay times,
        // so each location gets one marker.
        list = mergeStayTimes(list);
        if (list == null) {
            return;
        }
        int mWidth = mapBitmap.getWidth();
        int mHeight = mapBitmap.getHeight();

        for (final PatrolerBean record : list) {
            BleMapMarker item = new BleMapMarker();   //一个点覆盖物

            // Points with a zero left or top coordinate are treated as unplaced and get no marker.
            if (record.getMl() == 0 || record.getMt() == 0) {
                continue;
            }

            // Positions are stored as fractions of the padded bitmap, with 200 added to mt for the
            // top padding; e.g. ml 500 and mt 300 on a 1000x1200 bitmap give x 0.5 and y 0.4167.
            item.setX((float) record.getMl() / mWidth);
            item.setY((float) (record.getMt() + 200) / mHeight);

            item.setSubtitle(record.getDname());

            item.setLabel(record.getRealName());

            item.setTitle(record.getDpId());

            getContext2();

            // Each marker icon is the layout_text view, holding a stay-time badge and the dpId,
            // rendered to a bitmap.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_text, null);
            TextView mTextView = view.findViewById(R.id.num);
            TextView mContentTv = view.findViewById(R.id.device_id);
            RelativeLayout mContentRl = view.findViewById(R.id.ly_content);

            String timeNum = DurationFormatter.formatDurationClock(record.getStayTime());
            // A stay time that formats to "0" hides the badge with INVISIBLE, which keeps its
            // space, so every icon keeps the same size.
            if (timeNum.equals("0")) {
                mContentRl.setVisibility(View.INVISIBLE);
            } else {
                mContentRl.setVisibility(View.VISIBLE);
                mTextView.setText(DurationFormatter.formatDurationClock(record.getStayTime()));
            }

            LogUtil.error("停留时间 -------------- " + timeNum);
            mContentTv.setText(record.getDpId());

            item.setIcon(viewToBitmap(view));
            // A tap opens PatrolBleWordsDetailActivity with the comma-joined argument
            // "type_dpid,pmuId,label,subLabel", with beginTime and endTime appended when a search
            // window is set.
            item.setCallback((markerX, markerY, label, subLabel) -> {
                if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
                    Router.open(PatrolBleTrajectoryMapActivity.this, "activity://PatrolBleWordsDetailActivity/%s", "type_dpid," + pmuId + "," + label + "," + subLabel + "," + beginTime + "," + endTime);

                } else {
                    Router.open(PatrolBleTrajectoryMapActivity.this, "activity://PatrolBleWordsDetailActivity/%s", "type_dpid," + pmuId + "," + label + "," + subLabel);

                }


            });

            if (mMapView != null) {
                mMapView.addMarker(item);
            }
        }
    }

    /*
     * 将同一个位置点的停留时间进行累加
     */
    private List<PatrolerBean> mergeStayTimes(List<PatrolerBean> list) {
        try {
            // Each entry i absorbs the stay times of later entries with the same dpId, and those
            // entries are removed. j-- rechecks the index the removal shifted into. Example: dpIds
            // A, B, A with times 10, 5, 20 become A 30 and B 5. Other exceptions, such as a null
            // dpId, are swallowed and the list is returned partly merged.
            for (int i = 0; i < list.size(); i++) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (list.get(i).getDpId().equals(list.get(j).getDpId())) {
                        int stayTimes = list.get(i).getStayTime() + list.get(j).getStayTime();
                        LogUtil.error("统计停留时间  ----------------- " + stayTimes);
                        list.get(i).setStayTime(stayTimes);
                        list.remove(list.get(j));
                        j--;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return list;
    }

    /**
     * 视图转bitmap
     */
    public static Bitmap viewToBitmap(View view) {
        //必须调用measure和layout方法才能成功保存可视组件的截图
        //测量
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec
                (0, View.MeasureSpec.UNSPECIFIED));
        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


        // The UNSPECIFIED measure lets the view take its natural size, and layout gives it those
        // bounds; without both, the drawing cache would have no size.
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from fetching and restarting after the activity is gone.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patrol_trajectory;
    }

    @Override
    public void initData() {
        // Total is 120000 ms with onTick every 1000 ms, which drives the countdown note.
        refreshTimer = new RefreshTimer(120000, 1000);
        refreshTimer.start();
        routePresenter = new PmapPresenter(this, this);   //请求平面图
        listPresenter = new PatrolTrackFetcher(this, this);  //请求动态定位点

        // The first fetch has no time window; the loading dialog shown here is hidden in
        // onDetailLoaded or onDetailError.
        Map<String, String> params = new HashMap<>();
        params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        params.put("pmuid", pmuId);
        showLoading();
        listPresenter.fetchTracks(params);
    }

    //获取数据
    @Override
    public void onDetailLoaded(final List<PatrolerBean> trackBeans) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        hideLoading();
                        // Only a non-empty result replaces patrolBeans; otherwise the previous
                        // points are redrawn.
                        if (trackBeans != null && trackBeans.size() >0) {

                            Log.e("good", "时间段刷新了数据---------------------停留时间 ---------------" + trackBeans.get(0).getStayTime());
                            patrolBeans.clear();
                            patrolBeans.addAll(trackBeans);
                        }
                        // If the plan is not loaded yet, request it and let onStatusSuccess draw
                        // the markers; otherwise redraw on the cached bitmap.
                        if (mapBitmap == null) {
                            routePresenter.loadPmap();   //在地图上标记点
                        } else {
                            drawPatrolMarkers(mapBitmap);
                            mMapView.setBitmap(mapBitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    @Override
    public void onDetailError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // Even when the fetch fails, the plan is still requested or the previous points
                // are redrawn.
                if (mapBitmap == null) {
                    routePresenter.loadPmap();
                } else {
                    drawPatrolMarkers(mapBitmap);
                    mMapView.setBitmap(mapBitmap);
                    hideLoading();
                }
            }
        });
    }

    @Override
    public void initView() {
        // With a PatrolerBean extra, that patroller's track and name are shown; without one, the
        // current user's own route is shown.
        if (getIntent() != null && getIntent().hasExtra("PatrolerBean")) {
            patroler = (PatrolerBean) getIntent().getSerializableExtra("PatrolerBean");
            pmuId = patroler.getId();
            setTitleText(patroler.getRealName());
        } else {
            pmuId = App.getInstance().getCurrentUser().getPmuid();
            setTitleText(getString(R.string.patrol_map_route));
        }
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.patrol_list);
    }


    @OnClick({
            R.id.choice_start_time_tv, R.id.choice_end_time_tv, R.id.search_rl, R.id.des,
            R.id.add, R.id.title_left_iv, R.id.title_right_iv, R.id.filter_tv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                mMapView.zoomIn();
                break;
            case R.id.des:
                mMapView.zoomOut();
                break;

            //进行搜索
            case R.id.search_rl:
                // Closes the panel first, so it stays closed even when validation fails.
                mSearchRl.setVisibility(View.GONE);
                String begin = startTimeTv.getText().toString();
                String end = endTimeTv.getText().toString();

                if (StringUtils.isEmpty(begin)) {
                    showToast2("开始时间不能为空");
                    return;
                }

                if (StringUtils.isEmpty(end)) {
                    showToast2("结束时间不能为空");
                    return;
                }

                // Both times are compared as numeric timestamps, not as text.
                Long beginStamp = Long.valueOf(DateUtils.toTimestamp(begin, true));
                Long endStamp = Long.valueOf(DateUtils.toTimestamp(end, true));

                // Equal start and end are accepted; only a start later than the end is rejected.
                if (beginStamp > endStamp) {
                    showToastRes(R.string.patrol_date_error);
                    return;
                }
                // Stored only after validation, so a rejected search leaves the previous window in
                // effect for the refresh, the taps and the list button.
                beginTime = begin;
                endTime = end;

                showLoading();

                Map<String, String> params = new HashMap<>();
                params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
                params.put("pmuid", pmuId);
                params.put("type", "3");
                params.put("beginTime", DateUtils.toTimestamp(beginTime, true));
                params.put("endTime", DateUtils.toTimestamp(endTime, true));
                listPresenter.fetchTracks(params);


                break;
            // 3: 选择开始时间
            case R.id.choice_start_time_tv:
                // The values 3 and 4 become timeType, which SetTimeRunnable maps to the start and
                // end text views.
                showTimePicker(3, view);
                break;

            // 4: 选择结束时间
            case R.id.choice_end_time_tv:
                showTimePicker(4, view);
                break;

            //过滤弹出框
            case R.id.filter_tv:
                if (mSearchRl.getVisibility() == View.VISIBLE) {
                    mSearchRl.setVisibility(View.GONE);
                } else {
                    mSearchRl.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.title_left_iv:
                finish();
                break;
            //搜索的时间段内的点位线路
            case R.id.title_right_iv:
                // The list button opens PatrolBleWordsDetailActivity with type_default and pmuId,
                // plus the search window when one is set.
                if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
                    Router.open(this, "activity://PatrolBleWordsDetailActivity/%s", "type_default," + pmuId + "," + beginTime + "," + endTime);

                } else {
                    Router.open(this, "activity://PatrolBleWordsDetailActivity/%s", "type_default," + pmuId);

                }
                break;
        }
    }

    private void showTimePicker(int time, View view) {
        TimePickCallback timePickCallback = new TimePickCallback(this, time);
        TimePickerPopup datePickerPopup = new TimePickerPopup(this, timePickCallback, true);
        // The window is dimmed to 0.7 while the picker is open; the dismiss listener reads the
        // attributes again and restores alpha 1.
        datePickerPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        getWindow().setAttributes(windowParams);
        datePickerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }

}
