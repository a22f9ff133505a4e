/*
 * Shows a floor-plan image with one tappable marker per patrol device location and refreshes it
 * every 15 seconds. initData asks PatrolLogPresenter for the patroller list, and onWordsLoaded
 * stores it. On the first load, on each refresh, or before any filter is chosen, the list result
 * triggers PmapPresenter to fetch the map address; onStatusSuccess then downloads the image, pads
 * it and adds the markers. After a time filter is chosen, later list results redraw markers on the
 * cached bitmap without reloading the image. Tapping a marker or the title's right icon opens
 * PatrolBleMapDetailActivity with a TypeBean describing the query.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PatrolerBean;
import com.meltevel.intellectualproperty.bean.TypeBean;
import com.meltevel.intellectualproperty.module.patrol.FilterPopWindow;
import com.meltevel.intellectualproperty.module.patrol.PatrolStatusCallback;
import com.meltevel.intellectualproperty.module.patrol.PatrolWordsCallback;
import com.meltevel.intellectualproperty.module.patrol.PmapPresenter;
import com.meltevel.intellectualproperty.module.patrol.PatrolLogPresenter;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.DurationFormatter;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the map address through PatrolStatusCallback and the patroller list through
 * PatrolWordsCallback, and both are handled on the UI thread.
 */
public class PatrolBleMapActivity extends AppActivity<BaseEvent> implements PatrolStatusCallback, PatrolWordsCallback {

    @BindView(R.id.map_view)
    BleMapView mMapView;
    @BindView(R.id.note_tv)
    TextView mNoteTv;
    @BindView(R.id.speak_tv)
    TextView mSpeakTv;

    private FilterPopWindow filterPopWindow;
    WindowManager.LayoutParams windowParams;
    private PmapPresenter dataPresenter;
    private PatrolLogPresenter taskPresenter;
    /**
     * Latest patroller list from the presenter; mergeSameDevices rewrites this same list in place
     * when markers are drawn.
     */
    private List<PatrolerBean> patrolers = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * The padded map kept after download, so filtered results can place markers on it without
     * fetching the image again.
     */
    private Bitmap mapBitmap;
    private CountdownRefreshTimer refreshTimer;
    /**
     * Set once a filter value is picked and never reset, so from then on list results reuse
     * mapBitmap whenever it exists.
     */
    private boolean filterApplied = false;
    /**
     * Starts at "30", the same time value initData sends first; it is forwarded to the detail
     * screen and to every timed refresh.
     */
    private String filterTime = "30";

    /**
     * Counts down in the note text and, when it finishes, re-queries the list and starts itself
     * again, giving a repeating refresh loop that only onPause or onDestroy stops.
     */
    class CountdownRefreshTimer extends CountDownTimer {

        public CountdownRefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, so 14600 ms left shows as 14.
            mNoteTv.setText(millisUntilFinished / 1000 + "秒后自动刷新");
        }

        @Override
        public void onFinish() {
            showLoading();
            // An empty filterTime uses query type 1 with no time; otherwise type 2 is sent with
            // the current filter time.
            if (StringUtils.isEmpty(filterTime))
                taskPresenter.queryPatrolers("", "", "", 1);
            else taskPresenter.queryPatrolers("", filterTime, "", 2);
            // Restarting here is what makes the refresh repeat; the result comes back through
            // onWordsLoaded.
            refreshTimer.start();
        }
    }

    @Override
    public void onStatusSuccess(final String json) {
        // Posted to the UI thread because the result touches views and starts a Glide load.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(json);
                    // getString throws JSONException when "pmap" is absent, and then no map is
                    // drawn.
                    String mapUrl = object.getString("pmap");
                    Log.e("good", "mapUrl:" + mapUrl);
                    Glide.with(PatrolBleMapActivity.this)
                            .asBitmap()
                            .load(mapUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    getActivity();
                                    File dir = CacheDirs.getImageDir(PatrolBleMapActivity.this);
                                    String path = new File(dir, "mapPath.png").getAbsolutePath();
                                    // White band of 200px above and below the downloaded map
                                    Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + 400, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(result);
                                    canvas.drawColor(Color.WHITE);
                                    // The map sits at y = 200, so a 1000×800 image becomes
                                    // 1000×1200 with its content from 200 to 1000; drawMarkers
                                    // adds the same 200 to each top coordinate.
                                    canvas.drawBitmap(bitmap, 0, 200f, null);
                                    // Cached before markers are added so filtered results can
                                    // reuse this padded bitmap later.
                                    mapBitmap = result;
                                    drawMarkers(result);
                                    mMapView.setBitmap(result);
                                    mMapView.setVisibility(View.VISIBLE);
                                    dismissLoading();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onStatusError(String message) {
        dismissLoading();
    }

    /**
     * Places markers as fractions of the padded bitmap's size, so they stay in place when the view
     * scales. The bitmap is used only for its dimensions and is not drawn on.
     */
    private void drawMarkers(Bitmap bitmap) {
        List<PatrolerBean> processed = mergeSameDevices(patrolers);
        if (processed == null) return;

        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        for (PatrolerBean bean : processed) {
            BleMapMarker marker = new BleMapMarker();

            // A zero in either coordinate counts as no position.
            boolean flag = (bean.getMl() == 0) | (bean.getMt() == 0);

            // An entry with a zero left or top coordinate has no position and gets no marker.
            if (flag) continue;
            // Only the height was padded, so x is a plain ratio: ml = 500 on a 1000-wide bitmap
            // gives 0.5.
            marker.setX((float) bean.getMl() / (float) bw);
            // The 200 px top band is added back, so mt = 400 on a 1200-high padded bitmap gives
            // (200 + 400) / 1200 = 0.5.
            int v = 200 + bean.getMt();
            float y = (float) v / (float) bh;
            marker.setY(y);
            marker.setSubtitle(bean.getDname());
            marker.setLabel(bean.getRealName());
            marker.setTitle(bean.getDpId());

            getContext2();
            View markerView = LayoutInflater.from(this).inflate(R.layout.layout_text, null);
            TextView num = (TextView) markerView.findViewById(R.id.num);
            TextView deviceId = (TextView) markerView.findViewById(R.id.device_id);
            String time = DurationFormatter.formatDurationClock(bean.getStayTime());
            // A group merged past three people shows its names with a total count; otherwise the
            // name is followed by the formatted stay time unless that time formats as "0".
            if (bean.getCount() > 3) {
                num.setText(bean.getRealName() + "...（共" + bean.getCount() + "人）");
            } else {
                if (!time.equals("0"))
                    num.setText(bean.getRealName() + " " + time);
                else
                    num.setText(bean.getRealName());
            }

            deviceId.setText(bean.getDpId());
            // The inflated label layout is rendered to a bitmap and used as the marker's icon.
            marker.setIcon(viewToBitmap(markerView));

            // A tap opens the detail list for one device ("dp_id" type), keeping the current time
            // filter.
            marker.setCallback(new BleMapMarker.BleMarkerCallback() {
                @Override
                public void onMarkerSelected(int x, int y, String id, String title) {
                    TypeBean typeBean = new TypeBean();
                    typeBean.setType("dp_id");
                    typeBean.setTime(filterTime);
                    typeBean.setName(title);
                    typeBean.setDpId(id);
                    RouteRequest request = Router.build("activity://PatrolBleMapDetailActivity");
                    request.withObject("TypeBean", typeBean);
                    request.open();
                }
            });
            mMapView.addMarker(marker);
        }
    }

    // Merges entries sharing a device id; past three names only the count grows
    private List<PatrolerBean> mergeSameDevices(List<PatrolerBean> data) {
        int n;
        try {
            // Every entry after i with the same device id is folded into i and removed, so each id
            // ends up once. Removing shifts later items left, so j-- re-checks the item that moved
            // into slot j.
            for (int i = 0; i < data.size(); i++) {
                n = i + 1;
                for (int j = n; j < data.size(); j++) {
                    if (data.get(i).getDpId().equals(data.get(j).getDpId())) {
                        String name = data.get(i).getRealName();
                        int count = data.get(i).getCount() + 1;
                        // Once the incremented count passes three, the name is left unchanged and
                        // only the count rises, which keeps the label short.
                        if (count > 3)
                            data.get(i).setRealName(name);
                        else
                            data.get(i).setRealName(name + "，" + data.get(j).getRealName());
                        data.get(i).setCount(count);
                        data.remove(data.get(j));
                        j--;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // The list is returned on error as well, with whatever merges were done before the
            // exception.
            return data;
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Clears old markers before new ones are added; it does nothing until a map has been
     * downloaded.
     */
    private void redrawMap() {
        if (mapBitmap != null) {
            mMapView.clearMarkers();
            mMapView.setBitmap(mapBitmap);
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its natural size, and layout must run before
     * the drawing cache can be built. The returned bitmap is the view's own drawing cache.
     */
    public static Bitmap viewToBitmap(View view) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public void initData() {
        // Both presenters report back to this activity; the first query is type 2 with "30",
        // matching filterTime's starting value.
        dataPresenter = new PmapPresenter(this, this);
        taskPresenter = new PatrolLogPresenter(this, this);
        showLoading();
        taskPresenter.queryPatrolers("", "30", "", 2);
        LogUtil.error("进入社区地图，首次请求一次接口 ----------------> ");
    }

    @Override
    public void initListener() {
        // Picking a value stores it for refreshes and detail screens, marks the filter as applied
        // and re-queries with type 2.
        filterPopWindow = new FilterPopWindow(this, new FilterPopWindow.OnTimeFilterListener() {
            @Override
            public void onFilterValue(String value) {
                filterTime = value;
                LogUtil.error("good time=" + value);
                filterApplied = true;
                showLoading();
                taskPresenter.queryPatrolers("", value, "", 2);
            }

            @Override
            public void onFilterLabel(String label) {
            }
        });
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.patrol_ble_location));
        setTitleRightImage(R.mipmap.patrol_list);
        setTitleRightVisibility(View.VISIBLE);
    }

    @Override
    public void onWordsError(String message) {
        dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The timer and map view are released here; any exception during cleanup is only
            // printed.
            refreshTimer.cancel();
            if (mMapView != null) mMapView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops the refresh while the screen is hidden; onResume starts the countdown
        // again from 15 seconds.
        refreshTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once at 15 s with 1 s ticks and reused on every resume.
        if (refreshTimer == null)
            refreshTimer = new CountdownRefreshTimer(15000, 1000);
        refreshTimer.start();

        // Brings the speak toggle's icon back into line with its current text.
        if (getString(R.string.patrol_ble_show_speak).equals(mSpeakTv.getText().toString())) {
            setDrawableLeft(mSpeakTv, R.mipmap.hide);
        } else {
            setDrawableLeft(mSpeakTv, R.mipmap.display);
        }
    }

    private void setDrawableLeft(TextView targetView, int image) {
        if (targetView != null) {
            Drawable drawable = getResources().getDrawable(image);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            targetView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(getString(R.string.geting));
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        // The dialog is only shown while the activity is neither destroyed nor finishing, because
        // refresh callbacks can arrive late.
        if (!isDestroyed() && !isFinishing())
            loadingDialog.show();
    }

    @Override
    public void onWordsLoaded(final List<PatrolerBean> list) {
        // A null list is ignored, so the old markers and the loading dialog stay as they are.
        if (list != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Old markers are cleared before the list is replaced, so markers from an
                        // earlier result do not build up.
                        redrawMap();
                        patrolers.clear();
                        patrolers.addAll(list);
                        // With a filter applied and a cached map, markers are redrawn at once;
                        // otherwise the map address is fetched and onStatusSuccess draws the
                        // markers after the download.
                        if (filterApplied && mapBitmap != null) {
                            dismissLoading();
                            if (mapBitmap != null) {
                                drawMarkers(mapBitmap);
                                mMapView.setBitmap(mapBitmap);
                            }
                        } else {
                            dataPresenter.loadPmap();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @OnClick({R.id.title_right_iv, R.id.title_left_iv, R.id.filter_tv, R.id.add, R.id.des, R.id.speak_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right_iv:
                TypeBean typeBean = new TypeBean();
                // The "delay" type asks the detail screen for the full list, using the current
                // filter time.
                typeBean.setType("delay");
                typeBean.setTime(filterTime);
                RouteRequest request = Router.build("activity://PatrolBleMapDetailActivity");
                request.withObject("TypeBean", typeBean);
                request.open();
                break;
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.filter_tv:
                // Window alpha is set to 1 both when the popup opens and when it closes.
                filterPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
                filterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        windowParams = getWindow().getAttributes();
                        windowParams.alpha = 1f;
                        getWindow().setAttributes(windowParams);
                    }
                });
                break;
            case R.id.add:
                mMapView.zoomIn();
                break;
            case R.id.des:
                mMapView.zoomOut();
                break;
            case R.id.speak_tv:
                // Flips the text and icon between the show and hide states; onResume uses the same
                // text check to restore the icon.
                if (getString(R.string.patrol_ble_show_speak).equals(mSpeakTv.getText().toString())) {
                    setDrawableLeft(mSpeakTv, R.mipmap.display);
                    mSpeakTv.setText(getString(R.string.patrol_ble_show_hide));
                } else {
                    setDrawableLeft(mSpeakTv, R.mipmap.hide);
                    mSpeakTv.setText(getString(R.string.patrol_ble_show_speak));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patrol_map;
    }
}
