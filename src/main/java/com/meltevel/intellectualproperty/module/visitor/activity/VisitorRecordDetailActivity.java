/*
 * Shows one visitor record and lets the user void it. initData reads the punitId and id extras and
 * asks VisitorRecordPresenterImpl to load the record. The presenter answers through the
 * VisitorRecordView callbacks, and showVisitorRecord stores the result in the shared record field
 * before bindRecordData fills the rows. The title's right-hand button stays hidden until a record
 * binds. Tapping it opens a confirm dialog that calls updateVisitorRecord, after which
 * showUpdateSuccess posts a list-refresh event and repaints the button. The call and void handlers
 * both return early while record is still null.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.visitor.adapter.VisitorRecordChannelListAdapter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRecordPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorRecordView;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorRecordPresenterImpl;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.TimeUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.widget.progress.DotProgressBar;
import org.greenrobot.eventbus.EventBus;

/**
 * <p>访客历史记录详情</p>
 */
public class VisitorRecordDetailActivity extends AppActivity implements VisitorRecordView {

    /**
     * Created in initData and used both to load the record and, from the confirm dialog, to void
     * it.
     */
    private VisitorRecordPresenter presenter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_record_detail;
    }

    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    @BindView(R.id.tvFromName)
    TextView tvFromName;

    @BindView(R.id.llFromName)
    LinearLayout llFromName;

    @BindView(R.id.tvFromType)
    TextView tvFromType;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.llCreateTime)
    LinearLayout llCreateTime;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.llName)
    LinearLayout llName;

    @BindView(R.id.tvHouseName)
    TextView tvHouseName;

    @BindView(R.id.llHouseName)
    LinearLayout llHouseName;

    @BindView(R.id.tvVisitorName)
    TextView tvVisitorName;

    @BindView(R.id.btnCall)
    ImageView btnCall;

    @BindView(R.id.llVisitorName)
    LinearLayout llVisitorName;

    @BindView(R.id.tvPersonCount)
    TextView tvPersonCount;

    @BindView(R.id.tvVisitorCode)
    TextView tvVisitorCode;

    @BindView(R.id.llVisitorCode)
    LinearLayout llVisitorCode;

    @BindView(R.id.tvExpireTime)
    TextView tvExpireTime;

    @BindView(R.id.tvUseCount)
    TextView tvUseCount;

    @BindView(R.id.tvRemark)
    TextView tvRemark;

    @BindView(R.id.llRemark)
    LinearLayout llRemark;

    @BindView(R.id.rvChannel)
    RecyclerView rvChannel;

    /**
     * Built on the first bind and reused afterwards, so a later showVisitorRecord swaps the list
     * data instead of attaching a second adapter.
     */
    private VisitorRecordChannelListAdapter channelAdapter;

    /**
     * Taken from the launching intent and passed again when the record is voided.
     */
    private String punitId;
    /**
     * Set to -1 when the launching intent has no "id" extra.
     */
    private int recordId;
    /**
     * Last record delivered by the presenter; it stays null until showVisitorRecord runs, and the
     * click handlers return early while it is null.
     */
    private VisitorRecord record;

    @OnClick({ R.id.btnCall})
    public void onViewClicked(View view) {

        if( record  == null  )
            return;

        switch (view.getId()) {

            case R.id.btnCall:
                // Opens the dialer with the visitor's mobile number; bindRecordData only shows
                // btnCall when that number is non-empty.
                startActivity(IntentUtils.getDialIntent(record.getVmobile() ) );
                break;
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast2(msg);
        progressMain.setVisibility(View.GONE);
        // On a failed load both the progress bar and the content are hidden, so only the toast
        // reports the failure.
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRecordLoading() {
        // Progress and content swap visibility here, and hideLoading swaps them back.
        progressMain.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        progressMain.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        setTitleText("访客详情");

        // The void button is inflated now but kept hidden until bindRecordData has a record it can
        // describe.
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        setTitleRightLayoutVisible(false);

        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);

        // Nested scrolling is disabled so the channel list does not scroll separately from its
        // parent.
        rvChannel.setNestedScrollingEnabled(false);
        rvChannel.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChannel.addItemDecoration(new RecycleViewDivider(getActivity(),
                0, R.drawable.divider));
        // With no item animator, setNewData on a rebind redraws the rows without change
        // animations.
        rvChannel.setItemAnimator(null);
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener((v) -> {

            // Ignores taps before a record loads and once it is already void, so the same record
            // cannot be voided twice from this screen.
            if( record == null  || record.isInvalid() )
                return;

            final BaseAppActivity activity = VisitorRecordDetailActivity.this;
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity );
            builder.setTitle("作废记录");
            builder.setMessage("是否要作废该条记录？");
            builder.setPositiveButton(R.string.sure,
                    (dialog, which) -> {

                        // Voids the record by its own id together with the intent's punitId; on
                        // success the outcome arrives through showUpdateSuccess.
                        presenter.updateVisitorRecord( punitId,  record.getId() );

                        dialog.dismiss();
                    });
            builder.setNegativeButton(R.string.cancel,
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
            builder.create().show();


        });

    }

    @Override
    public void initData() {

        // The extras are read before the presenter is built because loadVisitorRecord needs both
        // of them.
        punitId = getIntent().getStringExtra("punitId");
        recordId = getIntent().getIntExtra("id", -1);
        presenter = new VisitorRecordPresenterImpl(this);

        presenter.loadVisitorRecord(punitId, recordId);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showUpdateSuccess(String msg) {

        showToast2( msg );

        // Lets screens listening on the default EventBus know that the visitor list should be
        // reloaded.
        EventBus.getDefault().post(new BaseEvent(Event.VISITOR_LIST_REFRESH));

        // State 1 is set locally before updateInvalidButton reads record.isInvalid(), so the title
        // button is repainted without reloading the record.
        record.setState( 1 );

        updateInvalidButton();

    }

    @Override
    public void showVisitorRecord(VisitorRecord record) {

        // Stored before binding because bindRecordData, updateInvalidButton and both click
        // handlers read this field.
        this.record = record;

        bindRecordData();
    }

    @Override
    public void showRecordError(String msg) {

        showToast2( msg );
    }

    private void bindRecordData() {

        // A null record from the presenter ends the screen with a toast instead of showing empty
        // rows.
        if( record == null ) {
            showToast2("获取失败");
            finish();

            return;
        }

        // The void button appears only at this point, because its listener and label both need a
        // record.
        setTitleRightLayoutVisible(true);

        updateInvalidButton();

        // Each optional text row is hidden when its value is empty, rather than being shown blank.
        if( !StringUtils.isEmpty( record.getCreateName() ) ) {
            llFromName.setVisibility(View.VISIBLE);
            tvFromName.setText(record.getCreateName());
        } else {
            llFromName.setVisibility(View.GONE);
        }

        tvFromType.setText( record.getCreateTypeStr() );

        // A create date of 0 is treated as missing.
        if( record.getCreateDate() != 0 ) {
            tvCreateTime.setVisibility(View.VISIBLE);
            tvCreateTime.setText(TimeUtils.formatDate(record.getCreateDate()));
        } else {
            llCreateTime.setVisibility(View.GONE);
        }

        if( !StringUtils.isEmpty( record.getPname() ) ) {
            llName.setVisibility(View.VISIBLE);
            tvName.setText(record.getPname());
        } else {
            llName.setVisibility(View.GONE);
        }

        if( !StringUtils.isEmpty( record.getHinfo() ) ) {
            llHouseName.setVisibility(View.VISIBLE);
            tvHouseName.setText(record.getHinfo());
        } else {
            llHouseName.setVisibility(View.GONE);
        }

        if( !StringUtils.isEmpty( record.getVname() ) ) {
            llVisitorName.setVisibility(View.VISIBLE);
            tvVisitorName.setText(record.getVname());
        } else {
            llVisitorName.setVisibility(View.GONE);
        }

        // The count gets a unit suffix, so 3 is shown as "3人".
        tvPersonCount.setText( record.getPeopleNum() + "人");

        if( !StringUtils.isEmpty( record.getCode() ) ) {
            llVisitorCode.setVisibility(View.VISIBLE);
            tvVisitorCode.setText(record.getCode());
        } else {
            llVisitorCode.setVisibility(View.GONE);
        }

        // Shows the validity window as the two formatted dates joined by " - ".
        tvExpireTime.setText( TimeUtils.formatDate(record.getBeginDate()) +
                " - " + TimeUtils.formatDate(record.getValidDate()));

        // The count gets a unit suffix, so 2 is shown as "2次".
        tvUseCount.setText( record.getValidCount() + "次");

        if( !StringUtils.isEmpty( record.getNote() ) ) {
            llRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(record.getNote());
        } else {
            llRemark.setVisibility(View.GONE);
        }

        // The first bind creates the adapter and attaches it to rvChannel; later binds only
        // replace its data.
        if( channelAdapter == null ) {
            channelAdapter = new VisitorRecordChannelListAdapter(record.getChannelList());
            channelAdapter.bindToRecyclerView(rvChannel);
        } else {
            channelAdapter.setNewData( record.getChannelList() );
        }

        // Hidden when the visitor has no mobile number, so there is nothing to dial.
        btnCall.setVisibility(
                StringUtils.isEmpty(record.getVmobile()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Requires a non-null record. Colors and labels the title button from record.isInvalid(): the
     * item_label color with "已作废" when the record is void, and white with "作废" otherwise.
     */
    private void updateInvalidButton() {
        ((TextView) mTitleRightLayout.findViewById(R.id.info)).setTextColor(
                ContextCompat.getColor( getContext2(), record.isInvalid() ?
                        R.color.item_label : R.color.white ));
        ((TextView) mTitleRightLayout.findViewById(R.id.info)).setText(
                record.isInvalid() ? "已作废" : "作废");
    }
}
