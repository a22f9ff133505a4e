/*
 * Screen that collects a new property work order and hands it to PMSubmitPresenter. Intent extras
 * set the title, the business id and which form rows are shown. Each row opens a picker activity
 * with its own request code, and onActivityResult writes the picked value both to a TextView and
 * to the shared ParamBean. Photos, a recorded voice file and typed text are added to the same
 * ParamBean. The submit button checks it, adds the current user's ids and calls presenter.submit.
 * The presenter answers through onSuccess or onError, and both post to uiHandler, so the toast,
 * dialog dismissal and finish happen in one place.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import com.bumptech.glide.RequestBuilder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jauker.widget.BadgeView;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;
import com.meltevel.intellectualproperty.bean.job.ParamBean;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.audio.AudioInfo;
import com.meltevel.intellectualproperty.module.audio.AudioPlayer;
import com.meltevel.intellectualproperty.module.audio.AudioRecordButton;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.job.DatePickActivity;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiSubActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.PermissionHelper;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增物业工单
 */
public class AddjobPropertyActivity extends BaseMvpActivity<PMSubmitView, PMSubmitPresenter, BaseEvent> implements PMSubmitView {

    /**
     * Prefix for the log messages written from playVoice and onDestroy.
     */
    private String tag=AddjobPropertyActivity.class.getName();

    /**
     * Voice playback row. Clicking the line image toggles playback, the time label shows the
     * duration in seconds, and the singer layout's background is the AnimationDrawable that runs
     * while playing.
     */
    @BindView(R.id.iea_iv_voiceLine)
    ImageView iea_iv_voiceLine;
    @BindView(R.id.iea_tv_voicetime1)
    TextView iea_tv_voicetime1;
    @BindView(R.id.iea_ll_singer)
    LinearLayout iea_ll_singer;

    /**
     * The text of et_addr and et_desc is read into paramBean at submit time. The other labels only
     * display picked values, and the ids actually sent are written into paramBean in
     * onActivityResult.
     */
    @BindView(R.id.catoryservice_tv)
    TextView catoryservice_tv;//服务分类
    @BindView(R.id.et_addr)
    TextView et_addr;//地址
    @BindView(R.id.pmunit_tv)
    TextView pmunit_tv;//物管单位
    @BindView(R.id.indoor_tv)
    TextView indoor_tv;//上门时间
    @BindView(R.id.emergencydegree_tv)
    TextView emergencydegree_tv;//紧急程度
    @BindView(R.id.houseaddr_tv)
    TextView houseaddr_tv;//房屋地点
    @BindView(R.id.et_desc)
    TextView et_desc;//内容
    @BindView(R.id.catoryproblem_tv)
    TextView catoryproblem_tv;//问题分类

    //控件
    @BindView(R.id.add_imgv)
    ImageView add_imgv;//添加图片
    @BindView(R.id.up_imgv)
    ImageView up_imgv;//上传的图片
    /**
     * Press-and-hold recorder. It is marked as lacking permission until the callback in
     * initListener reports the permissions granted.
     */
    @BindView(R.id.long_btn)
    AudioRecordButton long_btn;//录音


    /**
     * Shows the number of selected photos on top of up_imgv.
     */
    private BadgeView badgeView;
    /**
     * Container for the photo thumbnail. It is hidden whenever photoPaths is empty.
     */
    @BindView(R.id.ll_upimgv)
    LinearLayout ll_upimgv;
    /**
     * Row dividers. showComponents makes each one visible together with its row.
     */
    @BindView(R.id.catoryproblem_view)//分割线
            View catoryproblem_view;

    @BindView(R.id.emergencydegree_view)//分割线
            View emergencydegree_view;

    @BindView(R.id.adress_view)//分割线
            View adress_view;

    @BindView(R.id.houseaddr_view)//分割线
            View houseaddr_view;

    @BindView(R.id.indoor_view)//分割线
            View indoor_view;

    @BindView(R.id.pmunit_view)//分割线
            View pmunit_view;

    /**
     * Every animation that has been played, kept so startExclusiveAnimation can rewind them all
     * before a new one starts.
     */
    private List<AnimationDrawable> animationDrawables;// 使收音动画不同时播放

    /**
     * Ends with a slash, so file names are appended directly, as in soundDir + "jobSound.wav".
     */
    private String soundDir;//本地音频目录

    //提交类型，用作标题
    private String type="";
    //业务编号
    private String busiId="";
    //参数实体类
    private ParamBean paramBean=null;

    /**
     * Optional form rows. showComponents sets VISIBLE only on the rows named in the components
     * extra.
     */
    @BindView(R.id.pmunit_ll)
    LinearLayout pmunit_ll;

    @BindView(R.id.emergencydegree_ll)
    LinearLayout emergencydegree_ll;

    @BindView(R.id.catoryproblem_ll)
    LinearLayout catoryproblem_ll;

    @BindView(R.id.catoryservice_ll)
    LinearLayout catoryservice_ll;

    @BindView(R.id.houseaddr_ll)
    LinearLayout houseaddr_ll;

    @BindView(R.id.addr_ll)
    LinearLayout addr_ll;

    @BindView(R.id.indoor_ll)
    LinearLayout indoor_ll;

    @BindView(R.id.complain_repair_common)
    LinearLayout complain_repair_common;

    /**
     * Voice row container, looked up in initView. It is shown after a recording finishes and
     * hidden by deleteRecordedVoice.
     */
    private LinearLayout wavLayout;

    //还可以选取的张数
    private int remainingPhotos = 0;
    private PermissionHelper permissionHelper;

    /**
     * Created lazily by showLoadingDialog and set back to null when dismissed, so each upload
     * builds a new dialog.
     */
    private LoadingDialog loadingDialog;
    private List<String> componentList;
    /**
     * Set by the clicked row in onclick and passed to startActivityForResult. onActivityResult
     * switches on the same value.
     */
    private int pendingRequestCode;
    // 选中的图片
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Written by onError before it posts message 1. uiHandler reads the field when the message is
     * handled, so the toast shows whatever the field holds at that moment.
     */
    private String errorMessage="";

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity. Message 0 means success: the recording is deleted, a toast shows and the
     * screen finishes. Message 1 shows errorMessage. Both paths end by dismissing the loading
     * dialog.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    deleteRecordedVoice();
                    showToast2("上传成功");
                    finish();
                    break;
                case 1:
                    showToast2(errorMessage);
                    break;
                default:
                    break;
            }
            dismissLoadingDialog();
        }
    };


    /**
     * Does nothing unless the dialog exists and is showing. Clearing the reference makes
     * showLoadingDialog build a fresh dialog next time.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    //检查重复图片
    private void addUniquePhotos(ArrayList<String> photoPaths, ArrayList<String> newPhotos) {
        // Appends only paths not already present and keeps the order of first selection. Example:
        // existing [a, b] plus picked [b, c] gives [a, b, c].
        for (int i = 0; i < newPhotos.size(); i++) {
            if (!photoPaths.contains(newPhotos.get(i)))
                photoPaths.add(newPhotos.get(i));//不存在就加进集合
        }
    }


    // 删除旧的录音文件
    private void deleteRecordedVoice() {
        // Removes the fixed-name recording under soundDir, and a failure is only logged. The voice
        // reference and the row are cleared either way, so paramBean no longer points at a voice
        // file.
        try {
            File soundFile = new File(soundDir + "jobSound.wav");
            if (soundFile.exists())
                soundFile.delete();
        } catch (Exception e) {
            com.meltevel.intellectualproperty.utils.LogUtil.error(e.getMessage());
        }

        paramBean.setVoice(null);
        wavLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean shouldReleaseOnDestroy() {
        return true;
    }

    //填充界面参数
    private void collectFormInput(){
        // Both fields are trimmed, so input made only of spaces becomes an empty string and fails
        // the content check in onclick.
        paramBean.setAddr(et_addr.getText().toString().trim());
        paramBean.setContent(et_desc.getText().toString().trim());
    }

    //提交工单
    private void submitJob(){
        // The file list is set when photos exist. Otherwise paramBean's file list is cleared.
        if(photoPaths!=null&&photoPaths.size()>0) {
            //提交工单，上传照片
            List<File> files = new ArrayList<>();
            // Paths are wrapped as Files in selection order, and that order is the order the
            // presenter receives.
            for (int i = 0; i < photoPaths.size(); i++) {
                files.add(new File(photoPaths.get(i)));
            }
            paramBean.setFileList(files);
            presenter.submit(paramBean);
        }else{
            //无需上传照片，直接提交
            paramBean.setFileList(null);
            presenter.submit(paramBean);
        }
    }

    private void setVisitDate(String dateText){
        // Converts the dash-separated text built in onActivityResult to Unix seconds. The same
        // value is used for both the start and the end of the visit window, so the window is a
        // single instant.
        String seconds= DateUtils.parseToUnixSeconds(dateText);
        paramBean.setVisitDateBegin(seconds);
        paramBean.setVisitDateEnd(seconds);
    }

    private JobBusiSubBean getBusiSubBean(Intent data){
        // Returns null both when the "InfoBean" extra is absent and when it holds null. Callers
        // check for null before touching the form.
        if (data.hasExtra("InfoBean"))
        {
            JobBusiSubBean jobBusiSubBean=(JobBusiSubBean)data.getSerializableExtra("InfoBean");
            if(jobBusiSubBean!=null) return jobBusiSubBean;
        }
        return null;
    }

    //填充用户信息
    private void fillUserInfo(){
        // The current user is read from App on each submit, so the unit and member ids belong to
        // whoever is logged in at that moment. busiId comes from the "Id" extra and stays empty if
        // it was not supplied.
        UserBean user = App.getInstance().getCurrentUser();
        paramBean.setPunitId(user.getPunitId());
        paramBean.setRuid(user.getPmuid());
        paramBean.setBusiId(busiId);
    }

    @Override
    protected PMSubmitPresenter createPresenter() {
        // The activity passes itself twice. It implements PMSubmitView, whose onSuccess and
        // onError are defined below.
        return new PMSubmitPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addjobproperty;
    }

    @Override
    protected void onPresenterReady() {

    }

    // 以下是语音相关
    // 记录动画并将所有动画复位
    private void startExclusiveAnimation(AnimationDrawable animationDrawable) {
        // Registers the animation the first time it is seen. Then it stops every registered
        // animation and rewinds it to frame 0, including the one passed in. The caller starts that
        // one again right after, so only one voice row animates at a time.
        if (!animationDrawables.contains(animationDrawable)) {
            animationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : animationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }


    /**
     * Compares the touch point with the focused EditText's rectangle in window coordinates. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. Null or any other
     * view type returns false and keeps the keyboard open.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    // 播放
    public void playVoice() {
        try {
            // A fresh AudioInfo is made on each call and captured by the listener below. Its
            // playing flag is the toggle state, so each new recording starts from not playing.
            AudioInfo audioInfo = new AudioInfo();

            iea_tv_voicetime1.setText(paramBean.getVoiceTime());

            final LinearLayout singerLayout = iea_ll_singer;

            iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioInfo.setListened(true);

                    final AnimationDrawable animationDrawable = (AnimationDrawable) singerLayout
                            .getBackground();
                    // 同时只有一个动画在播放
                    startExclusiveAnimation(animationDrawable);
                    animationDrawable.start();

                    // The animation was just started above. The stop branch therefore rewinds it
                    // at once, while the play branch leaves it running until onCompletion.
                    if (audioInfo.isPlaying()) {
                        audioInfo.setPlaying(false);
                        AudioPlayer.release();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    } else {
                        audioInfo.setPlaying(true);
                        // Releasing first drops any earlier player before a new one starts on the
                        // fixed-name file under soundDir.
                        AudioPlayer.release();

                        AudioPlayer.play(
                                soundDir + "jobSound.wav",
                                new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        animationDrawable.selectDrawable(0);
                                        animationDrawable.stop();
                                    }
                                });
                    }
                }
            });

        } catch (Exception e) {
            com.meltevel.intellectualproperty.utils.LogUtil.error(tag + "playSound workSound" + e.getMessage());
        }
    }

    @Override
    public void initData() {
        badgeView = new BadgeView(this);
        badgeView.setTextColor(Color.parseColor("#ff123564"));

        // 图片
        ll_upimgv.setVisibility(View.GONE);

        // 录音动画背景
        animationDrawables = new ArrayList<>();

        getContext2();

        // 录音文件路径
        soundDir = CacheDirs.getVoiceDir(this).getAbsolutePath()
                + "/";

        // Missing extras leave type, componentList and busiId at their defaults. An empty type
        // gives an empty title.
        if(getIntent()!=null&&getIntent().hasExtra("type")){
            type=getIntent().getStringExtra("type");
        }

        setTitleText(type);

        long_btn.setTextColor(getResources().getColor(R.color.color_333333));

        // paramBean is created here, before any click or result can write to it. Every later step
        // that uses it assumes it is non-null.
        paramBean=new ParamBean();

        if(getIntent()!=null&&getIntent().hasExtra("components")){
            // Unchecked cast: the extra must be a serialized List of component name strings.
            componentList= (List<String>) getIntent().getSerializableExtra("components");
        }

        if(getIntent()!=null&&getIntent().hasExtra("Id")){
            busiId=getIntent().getStringExtra("Id");
        }

        showComponents();
    }

    //显示新增工单所需的组件
    private void showComponents(){
        // Names are matched exactly. Unknown names are ignored, and duplicates just set the same
        // visibility again. An absent or empty list makes no row visible here. The
        // service-category and content rows have no divider to show.
        if(componentList!=null&&componentList.size()>0){
            for (int i=0;i<componentList.size();i++){
                switch (componentList.get(i)){
                    case "JOB_COMPONENT_BUSISUB"://服务分类
                        catoryservice_ll.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_ADDR"://地址
                        addr_ll.setVisibility(View.VISIBLE);
                        adress_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_SELECTSTAFF"://物管单位
                        pmunit_ll.setVisibility(View.VISIBLE);
                        pmunit_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_VISITDATE"://上门时间
                        indoor_ll.setVisibility(View.VISIBLE);
                        indoor_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_EMERGENCYLEVEL"://紧急程度
                        emergencydegree_ll.setVisibility(View.VISIBLE);
                        emergencydegree_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_ROOM"://房屋地点
                        houseaddr_ll.setVisibility(View.VISIBLE);
                        houseaddr_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_CONTENT"://内容
                        complain_repair_common.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_FAULTTYPE"://问题分类
                        catoryproblem_ll.setVisibility(View.VISIBLE);
                        catoryproblem_view.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void showLoadingDialog(String message) {
        // Reuses an existing dialog and only updates its message if it is already showing.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void initListener() {

        // 是否有录音权限
        long_btn.setHasRecordPromission(false);

        //注意：必须先初始化，并申请录音权限，才能录音
        permissionHelper = new PermissionHelper(this);
        // Recording is enabled, and the finish listener attached, only inside onGranted. A denied
        // request leaves long_btn marked as lacking permission.
        permissionHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(String... requestCode) {
                        long_btn.setHasRecordPromission(true);

                        // 录音结束
                        long_btn.setAudioFinishRecorderListener(
                                new AudioRecordButton.AudioFinishRecorderListener() {
                                    @Override
                                    public void onRecordFinished(float seconds, String filePath) {
                                        AudioInfo audioInfo = new AudioInfo();

                                        // Duration is truncated to whole seconds, with a minimum
                                        // of 1. For example, 0.6 s becomes 1 and 2.9 s becomes 2.
                                        int s = (int) seconds;
                                        if (s <= 0)
                                            s = 1;
                                        audioInfo.setDuration(s);

                                        audioInfo.setFilePath(filePath);
                                        audioInfo.setListened(false);
                                        Log.e("good", "good-----------图片路径：" + filePath);
                                        File file = new File(filePath);
                                        //录音文件
                                        paramBean.setVoice(file);

                                        // This string is what playVoice shows in
                                        // iea_tv_voicetime1.
                                        paramBean.setVoiceTime(String.valueOf(audioInfo.getDuration()));

                                        //初始化播放界面参数
                                        playVoice();

                                        // The row is shown only after playVoice has bound its
                                        // click listener.
                                        wavLayout.setVisibility(View.VISIBLE);
                                    }
                                });

                    }
                }, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }



    // 隐藏键盘 点击输入栏之外
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks focus. A press outside the focused EditText hides the keyboard,
        // and the event then goes through normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Events that no view consumed fall back to the activity's own onTouchEvent.
        return onTouchEvent(ev);
    }

    @Override
    public void initView() {
        badgeView = new BadgeView(this);
        badgeView.setTextColor(Color.parseColor("#ff123564"));
        // wavLayout must be found here because deleteRecordedVoice and the recording callback both
        // change its visibility.
        wavLayout = (LinearLayout) findViewById(R.id.ll_wav);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three separate checks run in turn. The first handles photo-picker results with
        // RESULT_OK. The second handles house results with result code 1. The third handles picker
        // results with result code 88, dispatched on the request code set in onclick.
        super.onActivityResult(requestCode, resultCode, data);
        // 上传照片回调
        if (resultCode == RESULT_OK
                && (requestCode == PhotoPicker.REQUEST_CODE
                || requestCode == PhotoPicker.PREVIEW_REQUEST_CODE) && data != null) {
            // 第一次上传
            if(photoPaths!=null&&photoPaths.size()<=0){
                // The first pick takes the returned list as is. Later picks go through
                // addUniquePhotos, so choosing a photo again does not duplicate it.
                photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            }else {
                // 再次上传
                if(photoPaths!=null&&photoPaths.size()>0){
                    addUniquePhotos(photoPaths, data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
            }
            if (photoPaths!=null&&photoPaths.size() > 0) {
                ll_upimgv.setVisibility(View.VISIBLE);
                // The badge count always equals the number of selected paths.
                badgeView.setBadgeCount(photoPaths.size());
                badgeView.setTargetView(up_imgv);
            } else {
                ll_upimgv.setVisibility(View.GONE);
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first selected path becomes the thumbnail. An empty list makes
                        // get(0) throw, and the catch only prints the trace.
                        Log.e("good", "good-----------图片路劲：" + photoPaths.get(0));
                        RequestBuilder<android.graphics.drawable.Drawable> rb = Glide.with(AddjobPropertyActivity.this).load(new File(photoPaths.get(0)));
                        rb.centerCrop();
                        rb.into(up_imgv);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        //选择房屋地点
        if(resultCode == 1){
            // Result code 1 from the house picker carries a Bundle with "house_name" and "burId".
            // Result code 88 with request 100 carries "name" and "burId" as plain extras instead.
            switch (requestCode){
                case 100:
                    Bundle bundle = data.getExtras();
                    if(bundle!=null){
                        houseaddr_tv.setText(bundle.getString("house_name"));
                        paramBean.setBurId(bundle.getString("burId"));
                    }
            }
        }

        if(resultCode==88){
            switch (requestCode){
                case 100:
                    String burName=data.getStringExtra("name");
                    String burId=data.getStringExtra("burId");
                    houseaddr_tv.setText(burName);
                    paramBean.setBurId(burId);
                    break;
                //服务分类
                case 101:
                    // Service category: the bean's name is shown, and its id as a string becomes
                    // resubId, which the submit check requires.
                    JobBusiSubBean jobBusiSubBean=getBusiSubBean(data);
                    if(jobBusiSubBean!=null){
                        catoryservice_tv.setText(jobBusiSubBean.getName());
                        paramBean.setResubId(String.valueOf(jobBusiSubBean.getId()));
                    }
                    break;
                //上门时间
                case 104:
                    if (data.hasExtra("date")) {
                        String time = data.getStringExtra("date");
                        indoor_tv.setText(time);
                        // Spaces and colons become dashes and seconds are appended. For example,
                        // "Y-M-D hh:mm" becomes "Y-M-D-hh-mm-00" before conversion.
                        setVisitDate(time.replace(" ", "-")
                                .replace(":", "-")
                                +"-"+"00");
                    }
                    break;
                //问题分类
                case 102:
                    // Fault type: the name is shown, and the id as a string is stored as
                    // faultType.
                    JobBusiSubBean faultTypeBean=getBusiSubBean(data);
                    if(faultTypeBean!=null){
                        catoryproblem_tv.setText(faultTypeBean.getName());
                        paramBean.setFaultType(String.valueOf(faultTypeBean.getId()));
                    }
                    break;
                //紧急程度
                case 103:
                    // Emergency level: the name is shown, and the id as a string is stored as
                    // emergencyLevel.
                    JobBusiSubBean emergencyLevelBean=getBusiSubBean(data);
                    if(emergencyLevelBean!=null){
                        emergencydegree_tv.setText(emergencyLevelBean.getName());
                        paramBean.setEmergencyLevel(String.valueOf(emergencyLevelBean.getId()));
                    }
                    break;
                case 105:
                    if (data.hasExtra("pm")) {
                        // The chosen staff member's real name is shown, and their pmuid becomes
                        // dealPmId.
                        PropertyMember pm = (PropertyMember) data.getSerializableExtra("pm");
                        if(pm!=null){
                            pmunit_tv.setText(pm.getRealName());
                            paramBean.setDealPmId(pm.getPmuid());
                        }
                    }
                    // 继续执行下面的删除图片处理
                case 106:
                    if (data.hasExtra("data")) {
                        // Result from ImagePagerActivity with deletion enabled: "data" is the
                        // index of the photo to drop, defaulting to 0. Removing the last photo
                        // hides the row. Otherwise the badge and thumbnail are refreshed with the
                        // new first photo.
                        int index = data.getIntExtra("data", 0);
                        photoPaths.remove(index);//从已经选中文件的集合中移除
                        if (photoPaths.size() == 0) {
                            ll_upimgv.setVisibility(View.GONE);
                            badgeView.setBadgeCount(photoPaths.size());
                        }else{
                            ll_upimgv.setVisibility(View.VISIBLE);
                            badgeView.setBadgeCount(photoPaths.size());
                            Glide.with(this).load(new File(photoPaths.get(0))).centerCrop().into(up_imgv);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Deletes the recording and releases the shared AudioPlayer when the screen is destroyed.
        // Any failure is only logged.
        super.onDestroy();
        try {
            deleteRecordedVoice();
            AudioPlayer.release();
        } catch (Exception e) {
            com.meltevel.intellectualproperty.utils.LogUtil.error(tag + "onDestroy release" + e.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        // Stores the message before posting, so uiHandler reads the new text.
        errorMessage = msg;
        uiHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onSuccess() {
        // Posts a JOB_STATE BaseEvent to EventBus subscribers, then clears errorMessage and posts
        // message 0 so uiHandler finishes the screen.
        EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
        errorMessage = "";
        uiHandler.obtainMessage(0).sendToTarget();
    }

    @OnClick({R.id.add_imgv, R.id.bt_commit, R.id.catoryservice_ll,R.id.houseaddr_ll, R.id.iea_iv_clear,R.id.emergencydegree_ll,R.id.catoryproblem_ll,
            R.id.pmunit_ll,R.id.up_imgv,R.id.indoor_ll})
    public void onclick(View v) {
        // Each picker row sets an intent and pendingRequestCode. The clear, add-photo and commit
        // buttons do their work inline and leave intent null, so nothing is started at the end.
        int id = v.getId();
        Intent intent=null;
        switch (id) {
            case R.id.houseaddr_ll:
                intent=new Intent(this, ChooseHouseActivity.class);
                intent.putExtra("source","addjob");
                pendingRequestCode=100;
                break;
            case R.id.catoryservice_ll://报事报修服务分类
                intent=new Intent(this,JobBusiSubActivity.class);
                intent.putExtra("queryType","JOB_COMPONENT_BUSISUB");
                pendingRequestCode=101;
                break;
            case R.id.pmunit_ll://物管单位
                intent=new Intent(this,PMListActivity.class);
                pendingRequestCode=105;
                break;
            case R.id.indoor_ll://上门时间
                intent=new Intent(this,DatePickActivity.class);
                pendingRequestCode=104;
                break;
            case R.id.emergencydegree_ll://紧急程度
                intent=new Intent(this,JobBusiSubActivity.class);
                intent.putExtra("queryType","JOB_COMPONENT_EMERGENCYLEVEL");
                pendingRequestCode=103;
                break;
            case R.id.catoryproblem_ll://问题分类
                intent=new Intent(this,JobBusiSubActivity.class);
                intent.putExtra("queryType","JOB_COMPONENT_FAULTTYPE");
                pendingRequestCode=102;
                break;
            case R.id.iea_iv_clear:// 删除语音
                deleteRecordedVoice();
                break;
            case R.id.up_imgv://添加好的图片
                intent = new Intent(this, ImagePagerActivity.class);
                pendingRequestCode = 106;
                // The pager gets the current photoPaths list and isDelete 1, and it returns the
                // index to remove under request code 106.
                intent.putExtra("image_urls",
                        photoPaths);// 照片路径集合
                intent.putExtra("image_index", 0);// 当前显示照片的索引
                intent.putExtra("isDelete", 1);// 是否能删除选图  1 删除图片
                break;
            case R.id.add_imgv: // 上传照片
                // At most ten photos. With 3 chosen the picker allows 7, and at exactly 10 a toast
                // shows and the picker is not opened.
                remainingPhotos = 10 - photoPaths.size();
                if (photoPaths.size() == 10) {
                    showToast2("你最多只能选择10张照片");
                    return;
                }
                PhotoPicker.Builder builder = PhotoPicker.builder();
                builder.setPhotoCount(remainingPhotos);
                builder.setGridColumnCount(4);
                builder.start(this);
                break;
            case R.id.bt_commit://提交数据
                collectFormInput();
                // Checks run in order: service category first, then content. Any failure returns
                // before the dialog, the user info or the upload.
                if(paramBean.getResubId().equals("")){
                    showToast2("请选择服务分类");
                    return;
                }
                if(paramBean.getContent().equals("")){
                    showToast2("请简单描述");
                    return;
                }
                // The dialog stays up until uiHandler handles the presenter's success or error.
                showLoadingDialog("上传中...");
                fillUserInfo();
                submitJob();
                break;
        }
        // Only the house, fault-type, service-category and emergency pickers receive busiId. It is
        // added after the switch because the intent is built inside it.
        if(v.getId()==R.id.houseaddr_ll||v.getId()==R.id.catoryproblem_ll||v.getId()==R.id.catoryservice_ll
                ||v.getId()==R.id.emergencydegree_ll){
            if(intent!=null) intent.putExtra("busiId",busiId);
        }
        // Cases that set no intent also leave pendingRequestCode unchanged, and nothing is started
        // for them.
        if(intent!=null) startActivityForResult(intent,pendingRequestCode);
    }


}
