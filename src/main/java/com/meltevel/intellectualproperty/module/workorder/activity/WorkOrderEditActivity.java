/*
 * Runs the work-order entry form in one of two modes, chosen by the int "type" extra (1 or 2).
 * initData checks permissions, then takes edit data from the intent or asks the presenter to load
 * it, and both paths end in showEditData. showEditData either shows the disabled layout or fills
 * the service list and builds the form. The chosen service's busiId decides which optional rows
 * appear, and child screens return the handler (request 101) and the customer (request 102).
 * Commit runs checkInput and then the presenter upload call for the current mode; onUploadComplete
 * opens the result screen and closes every instance of this activity.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.community.dialog.timeslot.TimeSlotPicker;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.VoiceRecordPermission;
import com.meltevel.intellectualproperty.auth.AuthChildItem;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthParentItem;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.WorkOrderCustomer;
import com.meltevel.intellectualproperty.bean.WorkOrderEditData;
import com.meltevel.intellectualproperty.bean.WorkOrderService;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.job.contract.WorkOrderEditView;
import com.meltevel.intellectualproperty.job.contract.WorkOrderUploadPresenter;
import com.meltevel.intellectualproperty.job.presenter.WorkOrderUploadPresenterImpl;
import com.meltevel.intellectualproperty.module.audio.AudioInfo;
import com.meltevel.intellectualproperty.module.audio.AudioPlayer;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.PMListActivity;
import com.meltevel.intellectualproperty.module.workorder.adapter.WorkOrderServiceAdapter;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.imageEditor.ImageFormEditor2;
import com.meltevel.intellectualproperty.weiget.voiceRecord.ShortVoiceRecorderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class WorkOrderEditActivity extends AppActivity implements WorkOrderEditView {

    private WorkOrderUploadPresenter presenter;
    private LoadingDialog loadingDialog;
    @BindView(R.id.content) EditText mContentEdit;
    @BindView(R.id.contentLayout) LinearLayout mContentLayout;
    @BindView(R.id.customerLayout) LinearLayout mCustomerLayout;
    @BindView(R.id.customer) TextView mCustomerText;
    @BindView(R.id.dealPmLayout) LinearLayout mDealPmLayout;
    @BindView(R.id.dealPm) TextView mDealPmText;
    @BindView(R.id.disableLayout) RelativeLayout mDisableLayout;
    @BindView(R.id.imageFormEditor) ImageFormEditor2 mImageFormEditor;
    @BindView(R.id.voiceLayout) LinearLayout mVoiceLayout;
    @BindView(R.id.voicePlay) ImageView mVoicePlayImage;
    @BindView(R.id.voiceDuration) TextView mVoiceDurationText;
    @BindView(R.id.timeLayout) LinearLayout mTimeLayout;
    @BindView(R.id.time) TextView mTimeText;
    @BindView(R.id.typeLayout) LinearLayout mTypeLayout;
    @BindView(R.id.typeRecyclerView) RecyclerView mTypeRecyclerView;
    @BindView(R.id.voiceRecorder) ShortVoiceRecorderView mVoiceRecorderView;
    /**
     * Mode from the intent, 1 or 2. It picks the title, the permission key, the service list, the
     * visible rows and which upload call commit makes.
     */
    private int orderType;
    /**
     * Comes from the intent or from the presenter through showEditData. The type-1 header button
     * passes it on, so the type-2 screen can skip loading it again.
     */
    private WorkOrderEditData editData;
    /**
     * A null voiceFile means there is no recording. The recorder callback sets both fields, and
     * deleteVoice clears them.
     */
    private File voiceFile;
    private int voiceDuration;
    private PermissionDialog taskExecutor;
    /**
     * Holds the playing flag that lets the play button switch between starting and stopping
     * playback.
     */
    private final AudioInfo audioInfo = new AudioInfo();
    /**
     * Stays null until loadServices runs. The type adapter is built over this same list object.
     */
    private List<WorkOrderService> services;
    private WorkOrderServiceAdapter typeAdapter;
    /**
     * Stays -1 until a service is selected. The values 11 and 2 control the handler row and the
     * time row.
     */
    private int busiId = -1;
    /**
     * -1 means no handler has been picked. checkInput needs a real value only for type 1 with
     * busiId 11.
     */
    private int dealPmId = -1;
    private WorkOrderCustomer customer;
    /**
     * A value of 0 means no time slot has been picked yet.
     */
    private long startTime, endTime;

    @Override
    public void showUploadError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showLoadError(String msg) {
        showToast2(msg);
    }

    @Override
    public void onUploadComplete() {
        Router.build("activity://WorkOrderResultActivity").open();
        ActivityStack.finishActivity(WorkOrderEditActivity.class);
        finish();
    }

    @Override
    public void initData() {
        // Falls back to type 1 when the extra is missing.
        orderType = getIntent().getIntExtra("type", 1);
        editData = (WorkOrderEditData) getIntent().getSerializableExtra("editData");
        if (orderType == 1) {
            setTitleText("内部录单");
            // Only type 1 gets this right header button; initListener makes it open the type-2
            // form.
            addTitleRightView(R.layout.layout_header_blue_btn_right);
            TextView tv = mTitleRightLayout.findViewById(R.id.info);
            tv.setText("代客录单");
        } else {
            setTitleText("代客录单");
        }
        // Returning here leaves presenter null. initView already hid the content layout, so the
        // user sees only the disabled layout.
        if (!checkAuth()) {
            showDisabledState();
            return;
        }
        presenter = new WorkOrderUploadPresenterImpl(this);
        // Without edit data in the intent, the presenter loads it and calls showEditData back
        // later.
        if (editData == null) {
            presenter.loadEditData();
        } else {
            showEditData(editData);
        }
    }

    @Override
    public void initListener() {
        // The right header view is added only in type 1, so the listener is attached only then.
        if (mTitleRightLayout != null && orderType == 1) {
            mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new instance of this activity in type 2. The click reads editData at
                    // that moment, so the new screen gets whatever has been loaded by then.
                    RouteRequest request = Router.build("activity://WorkOrderEditActivity");
                    request.withInt("type", 2);
                    request.withSerializable("editData", editData);
                    request.open();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        loadingDialog.setMessage(error);
        loadingDialog.show();
    }

    @Override
    public void showToast(String text) {
        showToast2(text);
    }

    @Override
    public void initView() {
        // Both the content and disabled layouts start hidden until the permission check and edit
        // data decide which one to show.
        loadingDialog = new LoadingDialog(this);
        mContentLayout.setVisibility(View.GONE);
        mDisableLayout.setVisibility(View.GONE);
        taskExecutor = new PermissionDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image editor sees every result first, so it can handle its own picker requests.
        mImageFormEditor.onActivityResult(requestCode, resultCode, data);
        // A handler pick is accepted only with result code 88 for request 101. pmuid arrives as a
        // string and is parsed into the int id that commit sends.
        if (resultCode == 88 && requestCode == 101 && data.hasExtra("pm")) {
            PropertyMember pm = (PropertyMember) data.getSerializableExtra("pm");
            if (pm != null) {
                dealPmId = Integer.valueOf(pm.getPmuid());
                mDealPmText.setText(pm.getRealName());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 102) {
            customer = (WorkOrderCustomer) data.getSerializableExtra("customer");
            if (customer != null) {
                mCustomerText.setText(customer.getName());
            }
        }
    }

    /**
     * A null config denies access, and isAllAuth 1 allows everything. Otherwise the "W" parent
     * must hold a child named "L" (type 1) or "M" (type 2). For example, type 2 with children [L]
     * returns false.
     */
    private boolean checkAuth() {
        AuthConfig authConfig = App.getInstance().getAuthConfig();
        if (authConfig == null) {
            return false;
        } else if (authConfig.getIsAllAuth() == 1) {
            return true;
        }
        AuthParentItem item = AuthParentItem.getOfName(authConfig.getAuthList(), "W");
        if (item == null) return false;
        List<AuthChildItem> items = item.getItem();
        String target = orderType == 1 ? "L" : "M";
        for (AuthChildItem childItem : items) {
            if (childItem.getName().equals(target)) return true;
        }
        return false;
    }

    /**
     * Both modes hide the handler row here; updateDealPmVisibility shows it later once busiId is
     * known. The customer row appears only in type 2.
     */
    private void setupViews() {
        mContentLayout.setVisibility(View.VISIBLE);
        mDisableLayout.setVisibility(View.GONE);
        switch (orderType) {
            case 1:// 内部录单
                mDealPmLayout.setVisibility(View.GONE);
                mCustomerLayout.setVisibility(View.GONE);
                break;
            case 2:// 代客录单
                mDealPmLayout.setVisibility(View.GONE);
                mCustomerLayout.setVisibility(View.VISIBLE);
                break;
        }
        setupTypeList();
        mImageFormEditor.setActivity(this);
        mVoiceRecorderView.setVoiceFileDir(CacheDirs.getVoiceDir(getActivity()).getAbsolutePath());
        // Recordings are limited to 60 on the recorder's own scale.
        mVoiceRecorderView.setMaxTime(60);// 最大录音时间
        findViewById(R.id.clickVoiceRecord).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Permission is checked on every touch. When it is granted, the recorder handles
                // the whole gesture and its return value is used; otherwise the permission dialog
                // opens and the touch is not consumed.
                int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    return mVoiceRecorderView.handleTouch(v, event, new ShortVoiceRecorderView.OnRecordListener() {
                        @Override
                        public void onRecordFinish(String filePath, int duration) {
                            // A finished recording replaces any earlier file reference and shows
                            // the voice row.
                            voiceFile = new File(filePath);
                            voiceDuration = duration;
                            updateVoiceView();
                        }

                        @Override
                        public void onRecordFailed(boolean fileTooShort) {

                        }

                    });
                } else {
                    taskExecutor.show(new VoiceRecordPermission(new StartupTask() {
                        @Override
                        public void execute() {

                        }
                    }));
                }
                return false;
            }
        });
        // Hides the voice row when nothing has been recorded yet.
        updateVoiceView();
    }

    private void updateDealPmVisibility() {
        // The handler row is shown only when type is 1 and busiId is 11.
        mDealPmLayout.setVisibility(orderType == 1 && busiId == 11 ? View.VISIBLE : View.GONE);
    }

    private void showDisabledState() {
        mDisableLayout.setVisibility(View.VISIBLE);
        mContentLayout.setVisibility(View.GONE);
    }

    /**
     * The first call builds a 3-column grid over services and preselects item 0, so busiId is set
     * before any tap. For example, in type 1 with a first service whose busiId is 11, the handler
     * row appears at once. Later calls only refresh the adapter.
     */
    private void setupTypeList() {
        if (typeAdapter == null) {
            mTypeRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            typeAdapter = new WorkOrderServiceAdapter(services);
            typeAdapter.bindToRecyclerView(mTypeRecyclerView);
            typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.text:
                            // Tapping an item's text changes the selection and recomputes both
                            // dependent rows from the new busiId.
                            typeAdapter.setSelectedPosition(position);
                            busiId = services.get(position).getBusiId();
                            updateDealPmVisibility();
                            updateTimeVisibility();
                            break;
                    }
                }
            });
            if (services != null && services.size() > 0) {
                typeAdapter.setSelectedPosition(0);
                busiId = services.get(0).getBusiId();
                updateDealPmVisibility();
                updateTimeVisibility();
            }
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 1 uses nbList and type 2 uses dkList. With no edit data the list is empty, which leaves
     * busiId at -1.
     */
    private void loadServices() {
        if (editData == null) {
            services = new ArrayList<>();
        } else {
            if (orderType == 1) {
                services = editData.getNbList();
            } else if (orderType == 2) {
                services = editData.getDkList();
            }
        }
    }

    /**
     * Text is shown only when both ends are set. The start gets date, weekday and time, and the
     * end gets hours and minutes only, giving "yyyy-MM-dd E HH:mm-HH:mm".
     */
    private void updateTimeText() {
        if (startTime == 0 || endTime == 0) {
            mTimeText.setText("");
        } else {
            StringBuffer buffer = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTime);
            buffer.append(DateUtils.format(calendar.getTime(), "yyyy-MM-dd E HH:mm"))
                    .append("-");
            calendar.setTimeInMillis(endTime);
            buffer.append(DateUtils.format(calendar.getTime(), "HH:mm"));
            mTimeText.setText(buffer.toString());
        }
    }

    private void updateTimeVisibility() {
        // The time row is shown only when type is 1 and busiId is 2...
        mTimeLayout.setVisibility(orderType == 2 && busiId == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the play animation and resets it to its first frame so a new recording starts at rest.
     * A duration of 12 is shown as 12 followed by a double quote mark.
     */
    private void updateVoiceView() {
        if (voiceFile != null) {
            mVoiceLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mVoicePlayImage.getDrawable()).stop();
            ((AnimationDrawable) mVoicePlayImage.getDrawable()).selectDrawable(0);
            mVoiceDurationText.setText(voiceDuration + "\"");
        } else {
            mVoiceLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.commit, R.id.voicePlayLayout, R.id.deleteVoice,
            R.id.dealPmLayout, R.id.timeLayout, R.id.customerLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:// 提交
                // Nothing is sent unless checkInput passes. Type 1 sends dealPmId as text, which
                // is "-1" when busiId is not 11 and no handler was picked. Type 2 sends the
                // customer fields and the time range, which can still be 0 because checkInput does
                // not require it.
                if (checkInput()) {
                    String content = mContentEdit.getText().toString();
                    switch (orderType) {
                        case 1:// 内部录单
                            presenter.uploadWorkOrderFiles(busiId, String.valueOf(dealPmId), content,
                                    mImageFormEditor.getSelectedFiles(), voiceFile, voiceDuration);
                            break;
                        case 2:// 代客录单
                            presenter.uploadWorkOrder(busiId, content, String.valueOf(customer.getPeopleId()),
                                    customer.getName(), customer.getMobile(), customer.getAddress(),
                                    startTime, endTime, mImageFormEditor.getSelectedFiles(), voiceFile, voiceDuration);
                            break;
                    }
                }
                break;
            case R.id.voicePlayLayout:
                // Plays only if the file is still on disk. While playing, a tap stops playback and
                // resets the animation. Otherwise the tap stops any other audio, plays this file,
                // and resets the animation when playback completes.
                if (voiceFile != null && voiceFile.exists()) {
                    audioInfo.setListened(true);
                    ((AnimationDrawable) mVoicePlayImage.getDrawable()).start();
                    if (audioInfo.isPlaying()) {
                        audioInfo.setPlaying(false);
                        AudioPlayer.stop();
                        ((AnimationDrawable) mVoicePlayImage.getDrawable()).stop();
                        ((AnimationDrawable) mVoicePlayImage.getDrawable()).selectDrawable(0);
                    } else {
                        audioInfo.setPlaying(true);
                        AudioPlayer.stop();
                        AudioPlayer.play(voiceFile.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                audioInfo.setPlaying(false);
                                ((AnimationDrawable) mVoicePlayImage.getDrawable()).stop();
                                ((AnimationDrawable) mVoicePlayImage.getDrawable()).selectDrawable(0);
                            }
                        });
                    }
                }
                break;
            case R.id.deleteVoice:
                if (voiceFile != null) {
                    // Removes the file from disk as well as clearing the state, so the voice row
                    // hides and nothing is uploaded.
                    voiceFile.delete();
                    voiceFile = null;
                    voiceDuration = 0;
                    updateVoiceView();
                }
                break;
            case R.id.dealPmLayout:// 任务处理人
                // Request code 101 matches the branch in onActivityResult that expects result code
                // 88.
                startActivityForResult(new Intent(this, PMListActivity.class), 101);
                break;
            case R.id.timeLayout:// 时间
                // The picker opens at the current startTime, which is 0 before the first pick. The
                // chosen range replaces both fields and refreshes the text.
                TimeSlotPicker.Builder builder = new TimeSlotPicker.Builder(getActivity());
                builder.setInitialTime(startTime);
                builder.setListener(new TimeSlotPicker.OnTimeSlotSelectedListener() {
                    @Override
                    public void onSelected(long startTime, long endTime, int segmentIndex, int daySlot) {
                        WorkOrderEditActivity.this.startTime = startTime;
                        WorkOrderEditActivity.this.endTime = endTime;
                        updateTimeText();
                    }
                });
                builder.build().show();
                break;
            case R.id.customerLayout:// 客户
                // Request code 102 matches the branch in onActivityResult that expects RESULT_OK.
                startActivityForResult(new Intent(this, WorkOrderCustomerEditActivity.class), 102);
                break;
        }
    }

    /**
     * The checks run in order: content, then handler, then customer. The first failure shows its
     * toast and stops the commit.
     */
    private boolean checkInput() {
        if (StringUtils.isEmpty(mContentEdit.getText().toString())) {
            showToast2("请填写内容");
            return false;
        } else if (orderType == 1 && busiId == 11 && dealPmId == -1) {
            showToast2("请选择任务处理人员");
            return false;
        } else if (orderType == 2 && customer == null) {
            showToast2("请填写住户信息");
            return false;
        }
        return true;
    }

    @Override
    public void showEditData(WorkOrderEditData data) {
        editData = data;
        if (orderType == 1 && !data.pmanageOpen()) {
            showDisabledState();
        } else if (orderType == 2 && !data.valetOpen()) {
            showDisabledState();
        } else {
            loadServices();
            setupViews();
        }
    }

    @Override public Context getContext() { return this; }

    @Override public int getLayoutId() { return R.layout.workorder_activity_edit;
    }
}
