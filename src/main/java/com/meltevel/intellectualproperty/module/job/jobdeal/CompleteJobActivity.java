/*
 * Runs the screen that completes a work order. It collects a note, up to ten photos and an
 * optional voice recording, then passes them to the presenter's submitCompletion. initData copies
 * job details from intent extras, and onPresenterReady puts the unit, person and job ids into the
 * shared params map before any submit. On commit, a "show" flag opens a bottom sheet with charge
 * and free choices: the charge choice hands the collected data to the pay sheet screen, while the
 * free choice and the no-flag path submit directly. Presenter callbacks store message and post to
 * uiHandler, which either broadcasts events and opens the result screen or shows the error, then
 * hides the loading dialog.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import com.bumptech.glide.RequestBuilder;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jauker.widget.BadgeView;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.job.BtnBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.audio.AudioInfo;
import com.meltevel.intellectualproperty.module.audio.AudioRecordButton;
import com.meltevel.intellectualproperty.module.job.jobresult.JobResultActivity;
import com.meltevel.intellectualproperty.module.job.payjob.PaySheetActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.utils.PermissionHelper;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompleteJobActivity extends BaseMvpActivity<CompleteJobView,CompleteJobPresenter,BaseEvent> implements CompleteJobView {

    @BindView(R.id.long_btn)
    AudioRecordButton long_btn;
    @BindView(R.id.et_desc)
    TextView et_desc;

    @BindView(R.id.bt_commit)
    Button bt_commit;
    /**
     * Set by the recorder callback when a recording finishes; stays null when nothing was recorded
     * and is passed unchanged to submitCompletion.
     */
    private File audioFile = null;
    /**
     * Rebuilt from photoPaths on every submitJob; null when no photo is chosen.
     */
    private List<File> imageFiles = null;

    /**
     * Computed as 10 minus the photos already chosen just before the picker opens; with 3 chosen,
     * the picker allows 7.
     */
    private int remainPhotoCount = 0;
    /**
     * Request code for the image pager; onActivityResult tests the literal 106, so both must
     * change together.
     */
    private int photoRequestCode = 106;
    /**
     * Form fields sent with the submission: punitId, pmuid and jobId are put in onPresenterReady,
     * and note is put just before each submit, overwriting any earlier note.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Choices for the charge dialog, built in initData; the click handler switches on their keys
     * "cost" and "free", and the dialog position indexes this list.
     */
    private List<BtnBean> opList=null;
    /**
     * Error text written by showCompleteError and shown by uiHandler for what 1; cleared on
     * success.
     */
    private String message="";
    /**
     * Job details read from the intent that are only forwarded to the pay sheet screen; each keeps
     * the empty default when its extra is absent.
     */
    private String writeTime="";
    private String writePerson="";
    private String phoneNum="";
    private String addr="";
    /**
     * Null unless the launching intent carries it; forwarded to the pay sheet and result screens.
     */
    private String jobId;
    private String jobNo="";
    private String ruleUrl="";
    /**
     * Used only for the result screen; params takes its unit id from the current user instead.
     */
    private String punitId;
    /**
     * Only the exact value "show" opens the charge dialog on commit; any other value, or no extra,
     * submits straight away.
     */
    private String payDialogFlag="";//是否弹出收费弹窗
    @BindView(R.id.up_imgv)
    ImageView up_imgv;
    @BindView(R.id.add_imgv)
    ImageView add_imgv;
    @BindView(R.id.ll_common_voice)
    LinearLayout ll_common_voice;
    @BindView(R.id.ll_upimgv)
    LinearLayout ll_upimgv;
    private BadgeView badgeView;
    /**
     * Local paths of the chosen photos in pick order; the first entry is the thumbnail, and the
     * size drives the badge and the ten-photo limit.
     */
    ArrayList<String> photoPaths = new ArrayList<>();
    private PermissionHelper permissionHelper;
    /**
     * Recording length in whole seconds, at least 1; stored here only.
     */
    private int audioDuration;

    /**
     * Created lazily by showLoading and set back to null by hideLoading, so the next showLoading
     * builds a new dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Presenter callbacks post here so UI work runs on the main thread, where this field is
     * created during activity construction. what 0 means success and what 1 means error; in both
     * cases the loading dialog is then hidden.
     */
    private Handler uiHandler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                // Both events are posted before leaving, so subscribers learn that the job state
                // changed and receive the finish request.
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));

                EventBus.getDefault().post(new BaseEvent(Event.ACTIVITY_FINISH));

                // Starts the result screen with an empty message and finishes this activity.
                jumpToResult("提交成功", "");
            }else if(msg.what==1){
                showToast2(message);
            }
            // Runs for every what value, including ones other than 0 and 1.
            hideLoading();
        }
    };

    private JobOpAdapter opAdapter;

    /**
     * Wires taps in the charge dialog list and returns without effect if the adapter does not
     * exist yet, so setupOpList must create it first. The position argument indexes opList.
     */
    private void setOpItemListener(AlertDialog alertDialog){
        if(opAdapter==null) return;
        opAdapter.setOnItemChildClickListener(new JobOpAdapter.OnOpClickListener() {
            @Override
            public void onItemChildClick(View v, JobOpAdapter.ViewName viewName, int position) {
                switch (viewName) {
                    case LLCHOOSE:
                        switch (opList.get(position).getKey()) {
                            case "free":
                                // Same steps as the direct submit in onclick: store the trimmed
                                // note, show loading, then submit.
                                params.put("note", et_desc.getText().toString().trim());
                                showLoading("上传中...");
                                submitJob();
                                break;
                            case "cost":
                                // Does not submit here; hands everything collected so far to the
                                // pay sheet, tagged with fromCompleteJob "yes". Photos and note
                                // are added only when they are non-empty.
                                Intent payIntent = new Intent(CompleteJobActivity.this, PaySheetActivity.class);
                                payIntent.putExtra("writeTime",writeTime);
                                payIntent.putExtra("writePerson",writePerson);
                                payIntent.putExtra("addr",addr);
                                payIntent.putExtra("jobId",jobId);
                                payIntent.putExtra("jobNo",jobNo);
                                payIntent.putExtra("ruleUrl",ruleUrl);
                                payIntent.putExtra("phoneNum",phoneNum);

                                if (photoPaths!=null&&photoPaths.size()>0){
                                    payIntent.putStringArrayListExtra("photos",photoPaths);
                                }

                                if (!TextUtils.isEmpty(et_desc.getText().toString().trim())){
                                    payIntent.putExtra("note", et_desc.getText().toString().trim());
                                }
                                payIntent.putExtra("fromCompleteJob", "yes");
                                startActivity(payIntent);

                                break;
                            default:
                                break;
                        }
                        // Dismissed after either choice; an unknown key dismisses without any
                        // other action.
                        alertDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Posted to the UI thread so it can be called from any thread; does nothing when there is no
     * dialog or it is not showing.
     */
    private void hideLoading() {
        CompleteJobActivity.this.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if(loadingDialog!=null&&loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                    loadingDialog=null;
                }
            }
        });
    }
    /**
     * Appends items of newPhotos that photoPaths lacks, keeping their order. photoPaths grows as
     * it goes, so repeats inside newPhotos are also added once. newPhotos must not be null.
     */
    private void addUniquePhotos(ArrayList<String> photoPaths, ArrayList<String> newPhotos){
        for (int i = 0;i < newPhotos.size();i++){
            if (!photoPaths.contains(newPhotos.get(i))){
                photoPaths.add(newPhotos.get(i));
            }
        }
    }
    /**
     * Turns each path in photoPaths into a File in the same order, or passes null when there are
     * none. Callers store the note and show loading first; the result comes back through
     * onCompleteSuccess or showCompleteError.
     */
    private void submitJob(){
        imageFiles = null;
        if (photoPaths!=null&&photoPaths.size()>0){
            imageFiles = new ArrayList<>();
            for (int i=0;i<photoPaths.size();i++){
                imageFiles.add(new File(photoPaths.get(i)));
            }
        }
        presenter.submitCompletion(params, imageFiles, audioFile);

    }
    private void setupOpList(View view , AlertDialog alertDialog){
        // The adapter is built before setOpItemListener is called, because that method returns
        // early while opAdapter is null.
        opAdapter = new JobOpAdapter(CompleteJobActivity.this,opList);
        setOpItemListener(alertDialog);
        RecyclerView rv = view.findViewById(R.id.op_rv);
        TextView cancel = view.findViewById(R.id.text_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        RelativeLayout rl_op = (RelativeLayout) view.findViewById(R.id.rl_op);
        LinearLayout ll_op =(LinearLayout)view.findViewById(R.id.ll_op);
        // A release above the menu container's top closes the dialog; with the menu top at 1200
        // and a release at y 800, the dialog is dismissed. Returning true consumes every touch on
        // the backdrop.
        rl_op.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                //获取菜单在屏幕的位置

                int menuTop = ll_op.getTop();

                int y=(int) event.getY();

                //点击位置如果在父节点之外，则关闭
                if(event.getAction()==MotionEvent.ACTION_UP&&y<menuTop){

                    alertDialog.dismiss();

                }
                return true;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new RecycleViewDivider(CompleteJobActivity.this, LinearLayoutManager.HORIZONTAL));
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(opAdapter);

    }
    /**
     * setContentView is called after show(), because AlertDialog installs its own content when
     * first shown and would replace an earlier content view.
     */
    private void showOpDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        Window window = alertDialog.getWindow();
        alertDialog.show();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View v = View.inflate(this, R.layout.activity_jobop_list, null);
        setupOpList(v,alertDialog);
        window.setContentView(v);
        // Full-screen size lets the transparent area above the menu receive the outside taps
        // handled in setupOpList.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        setTitleText("完成工单");
        // The photo preview row stays hidden until a photo is picked.
        ll_upimgv.setVisibility(View.GONE);

        ll_common_voice.setVisibility(View.GONE);
        badgeView = new BadgeView(this);
        badgeView.setTextColor(Color.parseColor("#ff123564"));
        long_btn.setTextColor(getResources().getColor(R.color.color_333333));
        opList = new ArrayList<>();
        BtnBean costBtn = new BtnBean();
        costBtn.setKey("cost");
        costBtn.setName("收费");

        BtnBean noCostBtn = new BtnBean();
        noCostBtn.setKey("free");
        noCostBtn.setName("不收费");

        // Adding cost before free sets their display order in the dialog.
        opList.add(costBtn);
        opList.add(noCostBtn);
        // Each extra is copied only when present, so absent ones keep the field defaults.
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra("writeTime")){
                writeTime=intent.getStringExtra("writeTime");
            }
            if(intent.hasExtra("writeperson")){
                writePerson=intent.getStringExtra("writeperson");
            }
            if(intent.hasExtra("addr")){
                addr=intent.getStringExtra("addr");
            }
            if(intent.hasExtra("jobId")){
                jobId=intent.getStringExtra("jobId");
            }

            if (intent.hasExtra("punitId")){
                punitId = intent.getStringExtra("punitId");
            }

            if(intent.hasExtra("jobNo")){
                jobNo=intent.getStringExtra("jobNo");
            }
            if(intent.hasExtra("ruleUrl")){
                ruleUrl=intent.getStringExtra("ruleUrl");
            }
            if(intent.hasExtra("phoneNum")){
                phoneNum=intent.getStringExtra("phoneNum");
            }

            //是否弹出收费弹窗
            if (intent.hasExtra("showPayDialog")){
                payDialogFlag = intent.getStringExtra("showPayDialog");
            }
        }
    }

    @Override
    protected CompleteJobPresenter createPresenter() {
        return new CompleteJobPresenter(this,this);
    }


    @Override
    protected void onPresenterReady() {
        // Requires a current user. jobId is read straight from the intent and is null if that
        // extra is missing.
        UserBean mCurrentUser = App.getInstance().getCurrentUser();
        params.put("punitId", mCurrentUser.getPunitId());//单位ID
        params.put("pmuid", mCurrentUser.getPmuid());//人员ID
        params.put("jobId", getIntent().getStringExtra("jobId"));//工单ID
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_completejob;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void initListener() {
        // Recording stays disabled until both permissions are granted; the finish listener is
        // attached only in onGranted, so on denial audioFile stays null.
        long_btn.setHasRecordPromission(false);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionCallback() {

            @Override
            public void onGranted(String... permission) {
                long_btn.setHasRecordPromission(true);
                long_btn.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onRecordFinished(float time, String filePath) {
                        AudioInfo audioInfo = new AudioInfo();
                        // Truncates to whole seconds with a minimum of 1: 0.4 s gives 1 and 2.9 s
                        // gives 2.
                        audioInfo.setDuration((int) time<=0?1:(int) time);
                        audioInfo.setFilePath(filePath);
                        audioInfo.setListened(false);
                        Log.e("good","good-----------图片路劲：" + filePath);
                        File file = new File(filePath);
                        // Each finished recording replaces the previous one, so only the last is
                        // submitted.
                        audioFile = file;
                        audioDuration = audioInfo.getDuration();
                    }
                });
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its bounds in the window;
     * touches on an edge count as outside because the comparisons are strict.
     */
    public boolean isTouchOutsideEditText(View v,MotionEvent event){
        if(v!=null&&(v instanceof EditText)){
            int[] pointXY={0,0};
            v.getLocationInWindow(pointXY);
            int x = pointXY[0];
            int y = pointXY[1];
            int bottom = y + v.getHeight();
            int right = x + v.getWidth();
            return !(event.getX() > x && event.getX() < right && event.getY() > y && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Reuses an existing dialog, updates its message, and shows it only if it is not already
     * showing.
     */
    public void showLoading(String s) {
        if(loadingDialog==null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(s);
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @OnClick({R.id.bt_commit,R.id.up_imgv,R.id.add_imgv})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:

                //弹出收费或不收费弹窗
                if (!TextUtils.isEmpty(payDialogFlag)&&payDialogFlag.equals("show")){

                    showOpDialog();

                } else {
                    // Path without the charge dialog: store the trimmed note, show loading,
                    // submit.
                    params.put("note", et_desc.getText().toString().trim());
                    showLoading("上传中...");
                    submitJob();
                }

                break;
            case R.id.up_imgv:
                // Opens the pager with deletion enabled; a deletion comes back under request code
                // 106 with the removed index in "data".
                Intent intent = new Intent(this, ImagePagerActivity.class);
                intent.putExtra("image_urls", photoPaths);
                intent.putExtra("image_index", 0);
                intent.putExtra("isDelete", 1);
                startActivityForResult(intent, photoRequestCode);
                break;
            case R.id.add_imgv:
                // With 10 photos, a toast is shown and the picker does not open; otherwise the
                // picker is limited to the remaining count, so one pick cannot exceed 10.
                remainPhotoCount = 10 - photoPaths.size();
                if (photoPaths.size() == 10){
                    showToast2("你最多只能选择10张照片");
                    return;
                }
                PhotoPicker.Builder photoPickerIntent = PhotoPicker.builder();
                photoPickerIntent.setPhotoCount(remainPhotoCount);
                photoPickerIntent.setGridColumnCount(4);
                photoPickerIntent.start(this);
                break;
        }
    }

    /**
     * Calls finish() after starting the result screen, so Back does not return here.
     */
    public void jumpToResult(String lable, String message) {
        getContext2();
        Intent intent = new Intent(CompleteJobActivity.this, JobResultActivity.class);
        intent.putExtra("label", lable);
        intent.putExtra("message", message);
        intent.putExtra("id", jobId);
        intent.putExtra("punitId",punitId);
        startActivity(intent);
        finish();
    }

    /**
     * May be called off the main thread; uiHandler moves the follow-up work to the UI thread.
     */
    @Override
    public void onCompleteSuccess() {
        this.message="";
        uiHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * On ACTION_DOWN, hides the keyboard when the touch is outside the focused EditText, then
     * dispatches normally. Other actions go straight to the window and then to onTouchEvent
     * without calling super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction()==MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isTouchOutsideEditText(v,ev)){
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm!=null){
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if(getWindow().superDispatchTouchEvent(ev)){
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void showCompleteError(String message) {
        this.message=message;
        uiHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker and preview results merge their selection into photoPaths, then refresh the
        // preview row, badge count and thumbnail.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE||requestCode == PhotoPicker.PREVIEW_REQUEST_CODE)) {
            if (data!=null) {
                // When the list is empty, every selected path is added without a duplicate check;
                // later picks add only new paths.
                if (photoPaths!=null&&photoPaths.size()<=0){
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }else {
                    if (photoPaths!=null&&photoPaths.size()>0){
                        addUniquePhotos(photoPaths,data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    }
                }
                if (photoPaths!=null&&photoPaths.size()>0){
                    ll_upimgv.setVisibility(View.VISIBLE);
                    badgeView.setBadgeCount(photoPaths.size());
                    badgeView.setTargetView(up_imgv);
                }else {
                    ll_upimgv.setVisibility(View.GONE);
                }
                // The thumbnail is always photoPaths.get(0); any exception, such as from an empty
                // list, is caught and printed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.e("good","good-----------图片路劲：" + photoPaths.get(0));
                            RequestBuilder<android.graphics.drawable.Drawable> post = Glide.with(CompleteJobActivity.this)
                                    .load(new File(photoPaths.get(0)));
                            post.centerCrop();
                            post.into(up_imgv);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else if (requestCode == 106 && data != null) {
            if (data.hasExtra("data")) {
                int pos = data.getIntExtra("data", 0);
                photoPaths.remove(pos);
                if (photoPaths.size() == 0){
                    ll_upimgv.setVisibility(View.GONE);
                    badgeView.setBadgeCount(photoPaths.size());
                }else {
                    ll_upimgv.setVisibility(View.VISIBLE);
                    badgeView.setBadgeCount(photoPaths.size());
                    Glide.with(this).load(new File(photoPaths.get(0))).centerCrop().into(up_imgv);
                }
            }
        }
    }

}
