/*
 * Runs a form screen for creating a job: it shows only the rows named in the incoming "components"
 * list and fills a shared ParamBean from chooser screens, typed text, a held-to-record voice note
 * and up to ten photos. Each chooser is started with its own request code, and onActivityResult
 * uses that code to decide which field of the bean and which label to update. The commit button
 * checks the required fields, adds user and business ids, turns the photo paths into files and
 * passes the bean to the presenter. The presenter answers through onSuccess or onError, which post
 * to a Handler that shows a toast, closes the loading dialog and, on success, finishes the screen.
 */
package com.meltevel.intellectualproperty.module.job.jobaddproperty;

import com.bumptech.glide.RequestBuilder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.job.DatePickActivity;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiSubActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.module.voice.AudioRecorder;
import com.meltevel.intellectualproperty.module.voice.PopupHelper;
import com.meltevel.intellectualproperty.module.voice.TimeFormatter;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import org.greenrobot.eventbus.EventBus;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that also acts as its own PMSubmitView, so the presenter it creates reports submit
 * results back to this instance.
 */
public class AddjobPropertyActivity2 extends BaseMvpActivity<PMSubmitView, PMSubmitPresenter, BaseEvent> implements PMSubmitView {
    @BindView(R.id.emergencydegree_ll)
    LinearLayout emergencydegree_ll;
    @BindView(R.id.emergencydegree_tv)
    TextView emergencydegree_tv;
    @BindView(R.id.emergencydegree_view)
    View emergencydegree_view;
    @BindView(R.id.houseaddr_ll)
    LinearLayout houseaddr_ll;
    @BindView(R.id.houseaddr_tv)
    TextView houseaddr_tv;
    @BindView(R.id.houseaddr_view)
    View houseaddr_view;
    @BindView(R.id.catoryproblem_ll)
    LinearLayout catoryproblem_ll;
    @BindView(R.id.catoryservice_ll)
    LinearLayout catoryservice_ll;
    @BindView(R.id.catoryproblem_view)
    View catoryproblem_view;
    @BindView(R.id.catoryservice_tv)
    TextView catoryservice_tv;
    @BindView(R.id.catoryproblem_tv)
    TextView catoryproblem_tv;
    @BindView(R.id.complain_repair_common)
    LinearLayout complain_repair_common;
    @BindView(R.id.indoor_ll)
    LinearLayout indoor_ll;
    @BindView(R.id.indoor_view)
    View indoor_view;
    @BindView(R.id.indoor_tv)
    TextView indoor_tv;
    @BindView(R.id.adress_view)
    View adress_view;
    @BindView(R.id.addr_ll)
    LinearLayout addr_ll;
    @BindView(R.id.pmunit_ll)
    LinearLayout pmunit_ll;
    @BindView(R.id.pmunit_view)
    View pmunit_view;
    @BindView(R.id.pmunit_tv)
    TextView pmunit_tv;

    @BindView(R.id.et_desc)
    TextView et_desc;
    @BindView(R.id.iea_tv_voicetime1)
    TextView iea_tv_voicetime1;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView iea_iv_voiceLine;
    @BindView(R.id.iea_ll_singer)
    LinearLayout iea_ll_singer;
    @BindView(R.id.up_imgv)
    ImageView up_imgv;
    @BindView(R.id.add_imgv)
    ImageView add_imgv;
    @BindView(R.id.ll_upimgv)
    LinearLayout ll_upimgv;
    @BindView(R.id.et_addr)
    TextView et_addr;

    /**
     * Prefix put on the error messages that playVoice and onDestroy send to LogUtil.
     */
    private String tag = AddjobPropertyActivity2.class.getName();
    private LoadingDialog loadingDialog;
    private String type = "";
    private BadgeView badgeView;
    /**
     * Voice cache directory with a trailing slash, so file names such as "jobSound.wav" can be
     * appended directly.
     */
    private String storageDir;
    /**
     * Component keys from the launching intent; showComponents uses them to decide which optional
     * rows become visible.
     */
    private List<String> components;
    /**
     * Request code of the chooser that onclick is about to start, passed to startActivityForResult
     * and matched again in onActivityResult.
     */
    private int requestCode;
    private PopupHelper microphonePopup;
    private TextView recordingTime;
    private ImageView recordingIcon;
    private AudioRecorder audioRecorder;

    /**
     * Every voice-line animation that has been started, kept so each play can reset all of them to
     * their first frame.
     */
    private List<AnimationDrawable> animations;
    /**
     * Business id from the intent's "Id" extra; it is sent to the chooser screens and written into
     * the submitted bean.
     */
    private String busiId = "";
    private LinearLayout voiceLayout;
    private Button longPressButton;

    /**
     * Holds the whole form state: each chooser result, the text, the visit date, the voice file
     * and the photos are stored here before submit.
     */
    private ParamBean param = null;
    /**
     * Number of photos the picker may still return, worked out from the current list size each
     * time the add button is pressed.
     */
    private int maxPhotoCount = 0;
    /**
     * Written by onError just before message 1 is posted, and read by the handler when it shows
     * the toast.
     */
    private String errorMessage = "";
    /**
     * Selected photo paths in order, with no duplicates. The first entry is shown as the
     * thumbnail, the size is shown on the badge, and the add button stops once there are 10.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Moves the presenter callbacks onto the thread that created this handler, the UI thread when
     * the activity is built. Message 0 means success and message 1 means error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Success deletes the cached recording and clears the voice from the bean
                    // before the screen closes.
                    resetVoice();
                    showToast2("上传成功");
                    finish();
                    break;
                case 1:
                    showToast2(errorMessage);
                    break;
            }
            // Runs after either case, so the loading dialog opened by the commit button is always
            // closed.
            hideLoading();
        }
    };

    /**
     * Also sets the dialog to null, so the next showLoading builds a fresh one.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Appends each selected path that is not already in all, using string equality, and keeps the
     * existing order first. Example: all [a, b] with selected [b, c] gives [a, b, c].
     */
    private void mergeUniquePhotos(ArrayList<String> all, ArrayList<String> selected) {
        for (int i = 0; i < selected.size(); i++) {
            if (!all.contains(selected.get(i))) {
                all.add(selected.get(i));
            }
        }
    }

    /**
     * Deletes the fixed-name recording in the voice directory if it exists, clears the voice from
     * the bean and hides the playback row. A failed delete is only logged.
     */
    private void resetVoice() {
        try {
            File file = new File(storageDir + "jobSound.wav");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

        // Clearing the voice here means a submit made after a clear sends no audio file.
        this.param.setVoice(null);
        voiceLayout.setVisibility(View.GONE);
    }


    /**
     * Copies the trimmed address and description text into the bean; the commit button calls this
     * before checking that the description is not empty.
     */
    private void fillTextInputs() {
        param.setAddr(et_addr.getText().toString().trim());
        param.setContent(et_desc.getText().toString().trim());
    }

    /**
     * Builds a File for each photo path in the same order; with no photos the file list is set to
     * null rather than to an empty list. Both branches then submit the same bean.
     */
    private void submitJob() {
        if (photoPaths != null && photoPaths.size() > 0) {
            List<File> list = new ArrayList<>();
            for (int i = 0; i < photoPaths.size(); i++) {
                list.add(new File(photoPaths.get(i)));
            }
            this.param.setFileList(list);
            presenter.submit(this.param);
        } else {
            this.param.setFileList(null);
            presenter.submit(this.param);
        }
    }

    /**
     * Turns the date text into Unix seconds through DateUtils and stores the same value as both
     * the start and the end of the visit window.
     */
    private void setVisitDate(String visitDate) {
        String normalized = DateUtils.parseToUnixSeconds(visitDate);
        param.setVisitDateBegin(normalized);
        param.setVisitDateEnd(normalized);
    }

    /**
     * Returns the JobBusiSubBean from the "InfoBean" extra, or null when that extra is missing or
     * null; callers leave their field unchanged when they get null.
     */
    private JobBusiSubBean getInfoBean(Intent data) {
        if (data.hasExtra("InfoBean")) {
            JobBusiSubBean infoBean = (JobBusiSubBean) data.getSerializableExtra("InfoBean");
            if (infoBean != null) {
                return infoBean;
            }
        }
        return null;
    }

    /**
     * Adds the current user's unit id and pmuid, as the ruid, plus the business id; the commit
     * button calls this just before the submit.
     */
    private void fillUserInfo() {
        UserBean userInfo = App.getInstance().getCurrentUser();
        param.setPunitId(userInfo.getPunitId());
        param.setRuid(userInfo.getPmuid());
        param.setBusiId(busiId);
    }

    /**
     * Recording is only turned on once both storage and audio permissions are granted. Until then
     * the long-press button has no touch listener.
     */
    private void checkPermissions() {
        //检查权限(NEED_PERMISSION)是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasAudioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (hasPermission == PackageManager.PERMISSION_GRANTED && hasAudioPermission == PackageManager.PERMISSION_GRANTED) {
            setVoiceTouchListener();
        } else {
            // Asks for both permissions together under code 66, which onRequestPermissionsResult
            // checks for.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 66);
        }
    }

    /**
     * Adds the current animation to the list once, then stops every tracked animation, the current
     * one included, and sets each to frame 0. The caller starts the current one again, so only one
     * voice line animates at a time.
     */
    private void stopOtherAnimations(AnimationDrawable current) {
        if (!animations.contains(current)) {
            animations.add(current);
        }

        for (AnimationDrawable animation : animations) {
            animation.selectDrawable(0);
            animation.stop();
        }
    }

    /**
     * Makes visible the row, and in most cases the divider, for each recognised key. Unknown keys,
     * a null list and an empty list leave the layout's default visibility unchanged.
     */
    private void showComponents() {
        if (components != null && components.size() > 0) {
            for (int i = 0; i < components.size(); i++) {
                switch (components.get(i)) {
                    // The service-category key reveals only its row; this case sets no divider
                    // view.
                    case "JOB_COMPONENT_BUSISUB":
                        catoryservice_ll.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_ROOM":
                        houseaddr_ll.setVisibility(View.VISIBLE);
                        houseaddr_view.setVisibility(View.VISIBLE);
                        break;
                    case "JOB_COMPONENT_CONTENT":
                        complain_repair_common.setVisibility(View.VISIBLE);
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
     * Reads the title type, component list and business id from the intent, each only when its
     * extra is present. It also creates a fresh ParamBean and sets the voice directory before
     * showing the requested rows.
     */
    @Override
    public void initData() {
        badgeView = new BadgeView(this);
        badgeView.setTextColor(Color.parseColor("#ff123564"));
        ll_upimgv.setVisibility(View.GONE);
        animations = new ArrayList<>();
        getContext2();
        // Voice files are kept under the app's voice cache directory; the trailing slash is part
        // of the path that resetVoice and playVoice build.
        storageDir = CacheDirs.getVoiceDir(this).getAbsolutePath() + "/";
        if (getIntent() != null && getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        setTitleText(type);
        param = new ParamBean();
        // Unchecked cast: the extra is expected to be a serialized list of component key strings.
        if ((getIntent() != null) && getIntent().hasExtra("components")) {
            components = (List<String>) getIntent().getSerializableExtra("components");
        }
        if ((getIntent() != null) && getIntent().hasExtra("Id")) {
            busiId = getIntent().getStringExtra("Id");
        }

        showComponents();

    }

    @Override
    protected PMSubmitPresenter createPresenter() {
        return new PMSubmitPresenter(this, this);
    }

    @Override
    protected boolean shouldReleaseOnDestroy() {
        return true;
    }

    @Override
    protected void onPresenterReady() {


    }

    /**
     * 点击edittext之外的地方 隐藏键盘
     *
     * @param v
     * @param event
     * @return
     */

    public boolean isOutsideEditText(View v, MotionEvent event) {
        // Works only when the focused view is an EditText; a null or non-EditText focus returns
        // false, so the keyboard is left alone. It compares the touch point with the view's bounds
        // in window coordinates.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            // Example: a 300 by 50 field at left 100 and top 200 covers x 100 to 400 and y 200 to
            // 250. A touch at (150, 220) is inside and returns false, and a touch at (50, 220)
            // returns true. The test is strict, so a touch exactly on an edge counts as outside.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }

    /**
     * Shows the recorded length and sets a new click listener on the voice line. Each call makes a
     * fresh AudioInfo, so the play or stop toggle starts again from "not playing" after every new
     * recording.
     */
    public void playVoice() {
        try {
            final AudioInfo audioInfo = new AudioInfo();
            iea_tv_voicetime1.setText(param.getVoiceTime());
            iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    audioInfo.setListened(true);
                    final AnimationDrawable background = (AnimationDrawable) iea_ll_singer.getBackground();
                    // All tracked animations are reset first, then this one starts, so an earlier
                    // line stops animating before this one plays.
                    stopOtherAnimations(background);
                    background.start();
                    // A click while marked as playing stops the player and the animation.
                    // Otherwise it stops any other playback and plays the file.
                    if (audioInfo.isPlaying()) {
                        audioInfo.setPlaying(false);
                        AudioPlayer.stop();
                        background.stop();
                        background.selectDrawable(0);
                    } else {
                        audioInfo.setPlaying(true);
                        AudioPlayer.stop();
                        // Plays the fixed "jobSound.wav" in the voice directory; when playback
                        // ends, the animation goes back to its first frame.
                        AudioPlayer.play(storageDir + "jobSound.wav", new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer player) {
                                background.selectDrawable(0);
                                background.stop();
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            LogUtil.error(tag + "playSound workSound" + e.getMessage());
        }
    }

    /**
     * Reuses the current dialog when there is one, always updates its message, and only calls show
     * when it is not already showing.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        if (loadingDialog.isShowing()) {
        } else {
            loadingDialog.show();
        }
    }

    /**
     * 解决：点击edittext之外的地方 隐藏键盘
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN it hides the soft keyboard when the touch lands outside the focused
        // EditText, then passes the event on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // For every other action it follows the standard Activity order: first the window's view
        // tree, then onTouchEvent when no view used the event.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Finds the voice row and the long-press button, builds the microphone popup, and connects the
     * recorder callbacks that update the popup while recording and the form when recording stops.
     * It ends by checking permissions, which decides whether recording is turned on.
     */
    @Override
    public void initView() {
        badgeView = new BadgeView(this);
        badgeView.setTextColor(Color.parseColor("#ff123564"));
        voiceLayout = findViewById(R.id.ll_wav);
        longPressButton = findViewById(R.id.long_btn);

        // The popup content is inflated separately, so its icon and time label are found through
        // content, not through the activity.
        View content = View.inflate(this, R.layout.layout_microphone, null);
        microphonePopup = new PopupHelper(this, content);
        recordingIcon = content.findViewById(R.id.iv_recording_icon);
        recordingTime = content.findViewById(R.id.tv_recording_time);

        audioRecorder = new AudioRecorder(this);
        audioRecorder.setRecordListener(new AudioRecorder.RecorderListener() {
            @Override
            public void onAmplitude(double amplitude, long elapsedTime) {
                // Maps an amplitude of 0 to 100 onto drawable levels 3000 to 9000. Example:
                // amplitude 50 gives 3000 + 6000 * 50 / 100 = 6000.
                recordingIcon.getDrawable().setLevel((int) (3000 + 6000 * amplitude / 100));
                recordingTime.setText(TimeFormatter.getSecondsPart(elapsedTime) + "");

            }

            @Override
            public void onStop(String path) {
                // The length is read back from the number onAmplitude last wrote into the time
                // label. A value of 0 or less is stored as 1 second.
                int i = Integer.parseInt(recordingTime.getText().toString());
                AudioInfo audioInfo = new AudioInfo();
                audioInfo.setDuration(i <= 0 ? 1 : i);
                recordingTime.setText(TimeFormatter.formatDuration(0L));
                audioInfo.setFilePath(path);
                audioInfo.setListened(false);
                Log.e("good", "good-----------图片路径：" + path);
                File sound = new File(path);
                // Storing the recorded file and its length in the bean attaches the voice to the
                // next submit.
                param.setVoice(sound);
                param.setVoiceTime(String.valueOf(audioInfo.getDuration()));
                // The playback listener is bound again so the voice row shows the new length.
                playVoice();
                voiceLayout.setVisibility(View.VISIBLE);
            }
        });
        checkPermissions();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results from both the photo picker and its preview. Because RESULT_OK is -1, the
        // resultCode 1 and 88 branches below never run for these results.
        if (resultCode == Activity.RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPicker.PREVIEW_REQUEST_CODE)) {
            if (data != null) {

                // For the first selection the list is filled as returned; later selections are
                // merged so paths already chosen are not added twice.
                if (photoPaths != null && photoPaths.size() <= 0) {
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                } else if (photoPaths != null && photoPaths.size() > 0) {
                    ArrayList<String> pickedPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    mergeUniquePhotos(photoPaths, pickedPaths);
                }
                // The badge on the thumbnail shows the total photo count, and the photo row is
                // hidden when no photos are left.
                if (photoPaths != null && photoPaths.size() > 0) {
                    ll_upimgv.setVisibility(View.VISIBLE);
                    badgeView.setBadgeCount(photoPaths.size());
                    badgeView.setTargetView(up_imgv);
                } else {
                    ll_upimgv.setVisibility(View.GONE);
                }

                // Loads the first photo, centre-cropped, into the thumbnail; any failure,
                // including an empty list, is only printed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("good", "good-----------图片路劲：" + photoPaths.get(0));
                            RequestBuilder<android.graphics.drawable.Drawable> thumbnail = Glide.with(AddjobPropertyActivity2.this)
                                    .load(new File(photoPaths.get(0)));
                            thumbnail.centerCrop();
                            thumbnail.into(up_imgv);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });


            }
        }


        // House chooser answer sent with resultCode 1: the name and building id come from a Bundle
        // under "house_name" and "burId".
        if (resultCode == 1) {
            if (requestCode == 100) {
                Bundle budle = data.getExtras();
                if (budle != null) {
                    houseaddr_tv.setText(budle.getString("house_name"));
                    param.setBurId(budle.getString("burId"));
                }
            }

        } else if (resultCode == 88) {
            // Chooser answers sent with resultCode 88 are sorted by the request code that onclick
            // stored when it started that chooser.
            switch (requestCode) {
                case 100:
                    // Same house result as above, but with the name in the "name" extra instead of
                    // a Bundle.
                    String houseName = data.getStringExtra("name");
                    String houseId = data.getStringExtra("burId");
                    houseaddr_tv.setText(houseName);
                    param.setBurId(houseId);
                    return;

                case 101:
                    // Codes 101, 102 and 103 each read a JobBusiSubBean. The name goes to the
                    // label and the id, as a string, goes into the service category, fault type or
                    // emergency level.
                    JobBusiSubBean infoBean = getInfoBean(data);
                    if (infoBean != null) {
                        catoryservice_tv.setText(infoBean.getName());
                        param.setResubId(String.valueOf(infoBean.getId()));
                    }
                    return;

                case 102:
                    JobBusiSubBean faultTypeBean = getInfoBean(data);
                    if (faultTypeBean != null) {
                        catoryproblem_tv.setText(faultTypeBean.getName());
                        param.setFaultType(String.valueOf(faultTypeBean.getId()));
                    }
                    return;

                case 103:
                    JobBusiSubBean emergencyLevelBean = getInfoBean(data);
                    if (emergencyLevelBean != null) {
                        emergencydegree_tv.setText(emergencyLevelBean.getName());
                        param.setEmergencyLevel(String.valueOf(emergencyLevelBean.getId()));
                    }
                    return;

                case 104:
                    // The picked text is shown as it is, but its spaces and colons are changed to
                    // dashes and "-00" seconds are added before conversion. For example,
                    // "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd-HH-mm-00".
                    if (data.hasExtra("date")) {
                        String date = data.getStringExtra("date");
                        indoor_tv.setText(date);
                        setVisitDate(date
                                .replace(" ", "-")
                                .replace(":", "-") + "-00");
                    }
                    return;

                case 105:
                    // Shows the chosen staff member's real name and stores their pmuid as the
                    // handler of the job.
                    if (data.hasExtra("pm")) {
                        PropertyMember pm = (PropertyMember) data.getSerializableExtra("pm");
                        if (pm != null) {
                            pmunit_tv.setText(pm.getRealName());
                            param.setDealPmId(pm.getPmuid());
                        }
                    }
                case 106:
                    // The image viewer returns the index of a deleted photo, and it is removed
                    // from the list. The badge and thumbnail are then updated, or the photo row is
                    // hidden once the list is empty.
                    if (data.hasExtra("data")) {
                        int index = data.getIntExtra("data", 0);
                        photoPaths.remove(index);
                        if (photoPaths.size() == 0) {
                            ll_upimgv.setVisibility(View.GONE);
                            badgeView.setBadgeCount(photoPaths.size());
                        } else {
                            ll_upimgv.setVisibility(View.VISIBLE);
                            badgeView.setBadgeCount(photoPaths.size());
                            RequestBuilder<android.graphics.drawable.Drawable> thumbnail = Glide.with(AddjobPropertyActivity2.this)
                                    .load(new File(photoPaths.get(0)));
                            thumbnail.centerCrop();
                            thumbnail.into(up_imgv);
                        }
                    }
                    break;


            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addjobproperty;
    }


    /**
     * On close, removes the cached recording and stops any playback; a failure is logged instead
     * of thrown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            resetVoice();
            AudioPlayer.stop();
        } catch (Exception e) {
            LogUtil.error(tag + "onDestroy release" + e.getMessage());
        }

    }

    /**
     * Saves the message first, so the handler can show it when it handles message 1.
     */
    @Override
    public void onError(String error) {
        errorMessage = error;
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Turns recording on only when both permissions asked for under code 66 are granted. A shorter
     * result array or any denial shows a refusal toast, and the button stays inactive.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permission, grantResults);

        if (requestCode == 66) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                setVoiceTouchListener();
            } else {
                Toast.makeText(this, "已拒绝权限！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts a JOB_STATE event on EventBus so subscribers can react, then hands the UI work to the
     * handler as message 0.
     */
    @Override
    public void onSuccess() {
        EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
        errorMessage = "";
        handler.obtainMessage(0).sendToTarget();
    }

    /**
     * Sends each click to an action. Chooser rows build an intent and set requestCode, the clear
     * and commit buttons act directly, and the add-photo button starts the picker through its own
     * builder. An intent is launched at the end only if one was built.
     */
    @OnClick({R.id.houseaddr_ll, R.id.catoryproblem_ll, R.id.catoryservice_ll, R.id.emergencydegree_ll, R.id.indoor_ll,
            R.id.iea_iv_clear, R.id.bt_commit, R.id.up_imgv, R.id.add_imgv, R.id.pmunit_ll})
    public void onclick(View view) {

        Intent intent = null;
        switch (view.getId()) {
            case R.id.houseaddr_ll:
                intent = new Intent(this, ChooseHouseActivity.class);
                intent.putExtra("source", "addjob");// 区分找房子界面是被哪个界面调用

                // Codes 100 to 106 are what onActivityResult matches to decide which field the
                // result fills.
                requestCode = 100;
                break;
            case R.id.catoryproblem_ll:
                intent = new Intent(this, JobBusiSubActivity.class);
                intent.putExtra("queryType", "JOB_COMPONENT_FAULTTYPE");
                requestCode = 102;


                break;
            case R.id.catoryservice_ll:
                intent = new Intent(this, JobBusiSubActivity.class);
                intent.putExtra("queryType", "JOB_COMPONENT_BUSISUB");
                requestCode = 101;
                break;
            case R.id.emergencydegree_ll:
                intent = new Intent(this, JobBusiSubActivity.class);
                intent.putExtra("queryType", "JOB_COMPONENT_EMERGENCYLEVEL");
                requestCode = 103;
                break;
            case R.id.indoor_ll:
                intent = new Intent(this, DatePickActivity.class);
                requestCode = 104;
                break;
            case R.id.iea_iv_clear:
                resetVoice();
                break;

            case R.id.bt_commit:

                fillTextInputs();
                // Checks the required fields in order, service category first and then
                // description, and stops at the first missing one without submitting.
                if (param.getResubId().equals("")) {
                    showToast2("请选择服务分类");
                    return;
                } else if (param.getContent().equals("")) {
                    showToast2("请简单描述");
                    return;
                }
                // The loading dialog is shown before the submit; the handler closes it when the
                // presenter reports back.
                showLoading("上传中...");
                fillUserInfo();
                submitJob();
                break;

            case R.id.add_imgv:
                // Example: with 3 photos already chosen the picker may return at most 7; at 10 it
                // is not opened at all.
                maxPhotoCount = 10 - photoPaths.size();
                if (photoPaths.size() == 10) {
                    showToast2("你最多只能选择10张照片");
                    return;
                }
                PhotoPicker.Builder builder = PhotoPicker.builder();
                builder.setPhotoCount(maxPhotoCount);
                builder.setGridColumnCount(4);
                builder.start(this);
                break;
            case R.id.up_imgv:
                // Opens the chosen photos at index 0 with deleting allowed; a deletion comes back
                // under code 106 with the removed index.
                intent = new Intent(this, ImagePagerActivity.class);
                requestCode = 106;
                intent.putExtra("image_urls", photoPaths);
                intent.putExtra("image_index", 0);
                intent.putExtra("isDelete", 1);
                break;
            case R.id.pmunit_ll:
                intent = new Intent(this, PMListActivity.class);
                requestCode = 105;
                break;
        }


        // Only the house, fault type, service category and emergency level choosers receive the
        // business id.
        if ((view.getId() == R.id.houseaddr_ll) || (view.getId() == R.id.catoryproblem_ll) ||
                (view.getId() == R.id.catoryservice_ll) || (view.getId() == R.id.emergencydegree_ll)) {
            if (intent != null) {
                intent.putExtra("busiId", busiId);
            }
        }

        // The clear and commit buttons and the photo picker build no intent here, so nothing is
        // started for them.
        if (intent != null) {
            startActivityForResult(intent, requestCode);

        }
    }

    /**
     * Holding the button records audio, and releasing it, or a cancelled gesture, stops the
     * recording; the recorder's onStop then fills the voice fields.
     */
    public void setVoiceTouchListener() {
        longPressButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Shows the microphone popup anchored on the button with the offsets 0 and
                        // -200 and changes the button label while the finger is down.
                        microphonePopup.showAtAnchor(longPressButton, Gravity.CENTER, 0, -200);
                        longPressButton.setText("松开保存");
                        audioRecorder.startRecording();
                        break;
                    // ACTION_CANCEL is handled like a release, so the recording and popup also end
                    // when the gesture is taken away.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        audioRecorder.stopRecording();
                        microphonePopup.dismiss();
                        longPressButton.setText("按住说话");
                        break;
                }
                // Returning true takes every touch event, so the button's normal click handling
                // never runs.
                return true;
            }
        });
    }
}
