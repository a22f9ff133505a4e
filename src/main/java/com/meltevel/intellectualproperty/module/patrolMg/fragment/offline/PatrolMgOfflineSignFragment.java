/*
 * Picks a patrol point for sign-in by matching scanned Bluetooth beacons against patrol points
 * stored in the local database. initData builds a map of the stored points, which is looked up by
 * formatted MAC address. Each call to onBeaconsScanned rebuilds the list of points in range and
 * may choose a default point. When type is 1 the guard can change the point through a picker. The
 * sign button hands the chosen point's name and sn to the presenter, which reports back through
 * the view methods: the progress dialog, an error toast, or a success popup with a sound.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.offline;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseEventMvpFragment;
import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.workbench.WorkbenchMessagePopup;
import com.meltevel.intellectualproperty.patrol.sign.PatrolSignPresenter;
import com.meltevel.intellectualproperty.patrol.view.sign.PatrolSignView;
import com.meltevel.intellectualproperty.utils.MacAddressUtils;
import com.meltevel.intellectualproperty.utils.SoundPlayer;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description 离线签到
 */

public class PatrolMgOfflineSignFragment extends BaseEventMvpFragment<PatrolSignView, PatrolSignPresenter>
        implements PatrolSignView {

    @BindView(R.id.location)
    TextView mLocationText;
    @BindView(R.id.selectLocation)
    TextView mSelectLocationText;

    /**
     * onCreate sets this to 1 when the argument is missing; any value other than 1 or 2 skips both
     * the default-selection branches and the visibility change.
     */
    private int type;// 1 可更换签到点 2 单个点，不可更换
    private String sn; //巡更点编号

    private WorkbenchMessagePopup signResultNotifier;
    /**
     * Replaced by the list passed to each onBeaconsScanned call.
     */
    private List<MinewBeacon> beacons = new ArrayList<>();
    /**
     * Null until initData runs.
     */
    private Map<String, PatrolPointDB> pointsByMac;
    /**
     * Points whose beacons appeared in the last non-empty scan, in scan order; the picker lists
     * these.
     */
    private List<PatrolPointDB> patrolPoints = new ArrayList<>();
    /**
     * The point the sign button submits; it stays null, and a sign tap does nothing, until a scan
     * or the picker sets it.
     */
    private PatrolPointDB selectedPoint;
    private LoadingDialog progressDialog;

    /**
     * The arguments go into a Bundle so they are still there when the fragment is recreated;
     * onCreate reads them back.
     */
    public static PatrolMgOfflineSignFragment newInstance(int type, String sn) {
        PatrolMgOfflineSignFragment fragment = new PatrolMgOfflineSignFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("sn", sn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments give sn an empty string and type 1.
            sn = getArguments().getString("sn", "");
            type = getArguments().getInt("type", 1);
            if (type == 2) {
                sn = getArguments().getString("sn");
            }
        }
    }

    @OnClick({R.id.selectLocation, R.id.sign, R.id.close})
    public void onViewClicked(View view) {
        PatrolMgActivity activity = (PatrolMgActivity) getActivity();
        switch (view.getId()) {
            case R.id.sign:
                // No point has been matched or picked yet, so there is nothing to submit.
                if (selectedPoint == null) {
                    return;
                }
                presenter.saveSign(selectedPoint.getName(), selectedPoint.getSn());
                break;
            case R.id.selectLocation:
                if (patrolPoints == null || patrolPoints.isEmpty()) {
                    showToast(getString(R.string.no_info));
                    return;
                }
                showLocationPicker();
                break;
            case R.id.close:
                // The fragment does not close itself; the event bus delivers this event to whoever
                // closes the dialog.
                EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_OFFLINE_SIGN_DIALOG));
                break;
        }
    }

    private void showLocationPicker() {
        // Copies the list so the picker callback indexes a snapshot; a later scan clears and
        // refills patrolPoints while the dialog is open.
        final List<PatrolPointDB> points = new ArrayList<>();
        for (PatrolPointDB patrolPoint : patrolPoints) {
            points.add(patrolPoint);
        }

        List<String> names = new ArrayList<>();
        // For example, if the current point's sn matches the third entry, index becomes 2 and the
        // picker opens there; with no match or no current point, the picker opens at 0.
        int index = -1;
        for (int i = 0; i < points.size(); i++) {
            PatrolPointDB p = points.get(i);
            names.add(p.getName());
            if (selectedPoint != null && selectedPoint.getSn().equals(p.getSn())) {
                index = i;
            }
        }
        int selectedIndex = 0;
        if (index != -1) {
            selectedIndex = index;
        }
        DialogHelper.showNumberPickerDialog(getActivity(), names, selectedIndex, new OnItemClickListener() {
            @Override
            public void onItemClick(PickerItem item, View parent, int position) {
                // A position past the end of the snapshot falls back to the first point.
                if (position >= points.size()) {
                    position = 0;
                }
                selectedPoint = points.get(position);
                updateLocationText();
            }
        });
    }

    private void updateLocationText() {
        if (selectedPoint != null) {
            mLocationText.setText(selectedPoint.getName());
        } else {
            // Shown when no point has been chosen.
            mLocationText.setText(getString(R.string.patrol_location_not_found));
        }
    }

    @Override
    public void showLoading() {
        // The request has ended.
        progressDialog.dismiss();
    }


    @Override
    public void showMessage(String msg) {
        // A request has started.
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void showSignPage() {
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_OFFLINE_SIGN_DIALOG));
        SoundPlayer.getInstance().load(getActivity(), R.raw.sign_success);
        // selectedPoint is non-null here, because the sign tap returns early without calling the
        // presenter when it is null.
        signResultNotifier.showTitledMessage(selectedPoint.getName(), getString(R.string.sign_success), R.mipmap.ic_patrol_sign_success, "");
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patrol_mg_offline_sign;
    }

    @Override
    protected PatrolSignPresenter createPresenter() {
        return new PatrolSignPresenter(getActivity(), this);
    }

    @Override
    protected void initData() {
        signResultNotifier = new WorkbenchMessagePopup(getActivity());
        // Reads every stored patrol point row and turns the rows into the lookup map that
        // onBeaconsScanned uses.
        pointsByMac = PatrolPointDB.format(App.getInstance().getDaoSession().getPatrolPointDBDao().queryBuilder().build().list());
    }

    @Override
    protected void initView(View v) {
        progressDialog = new LoadingDialog(getActivity());
        //类型为 2 时隐藏更换位置文本框，为 1 时显示
        if (type == 2) {
            mSelectLocationText.setVisibility(View.GONE);
        } else if (type == 1) {
            mSelectLocationText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    public void onBeaconsScanned(List<MinewBeacon> beacons) {
        // A scan that arrives before the presenter exists or after the fragment is detached is
        // ignored.
        if (presenter == null || isDetached()) {
            return;
        }
        this.beacons = beacons;
        // A null or empty scan leaves patrolPoints and selectedPoint as they were.
        if (beacons != null && beacons.size() > 0) {
            patrolPoints.clear();
            for (MinewBeacon b : this.beacons) {
                String mac = MacAddressUtils.formatMacAddress(
                        b.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_MAC).getStringValue());
                // Beacons with no stored point are skipped; two beacons with the same formatted
                // MAC add the same point twice.
                if (pointsByMac != null && pointsByMac.containsKey(mac)) {
                    patrolPoints.add(pointsByMac.get(mac));
                }
            }

            if (type == 1) {
                //尚未选中签到点时，默认选中第一个扫描到的点
                if (selectedPoint == null && patrolPoints.size() > 0) {
                    // Later scans keep this choice even when the point drops out of range; only
                    // the picker changes it.
                    selectedPoint = patrolPoints.get(0);
                    updateLocationText();
                }
            } else if (type == 2) {
                //如果是单个点且单个点编号不为空并且点存在，则默认签到该点
                if (!StringUtils.isEmpty(sn) && pointsByMac.containsKey(sn)) {
                    selectedPoint = pointsByMac.get(sn);
                    updateLocationText();
                }
            }
        }
    }
}
