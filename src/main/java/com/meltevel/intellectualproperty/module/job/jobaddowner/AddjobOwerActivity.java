/*
 * Builds and submits an owner work-order form. initData reads the job type, the list of shown
 * components, a business id and a ManagerMemberBean from the launching intent, fills the contact
 * fields and makes only the configured rows visible. Each selector row opens a picker with
 * startActivityForResult, and onActivityResult writes the chosen value into the shared ParamBean
 * jobParam and its label. Photos collect in photoPaths, and a voice clip is attached once the
 * record permission is granted. The submit button validates the form, fills in user data and hands
 * jobParam to the presenter, whose onSuccess or onError callbacks go through resultHandler to show
 * a toast and close the loading dialog.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import com.bumptech.glide.RequestBuilder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.utils.LogUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jauker.widget.BadgeView;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.bean.job.JobBusiSubBean;
import com.meltevel.intellectualproperty.bean.job.ParamBean;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.audio.AudioInfo;
import com.meltevel.intellectualproperty.module.audio.AudioPlayer;
import com.meltevel.intellectualproperty.module.audio.AudioRecordButton;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.job.DatePickActivity;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.PMListActivity;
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
 * @描述:业户工单提交页面
 * @包名:com.meltevel.intellectualproperty.module.job.jobaddowner
 * @类名:AddjobOwerActivity
 */
public class AddjobOwerActivity extends BaseMvpActivity<OwnerSubmitView, OwnerSubmitPresenter, BaseEvent> implements OwnerSubmitView {
    /**
     * Prefixed to the error messages logged by playVoice and onDestroy.
     */
    private String className=AddjobOwerActivity.class.getName();
    /**
     * Read from the "type" extra and used only as the screen title; it stays empty when the extra
     * is absent.
     */
    private String jobType="";//工单类型：咨询 投诉 报修...
    /**
     * Read from the "Id" extra, sent as "busiId" to the house, fault-type, business and emergency
     * pickers, and copied into jobParam by fillUserInfo.
     */
    private String busiId="";
    /**
     * Created in initData; every picker result, the voice clip, the photos and the text fields are
     * written here, so it must exist before any of those paths run.
     */
    private ParamBean jobParam=null; //提交参数封装bean
    private PermissionHelper permissionRequester;
    /**
     * Recomputed just before the photo picker opens: with 3 photos already chosen, the picker is
     * limited to 7.
     */
    private int remainPhotoCount=0; //剩余的还能上传的图片数量
    /**
     * Component keys from the "components" extra; showComponents makes each matching row visible,
     * and a null or empty list leaves the layout's default visibility.
     */
    private List<String> componentList; //要显示的控件配置
    @BindView(R.id.houseaddr_tv) TextView houseaddr_tv; //房屋地址
    @BindView(R.id.catoryproblem_tv) TextView catoryproblem_tv;//问题类别
    @BindView(R.id.indoor_tv) TextView indoor_tv; //入户时间
    @BindView(R.id.catoryservice_tv) TextView catoryservice_tv; //请选择业务
    @BindView(R.id.emergencydegree_tv) TextView emergencydegree_tv; //请选择紧急程度
    @BindView(R.id.pmunit_tv) TextView pmunit_tv; //请选择处理人员
    @BindView(R.id.et_desc) EditText et_desc; //详情描述
    @BindView(R.id.add_imgv) ImageView add_imgv; // 图片添加按钮
    @BindView(R.id.iea_tv_voicetime1) TextView iea_tv_voicetime1; //语音时长
    @BindView(R.id.long_btn) AudioRecordButton long_btn; //点击录音按钮
    /**
     * Ends with "/" so that appending "jobSound.wav" gives the file that playVoice plays and
     * clearVoice deletes.
     */
    private String saveDir;          //录音本地保存目录
    /**
     * Every animation that startVoiceAnimation has seen, kept so that all of them can be rewound
     * together.
     */
    private List<AnimationDrawable> animationDrawables;//语音动画列表
    /**
     * Looked up by id in initView; made visible after a recording finishes and hidden again by
     * clearVoice.
     */
    private LinearLayout voiceLayout; //放置录音信息的容器
    @BindView(R.id.et_addr) EditText et_addr;//地址栏
    /**
     * Set by onError before message 1 is posted so the handler can show it, and reset to empty by
     * onSuccess.
     */
    private String errorMsg=""; //错误提示
    @BindView(R.id.address_tv) TextView address_tv;
    @BindView(R.id.name_tv) TextView name_tv;
    @BindView(R.id.phone_tv) TextView phone_tv;
    @BindView(R.id.iea_ll_singer) LinearLayout iea_ll_singer; //语音区域块控件
    @BindView(R.id.iea_iv_voiceLine) ImageView iea_iv_voiceLine;
    @BindView(R.id.ll_upimgv) LinearLayout ll_upimgv;
    @BindView(R.id.up_imgv) ImageView up_imgv;
    /**
     * Created in initView; shows the photo count on top of up_imgv.
     */
    private BadgeView badgeView;

    //控件
    @BindView(R.id.addr_ll) LinearLayout addr_ll;
    /**
     * These rows and their divider views are switched on by showComponents according to
     * componentList.
     */
    @BindView(R.id.adress_view) View adress_view;
    @BindView(R.id.indoor_ll) LinearLayout indoor_ll;
    @BindView(R.id.indoor_view) View indoor_view;
    @BindView(R.id.catoryservice_ll) LinearLayout catoryservice_ll;
    @BindView(R.id.complain_repair_common) LinearLayout complain_repair_common;
    @BindView(R.id.emergencydegree_view) View emergencydegree_view;
    @BindView(R.id.emergencydegree_ll) LinearLayout emergencydegree_ll;
    @BindView(R.id.houseaddr_view) View houseaddr_view;
    @BindView(R.id.houseaddr_ll) LinearLayout houseaddr_ll;
    @BindView(R.id.catoryproblem_ll) LinearLayout catoryproblem_ll;
    @BindView(R.id.catoryproblem_view) View catoryproblem_view;
    @BindView(R.id.pmunit_view) View pmunit_view;
    @BindView(R.id.pmunit_ll) LinearLayout pmunit_ll;



    /**
     * Returns true only when v is an EditText and the touch falls outside its on-screen box. A
     * null view or any other view type gives false. The box is taken from getLocationInWindow,
     * which matches the window-relative coordinates the activity receives in dispatchTouchEvent.
     * The comparisons are strict, so a touch exactly on an edge counts as outside. For example, an
     * EditText at (20,100) that is 300×50 contains only points with 20<x<320 and 100<y<150.
     */
    public boolean isOutsideEditText(View v,MotionEvent event) {
        if (v != null) {
            if (v instanceof EditText) {  //判断是否是EditText
                int left = 0;
                int top = 0;
                int location[] = {0,0};
                v.getLocationInWindow(location);
                left = location[0];
                top = location[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
            }
        }
        return false;
    }

    @Override
    protected OwnerSubmitPresenter createPresenter() {
        // Passes this activity as both constructor arguments; it is also the OwnerSubmitView that
        // receives onSuccess and onError.
        return new OwnerSubmitPresenter(this,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addjobower;
    }

    @Override
    protected void onPresenterReady() {

    }

    /**
     * Needs initView to have run first, because badgeView is hidden here and is created there.
     */
    @Override
    public void initData() {
        // The photo preview row and its badge stay hidden until onActivityResult gets at least one
        // photo.
        ll_upimgv.setVisibility(View.GONE);
        badgeView.setVisibility(View.GONE);
        animationDrawables=new ArrayList<>();
        getContext2();
        // Voice files live under the app's voice cache directory from CacheDirs.
        saveDir = CacheDirs.getVoiceDir(this).getAbsolutePath() + "/";
        //获取并绑定工单类型
        if(getIntent()!=null&&getIntent().hasExtra("type")){
            jobType=getIntent().getStringExtra("type");
        }
        setTitleText(jobType);
        long_btn.setTextColor(getResources().getColor(R.color.color_333333));
        jobParam=new ParamBean();
        if(getIntent()!=null&&getIntent().hasExtra("components")){
            componentList=(List<String>)getIntent().getSerializableExtra("components");
        }
        //获取业务id
        if(getIntent()!=null&&getIntent().hasExtra("Id")){
            busiId=getIntent().getStringExtra("Id");
        }
        //接收管理人员信息
        ManagerMemberBean bean= (ManagerMemberBean) getIntent().getSerializableExtra("data");
        name_tv.setText(bean.getName());
        phone_tv.setText(bean.getMobile());
        address_tv.setText(bean.getHinfo());

        // The member's id is converted to a string because ParamBean stores it as text.
        String peopleId = String.valueOf(bean.getId());
        jobParam.setPeopleId(peopleId);
        // A non-empty burId from the member is the default house; choosing a house later (request
        // code 100) overwrites it.
        if (!TextUtils.isEmpty(bean.getBurId())) {
            jobParam.setBurId(bean.getBurId());
        }
        //按配置显示控件
        showComponents();
    }

    /**
     * Plays nothing by itself. It shows the stored duration and installs a click listener on the
     * voice icon that toggles playback. Each call creates a new AudioInfo, so the playing state
     * starts over after every new recording.
     */
    public void playVoice(){
        try {
            final AudioInfo audioInfo = new AudioInfo();
            //显示音频时间
            iea_tv_voicetime1.setText(jobParam.getVoiceTime());
            final LinearLayout voiceRow=iea_ll_singer;
            iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    audioInfo.setListened(true);
                    // The voice row's background is cast to an AnimationDrawable and drives the
                    // playing indicator.
                    final AnimationDrawable animation = (AnimationDrawable) voiceRow.getBackground();
                    // startVoiceAnimation rewinds and stops every registered animation, and
                    // start() then runs only this one.
                    startVoiceAnimation(animation);
                    animation.start();
                    // A tap while playing stops the player and rewinds the animation to its first
                    // frame. Otherwise any earlier playback is stopped before the fixed file
                    // saveDir + "jobSound.wav" is started.
                    if (audioInfo.isPlaying()) {
                        audioInfo.setPlaying(false);
                        AudioPlayer.stop();
                        animation.stop();
                        animation.selectDrawable(0);
                    } else {
                        audioInfo.setPlaying(true);
                        AudioPlayer.stop();
                        AudioPlayer.play(saveDir+"jobSound.wav", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animation.selectDrawable(0);
                                animation.stop();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            LogUtil.error(className+"playSound workSound"+e.getMessage());
        }
    }

    @Override
    public void initListener() {
        // Recording stays disabled until both permissions are granted. The finish listener is
        // installed only in onGranted, so if the permissions are refused the button never reports
        // a recording.
        long_btn.setHasRecordPromission(false);
        permissionRequester=new PermissionHelper(this);
        permissionRequester.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted(String... permission) {
                        long_btn.setHasRecordPromission(true);
                        long_btn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                            @Override
                            public void onRecordFinished(float seconds, String filePath) {
                                final AudioInfo audioInfo = new AudioInfo();
                                // The float duration is truncated and then raised to at least 1
                                // second: 0.4 s gives 1 and 2.9 s gives 2.
                                audioInfo.setDuration((int) seconds >= 1 ? (int) seconds : 1);
                                audioInfo.setFilePath(filePath);
                                audioInfo.setListened(false);
                                Log.e("good","good-----------图片路劲："+filePath);
                                File file =new File(filePath);
                                // The recorded file becomes the job's voice attachment, and its
                                // whole-second duration is stored as text for the duration label.
                                jobParam.setVoice(file);
                                jobParam.setVoiceTime(String.valueOf(audioInfo.getDuration()));
                                // playVoice shows the duration and wires playback; the voice row
                                // is then made visible.
                                playVoice();
                                voiceLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                },  Manifest.permission.RECORD_AUDIO,  Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Reuses the existing dialog when there is one. dismissLoadingDialog sets the field to null,
     * so the next call after a submission creates a new dialog.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == ev.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                // The window token comes from the focused view, the same view that was hit-tested.
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        //继承了Activity的onTouchEvent方法，直接监听点击事件
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        //必不可少，否则所有的组件都不会有TouchEvent了
        return onTouchEvent(ev);
    }

    /**
     * Runs before initData, which depends on the badge created here.
     */
    @Override
    public void initView() {
        badgeView = new BadgeView(this);
        // The colour is parsed as an ARGB hex string.
        badgeView.setTextColor(Color.parseColor("#ff123564"));
        voiceLayout=(LinearLayout)findViewById(R.id.ll_wav);
    }

    /**
     * Chosen image paths in order. The first one is the preview, onclick limits the list to 10,
     * and submitJob turns every entry into a File.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPicker.PREVIEW_REQUEST_CODE)) {
            if (data != null) {
                // The first selection is copied in whole; later ones are merged without
                // duplicates. For example, [a,b] plus [b,c] gives [a,b,c].
                if(photoPaths!=null&&photoPaths.size()<=0){
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }else if(photoPaths!=null&&photoPaths.size()>0){
                    addUniquePhotos(photoPaths,data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }

                //状态
                if(photoPaths!=null&&photoPaths.size()>0){
                    ll_upimgv.setVisibility(View.VISIBLE);
                    badgeView.setBadgeCount(photoPaths.size());
                    badgeView.setVisibility(View.VISIBLE);
                    badgeView.setTargetView(up_imgv);
                }else{
                    ll_upimgv.setVisibility(View.GONE);
                    badgeView.setVisibility(View.GONE);
                }
                // The preview is loaded from the first path with centre crop. Any exception, such
                // as an empty list, is only printed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //显示第一张图片
                            Log.e("good","good-----------图片路劲："+photoPaths.get(0));
                            RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(AddjobOwerActivity.this)
                                    .load(new File(photoPaths.get(0)));
                            requestBuilder.centerCrop();
                            requestBuilder.into(up_imgv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        // Result code 1 comes with a bundle holding "house_name" and "burId".
        if(resultCode==1){
            if(requestCode==100){
                //获取房屋id和地址
                Bundle bundle=data.getExtras();
                if(bundle!=null){
                    houseaddr_tv.setText(bundle.getString("house_name"));
                    jobParam.setBurId(bundle.getString("burId"));
                }
            }
        }else if(resultCode==88){
            switch (requestCode){
                case 100: //房屋地址
                    if(data.hasExtra("room")){
                        Room room=(Room)data.getSerializableExtra("room");
                        if(room!=null){
                            houseaddr_tv.setText(room.getBurName());
                            jobParam.setBurId(String.valueOf(room.getBurId()));
                        }
                    }
                    break;
                case 101: //请选择业务
                    JobBusiSubBean serviceBean=getBusiSubFromIntent(data);
                    if(serviceBean!=null){
                        catoryservice_tv.setText(serviceBean.getName());
                        jobParam.setResubId(String.valueOf(serviceBean.getId()));
                    }
                    break;
                case 102://问题类别
                    JobBusiSubBean faultTypeBean=getBusiSubFromIntent(data);
                    if(faultTypeBean!=null){
                        catoryproblem_tv.setText(faultTypeBean.getName());
                        jobParam.setFaultType(String.valueOf(faultTypeBean.getId()));
                    }
                    break;
                case 103: //紧急程度
                    JobBusiSubBean emergencyLevelBean=getBusiSubFromIntent(data);
                    if(emergencyLevelBean!=null){
                        emergencydegree_tv.setText(emergencyLevelBean.getName());
                        jobParam.setEmergencyLevel(String.valueOf(emergencyLevelBean.getId()));
                    }
                    break;
                case 104://入户日期
                    if(data.hasExtra("date")){
                        String time=data.getStringExtra("date");
                        indoor_tv.setText(time);
                        // Spaces and colons become hyphens and "-00" seconds is added, so a value
                        // shaped "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd-HH-mm-00" before it is
                        // parsed.
                        setVisitDate(time.replace(" ","-").replace(":","-")+"-00");
                    }
                    break;
                case 105://处理人员
                    if(data.hasExtra("pm")){
                        PropertyMember pm=(PropertyMember)data.getSerializableExtra("pm");
                        if(pm!=null){
                            pmunit_tv.setText(pm.getRealName());
                            jobParam.setDealPmId(pm.getPmuid());
                        }
                    }
                    break;
                case 106://删除图片页面点的回调
                    if(data.hasExtra("data")){
                        // The image viewer returns the index to delete, defaulting to 0.
                        // Afterwards the preview is reloaded from the new first path, or hidden
                        // when no photos remain.
                        int index=data.getIntExtra("data",0);
                        photoPaths.remove(index);
                        if(photoPaths.size()==0){
                            ll_upimgv.setVisibility(View.GONE);
                            badgeView.setVisibility(View.GONE);
                            badgeView.setBadgeCount(photoPaths.size());
                        }else{
                            ll_upimgv.setVisibility(View.VISIBLE);
                            badgeView.setBadgeCount(photoPaths.size());
                            badgeView.setVisibility(View.VISIBLE);
                            Glide.with(this).load(new File(photoPaths.get(0))).centerCrop().into(up_imgv);
                        }
                    }
                    break;
            }
        }

    }

    @Override
    protected boolean shouldReleaseOnDestroy() {
        return true;
    }

    /**
     * Deletes the recorded file, hides the voice row and stops any playback; failures are only
     * logged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            clearVoice();
            AudioPlayer.stop();
        }catch (Exception e){
            LogUtil.error(className+"onDestroy release"+e.getMessage());
        }
    }

    /**
     * The text fields are read only here, when commit is pressed, so later edits are picked up on
     * each new attempt.
     */
    private void fillAddrAndContent(){
        jobParam.setAddr(et_addr.getText().toString().trim());
        jobParam.setContent(et_desc.getText().toString().trim());
    }

    /**
     * Picker rows set an intent and a request code (100 to 106) that the shared
     * startActivityForResult at the end uses. The add, clear and commit buttons act directly and
     * leave intent null, so nothing else is started.
     */
    @OnClick({R.id.houseaddr_ll,R.id.catoryproblem_ll,R.id.catoryservice_ll,R.id.emergencydegree_ll,R.id.indoor_ll,R.id.bt_commit,R.id.add_imgv,R.id.iea_iv_clear,R.id.up_imgv,R.id.pmunit_ll})
    public void onclick(View view){
        Intent intent=null;
        int requestCode=0;
        switch (view.getId()){
            case R.id.houseaddr_ll: //房屋地址
                intent=new Intent(this, ChooseHouseActivity.class);
                intent.putExtra("source", "guest_auth_name");
                requestCode=100;
                break;
            case R.id.catoryproblem_ll://问题类别
                intent=new Intent(this,JobBusiSubActivity.class);
                intent.putExtra("queryType","JOB_COMPONENT_FAULTTYPE");//指明查询哪类数据：故障类型 还是业务子类
                requestCode=102;
                break;
            case R.id.catoryservice_ll: //请选择业务
                intent=new Intent(this,JobBusiSubActivity.class);
                intent.putExtra("queryType","JOB_COMPONENT_BUSISUB");//指明查询哪类数据：故障类型 还是业务子类
                requestCode=101;
                break;
            case R.id.emergencydegree_ll://紧急程度
                intent=new Intent(this,JobBusiSubActivity.class);
                intent.putExtra("queryType","JOB_COMPONENT_EMERGENCYLEVEL");
                requestCode=103;
                break;
            case R.id.indoor_ll://入户日期
                intent=new Intent(this,DatePickActivity.class);
                requestCode=104;
                break;
            case  R.id.up_imgv:
                intent=new Intent(this, ImagePagerActivity.class);
                requestCode=106;
                //图片的path集合 进行传递（path不携带file）
                intent.putExtra("image_urls", photoPaths);
                //从第一张图片开始显示
                intent.putExtra("image_index", 0);
                intent.putExtra("isDelete",1);
                break;
            case  R.id.pmunit_ll:
                intent=new Intent(this, PMListActivity.class);
                requestCode=105;
                break;
            case R.id.add_imgv:
                // With 10 photos already chosen, a toast is shown and the picker does not open.
                remainPhotoCount=10-photoPaths.size();
                if(photoPaths.size()==10){
                    showToast2("你最多只能选择10张照片");
                    return;
                }
                PhotoPicker.Builder builder = PhotoPicker.builder();
                builder.setPhotoCount(remainPhotoCount);
                builder.setGridColumnCount(4);//一行显示几个图片
                // The photo picker starts its own activity; its result comes back through
                // onActivityResult with the PhotoPicker request codes.
                builder.start(this);
                break;
            case  R.id.iea_iv_clear:
                clearVoice();
                break;
            // Submission needs a chosen business sub-category (resubId) and a non-empty
            // description; both are checked on the trimmed values copied just before.
            case R.id.bt_commit:
                fillAddrAndContent();
                if(jobParam.getResubId().equals("")){
                    showToast2("请选择服务分类");
                    return;
                }
                if(jobParam.getContent().equals("")){
                    showToast2("请简单描述");
                    return;
                }
                // The dialog stays up until resultHandler runs dismissLoadingDialog after a success or
                // an error.
                showLoading("上传中...");
                // Fills in user data after validation so that only a submission that will be sent
                // pays for the lookup.
                fillUserInfo();
                submitJob();
                break;
        }
        // Only these four pickers get the business id that scopes their lists.
        if(view.getId()==R.id.houseaddr_ll || view.getId()==R.id.catoryproblem_ll || view.getId()==R.id.catoryservice_ll || view.getId()==R.id.emergencydegree_ll){
            if(intent!=null){
                intent.putExtra("busiId",busiId);
            }
        }
        if(intent!=null){
            startActivityForResult(intent,requestCode);
        }
    }


    /**
     * Begin and end are set to the same Unix-seconds value, so the visit window is a single
     * moment.
     */
    private void setVisitDate(String time){
        String unixTime=DateUtils.parseToUnixSeconds(time);
        jobParam.setVisitDateBegin(unixTime);
        jobParam.setVisitDateEnd(unixTime);
    }

    /**
     * 從intent中獲取JobBusiSubBean
     * @param data
     * @return
     */
    private JobBusiSubBean getBusiSubFromIntent(Intent data){
        if(data.hasExtra("InfoBean")){
            JobBusiSubBean busiSubBean=(JobBusiSubBean)data.getSerializableExtra("InfoBean");
            if(busiSubBean!=null){
                return busiSubBean;
            }
        }
        return null;
    }

    /**
     * 填充用户信息：物业编码 登录用户编号 业务编号
     */
    private void fillUserInfo(){
        UserBean userBean= App.getInstance().getCurrentUser();
        jobParam.setPunitId(userBean.getPunitId());//物业编码
        jobParam.setRuid(userBean.getPmuid());
        jobParam.setBusiId(busiId);//直接由上个界面传递过来 不需要修改
    }

    /**
     * 提交工单，有图片时附带图片文件
     */
    private void submitJob(){
        if(photoPaths!=null&&photoPaths.size()>0){
            List<File> files=new ArrayList<>();
            for(int i=0;i<this.photoPaths.size();i++){
                files.add(new File(photoPaths.get(i)));
            }
            jobParam.setFileList(files);
            presenter.addJob(jobParam);
        }else{
            jobParam.setFileList(null);
            presenter.addJob(jobParam);
        }
    }

    /**
     * 根据配置参数来控制哪些控件显示
     */
    private void showComponents(){
        if(componentList!=null&&componentList.size()>0){
            for(int i=0;i<componentList.size();i++){
                String component=componentList.get(i);
                switch (component){
                    //各个参数 :房间 - 业务子分类 - 故障类型 - 上门日期-  详细地址- 紧急程度  -处理人
                    case "JOB_COMPONENT_BUSISUB":
                        catoryservice_ll.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_FAULTTYPE":
                        catoryproblem_ll.setVisibility(View.VISIBLE);
                        catoryproblem_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_VISITDATE":
                        indoor_ll.setVisibility(View.VISIBLE);
                        indoor_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_ADDR":
                        addr_ll.setVisibility(View.VISIBLE);
                        adress_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_CONTENT":
                        complain_repair_common.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_EMERGENCYLEVEL":
                        emergencydegree_ll.setVisibility(View.VISIBLE);
                        emergencydegree_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_SELECTSTAFF":
                        pmunit_ll.setVisibility(View.VISIBLE);
                        pmunit_view.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * 跟随动画的停止和启动
     * @param animationDrawable
     */
    private void startVoiceAnimation(AnimationDrawable animationDrawable){
        if(!animationDrawables.contains(animationDrawable)){
            animationDrawables.add(animationDrawable);
        }
        for(AnimationDrawable an:animationDrawables){
            an.selectDrawable(0);
            an.stop();
        }
    }

    /**
     * 重置语音，删除本地录音并隐藏语音控件
     */
    private void clearVoice(){
        try {
            File file = new File(saveDir+"jobSound.wav");
            if(file.exists()){
                file.delete();
            }
        }catch (Exception e){
            LogUtil.error(e.getMessage());
        }
        jobParam.setVoice(null);//清空语音
        voiceLayout.setVisibility(View.GONE);
    }

    /**
     * Posted to the UI thread. Setting the field to null makes showLoading build a new dialog next
     * time.
     */
    private void dismissLoadingDialog(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null&&loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog=null;
                }
            }
        });
    }
    /**
     * Shared by showLoading and dismissLoadingDialog.
     */
    LoadingDialog loadingDialog;
    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
        errorMsg="";
        resultHandler.obtainMessage(0).sendToTarget();
    }
    @Override
    public void onError(String msg) {
        errorMsg=msg;
        resultHandler.obtainMessage(1).sendToTarget();
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the activity. onSuccess
     * and onError can therefore be called from any thread while the toast, finish() and the dialog
     * work still run there. Message 0 means success and 1 means error.
     */
    private Handler resultHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0: //提交成功清除录音提示
                    clearVoice();
                    showToast2("上传成功");
                    finish();
                    break;
                case 1: //上传错误
                    showToast2(errorMsg);
                    break;
            }
            // Runs for both results, so the dialog opened by showLoading is always dismissed, even
            // after finish().
            dismissLoadingDialog();
        }
    };

    /**
     * Adds each new path that is not already in the list and keeps the order. Because contains
     * checks the growing list, duplicates inside newPhotos are also added only once.
     */
    private void addUniquePhotos(ArrayList<String> photoPaths,ArrayList<String> newPhotos){
        for(int i=0;i<newPhotos.size();i++){
            if(!photoPaths.contains(newPhotos.get(i))){
                photoPaths.add(newPhotos.get(i));
            }
        }
    }
}
