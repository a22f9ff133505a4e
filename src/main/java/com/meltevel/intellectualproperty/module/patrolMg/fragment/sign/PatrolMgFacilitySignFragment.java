/*
 * Shows the sign-in prompt for a facility patrol: the facility's name, plus a tip naming the
 * points to sign at. onCreate reads recordId and sn from the arguments, and lazyLoad asks the
 * presenter to load the facility by sn. The presenter reports back through this view interface:
 * showMessage and showLoading wrap the request with the loading dialog, and showClockDetail stores
 * the result and redraws through updateViews. Clicks on the tip, sign and close views all go to
 * onViewClicked, which hands off to the host activity, the event bus or a message dialog.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.sign;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseEventMvpFragment;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
import com.meltevel.intellectualproperty.patrol.clock.presenter.FacilityClockPresenter;
import com.meltevel.intellectualproperty.patrol.view.clock.PatrolClockDetailView;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 设施的巡查签到
 */
public class PatrolMgFacilitySignFragment extends BaseEventMvpFragment<PatrolClockDetailView, FacilityClockPresenter> implements PatrolClockDetailView {
    @BindView(R.id.name)
    TextView mNameText;
    @BindView(R.id.tip)
    TextView mTipText;

    private String sn;
    /**
     * Read from the arguments. Zero means no particular record, and getInt also returns zero when
     * the key is absent.
     */
    private int recordId;
    private LoadingDialog loadingDialog;

    private PatrolMgClock clock;
    /**
     * Holds the last built tip so the tip dialog can show the same text as the label.
     */
    private String tipMessage;

    public static PatrolMgFacilitySignFragment newInstance(int recordId, String sn) {
        PatrolMgFacilitySignFragment fragment = new PatrolMgFacilitySignFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("recordId", recordId);
        bundle.putString("sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Chooses the record whose points form the tip. If recordId is 0, the first record is used.
     * Otherwise the record with a matching id is used. For records with ids [5, 7], recordId 7
     * picks the second record, while recordId 9 finds nothing, so the tip stays empty and is
     * hidden. The tip also stays empty when the chosen record has no point list.
     */
    private void updateViews() {
        if (clock != null) {
            mNameText.setText(clock.getName());
            PatrolMgClock.Record record = null;
            if (clock.getRecordList() != null &&
                    clock.getRecordList().size() > 0) {
                if (recordId != 0) {
                    for (PatrolMgClock.Record item : clock.getRecordList()) {
                        if (item.getRecordId() == recordId) {
                            record = item;
                            break;
                        }
                    }
                } else {
                    record = clock.getRecordList().get(0);
                }
            }
            // Reset before each build so a tip from an earlier clock does not stay when no record
            // matches.
            tipMessage = "";
            if (record != null && record.getPointList() != null) {
                tipMessage = String.format("请到%s签到",
                        PatrolMgClock.Facility.toString(record.getPointList()));
            }
            mTipText.setText(tipMessage);
        } else {
            mNameText.setText("");
            mTipText.setText("");
        }
        mTipText.setVisibility(StringUtils.isNotEmpty(tipMessage) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        // The request has ended.
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A request has started.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showClockDetail(PatrolMgClock clock) {
        this.clock = clock;
        updateViews();
    }

    @Override
    protected void lazyLoad() {
        // Only sn is sent. recordId is applied later, in updateViews, to the returned records.
        presenter.loadFacilityClock(sn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The presenter's callbacks use this dialog, so it has to exist before any load begins.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @OnClick({R.id.tip, R.id.sign, R.id.close})
    public void onViewClicked(View view) {
        // The cast requires the fragment to be hosted by PatrolMgActivity, and all three clicks
        // rely on it.
        PatrolMgActivity activity = (PatrolMgActivity) getActivity();
        switch (view.getId()) {
            case R.id.sign:
                activity.showPatrolSignDialog(false, recordId, 0, "");
                break;
            case R.id.close:
                // The fragment does not close itself; whatever receives this event must close it.
                EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_FACILITY_SIGN_DIALOG));
                break;
            case R.id.tip:
                // Shows the full tip text in a dialog, whose confirm button only dismisses it.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setMessage(tipMessage);
                builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patrol_mg_facility_sign;
    }

    @Override
    protected FacilityClockPresenter createPresenter() {
        return new FacilityClockPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sn = getArguments().getString("sn");
        recordId = getArguments().getInt("recordId");
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }
}
