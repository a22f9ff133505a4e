/*
 * Shows the visitor pass passed in the "data" extra. When a code exists, it wraps the code, draws
 * a QR bitmap and shows the unit name, code and time; otherwise it shows only the car plate.
 * Clicks on the share, copy and record-list buttons all reach onViewClicked. Sharing builds a
 * ShareManager and a bottom dialog listing the platforms, whose item clicks dispatch on the
 * platform id. beforeInit and finish override the entry and exit transitions.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.adapter.share.ShareAdapter;
import com.meltevel.community.common.share.Platform;
import com.meltevel.community.common.share.ShareManager;
import com.meltevel.community.common.util.BitmapUtils;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogBuilder;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecordResult;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.QrCodeUtils;

import java.util.Arrays;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class VisitorRecordResultActivity extends AppActivity {
    @BindView(R.id.tvPunitName)
    TextView tvPunitName;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.btnCopyCode)
    View btnCopyCode;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llQRCodeContainer)
    LinearLayout llQRCodeContainer;
    @BindView(R.id.tvCarPlate)
    TextView tvCarPlate;
    @BindView(R.id.llTextContainer)
    LinearLayout llTextContainer;
    @BindView(R.id.btnShare)
    View btnShare;
    @BindView(R.id.btnRecordList)
    TextView btnRecordList;

    /**
     * Set in initData and read by every other method, so initData must run before the view and
     * share methods.
     */
    private VisitorRecordResult recordResult;

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_record_result;
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Set during start-up so this entry animation replaces the default one.
        overridePendingTransition(R.anim.activity_fade_and_translate_in, R.anim.activity_none);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.activity_none, R.anim.activity_fade_and_translate_out);
    }

    @Override
    public void initView() {
        setTitleText("访客通行二维码");
        ViewUtils.applyClickEffect(btnShare);
        ViewUtils.applyClickEffect(btnCopyCode);
    }

    @Override
    public void initData() {
        // The extra must be present; the next line dereferences the result directly.
        recordResult = (VisitorRecordResult)getIntent().getSerializableExtra("data");
        btnRecordList.setVisibility(recordResult.isShowRecord() ? View.VISIBLE : View.GONE);
        if (recordResult.codeExists()){
            // Wraps the code in "*" and "#" before it is shown; code 1234 is displayed as *1234#.
            recordResult.setCode("*" + recordResult.getCode() + "#");
            showQrCode();
        }else {
            showCarPlate();
        }
    }

    @Override
    public void initListener() {

    }

    private void showQrCode(){
        llQRCodeContainer.setVisibility(View.VISIBLE);
        llTextContainer.setVisibility(View.GONE);

        tvPunitName.setText(recordResult.getPunitName());
        tvCode.setText(recordResult.getCode());
        tvTime.setText(recordResult.getTime());

        // Converts 220 dp to pixels and uses it for both the width and height of the square QR
        // bitmap.
        int size = AutoSizeUtils.dp2px(getContext2(), 220);
        Bitmap bitmap = QrCodeUtils.encodeQrCode(recordResult.getQRCodeMsg(), size, size);
        ivQRCode.setImageBitmap(bitmap);
    }

    private void showCarPlate(){
        llQRCodeContainer.setVisibility(View.GONE);
        llTextContainer.setVisibility(View.VISIBLE);
        tvCarPlate.setText(recordResult.getCarPlate());
    }

    @OnClick({R.id.btnShare, R.id.btnCopyCode, R.id.btnRecordList})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnShare: {
                // When AppConfig.isEnabled() returns true, sharing is blocked with a toast and
                // showShareDialog is never reached.
                if (AppConfig.isEnabled()) {
                    showToast2("开发中，暂不支持分享");
                    return;
                }
                showShareDialog();
            }break;
            case R.id.btnCopyCode: {
                // Reads from tvCode, so the copied text includes the * and # wrapper after the
                // label.
                AppUtils.copyToClipboard(getContext2(), "通行密码：" + tvCode.getText().toString());
                showToast2("通行密码已复制到剪贴板");
            }break;
            case R.id.btnRecordList: {
                RouteRequest request = Router.build("activity://VisitorRecordListActivity");
                // Passing true makes the list screen show its right-hand title area.
                request.withSerializable("showRecord", true);
                request.open();
            }break;
        }
    }

    private void showShareDialog(){
        // The manager is given the visitor's mobile as the address and the SMS message as the
        // text; only platform id 4 uses it below.
        ShareManager.Builder builder = new ShareManager.Builder(getActivity());
        builder.withTitle("访客通行");
        builder.withPlatforms(Platform.WeChat, Platform.ShortMessage);
        builder.withAddress(recordResult.getMobile());
        builder.withText(recordResult.getSMSMsg());

        ShareManager shareManager = builder.build();

        ViewDialogHolder viewHolder = new ViewDialogHolder(R.layout.layout_share);
        DialogBuilder dialogBuilder = Dialog2.newDialog(getActivity());
        dialogBuilder.setContentHolder(viewHolder);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setGravity(Gravity.BOTTOM);
        dialogBuilder.setExpanded(false);
        dialogBuilder.setContentHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        final Dialog2 dialog = dialogBuilder.create();
        // The listener is called directly on viewHolder, so the platform grid is filled before
        // dialog.show.
        new OnReadyListener() {
            @Override
            public void onReady(DialogHolder holder) {
                List<Platform> list = Arrays.asList(Platform.WeChat, Platform.ShortMessage);
                RecyclerView recyclerView = (RecyclerView) holder.getView().findViewById(R.id.recyclerView);
                if (list.isEmpty()){
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);

                // The column count is the platform count capped at 3; with two platforms the grid
                // has two columns.
                int spanCount = list.size() <= 3 ? list.size() : 3;
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                BaseQuickAdapter<Platform, BaseViewHolder> adapter = new ShareAdapter(R.layout.item_share, list);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The dialog is dismissed first, so it closes even when the checks below
                        // return early.
                        dialog.dismiss();
                        final Platform platform = (Platform)adapter.getItem(position);
                        // A platform the SDK does not recognise does nothing.
                        cn.sharesdk.framework.Platform sdkPlatform = ShareSDK.getPlatform(platform.getSdkName());
                        if (sdkPlatform == null)
                            return;
                        // WeChat targets need the client app installed
                        if ((platform.ordinal() == Platform.WeChat.ordinal() || platform.ordinal() == Platform.WeChatMoments.ordinal()) && !sdkPlatform.isClientValid())
                            return;
                        // Id 1 builds full share params and shares through the SDK; id 4 sends
                        // plain text through the ShareManager. Any other id does nothing after the
                        // dialog closes.
                        switch (platform.getId()){
                            case 1: {
                                cn.sharesdk.framework.Platform.ShareParams params = new cn.sharesdk.framework.Platform.ShareParams();
                                params.setShareType(4);
                                params.setTitle("访客通行");
                                params.setSite(AppConfig.appName);
                                // The app logo is decoded and sent as the share image.
                                params.setImageData(BitmapUtils.decodeResource(AppConfig.getLogoRes()));
                                params.setUrl(recordResult.getQRCodeUrl());
                                params.setText(recordResult.getSMSMsg());
                                ShareSDK.getPlatform(platform.getSdkName()).share(params);

                            }break;
                            case 4: {
                                shareManager.shareText(platform.getId(), recordResult.getSMSMsg());
                            }break;
                        }
                    }
                });
            }
        }.onReady(viewHolder);
        dialog.show();
    }
}
