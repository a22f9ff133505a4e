/*
 * Shows one repair order found by the "repairId" long in the intent: a five-step progress bar, a
 * staff hint, a detail header and a list of messages. Nothing is drawn from the intent apart from
 * the id; the progress, hint and actions are all painted only after RepairDetailPresenter delivers
 * the detail, which is also kept in repairDetail for the hint. Messages are sent through
 * RepairPresenter and finishing goes through FinishRepairPresenter, and a successful finish
 * reloads the detail. Presenter callbacks are moved onto the UI thread. A tapped message picture
 * arrives as an EventPic and opens a full-screen view that animates back on tap.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.EventPic;
import com.meltevel.intellectualproperty.bean.MsgBean;
import com.meltevel.intellectualproperty.bean.RepairDetail;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.dialog.RepairFinishDialog;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoView;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoViewInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepairDetailsActivity1 extends AppActivity implements FinishRepairView, RepairDetailView, RepairView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_finish_repair)
    TextView finishRepair;

    @BindView(R.id.layout_whole)
    RelativeLayout layoutWhole;
    @BindView(R.id.repair_pic_fullScreen)
    PhotoView repairPic;
    @BindView(R.id.repair_record_rv)
    RecyclerView repair_record_rv;
    private RepairFinishDialog.FinishRepairDialogBuilder finishDialog;
    private RepairDetailsAdapter adapter;

    private RepairMsgHeadView headView;
    /**
     * The same list object is passed to the adapter in initData and is afterwards only cleared and
     * added to, never reassigned.
     */
    private List<MsgBean> msgs = new ArrayList<>();
    @BindView(R.id.msg_linear)
    LinearLayout msgLinear;
    @BindView(R.id.msg_edit)
    TextView msgEdit;
    @BindViews({R.id.schedule1, R.id.schedule2, R.id.schedule3, R.id.schedule4
            , R.id.schedule5})
    List<TextView> textViewList;
    @BindView(R.id.repair_hint)
    TextView hint;
    /**
     * The last detail handed to onDetailLoaded; updateProgress reads the staff name and phone for
     * the hint from it.
     */
    private RepairDetail repairDetail;
    /**
     * Taken from the intent in initData and sent as repairId on every request.
     */
    private long repairId;
    /**
     * Handed to the finish dialog through create; a message with what 1 sends the finish request
     * through refreshRecords, and any other code is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    refreshRecords();
                    break;

            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_repair_details;
    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
        // Both buttons here only dismiss the dialog; in this class the finish request is sent only
        // when handler receives a what-1 message.
        finishDialog = new RepairFinishDialog.FinishRepairDialogBuilder(this);
        finishDialog.setTitle(getString(R.string.is_finish_repair));
        finishDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        finishDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Sends the finish request with the stored repairId; the outcome arrives in onFinishSuccess or
     * onError, and with no logged-in user nothing is sent.
     */
    private void refreshRecords() {
        HashMap<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            params.put("pmuid", user.getPmuid());
            params.put("punitId", user.getPunitId());
            params.put("repairId", repairId + "");
            new FinishRepairPresenter(this, this).finishRepair(params);
        }
    }
    @Override
    public void initData() {

        // Defaults to 0 when the extra is missing, and "0" is then sent as the repairId.
        repairId = getIntent().getLongExtra("repairId", 0);
        adapter = new RepairDetailsAdapter(this, msgs, R.layout.item_repair_details);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        repair_record_rv.setLayoutManager(manager);
        repair_record_rv.setAdapter(adapter);
        headView = new RepairMsgHeadView(this);

        // The finish button and message bar stay visible until the detail arrives, because here
        // they are hidden only from the loaded state.
        requestRepairInfo();

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        finishRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the dialog only when it is not already up, so repeated taps do not stack
                // dialogs.
                if (!finishDialog.create(handler).isShowing()) {
                    finishDialog.create(handler).show();
                }
            }
        });

    }

    /**
     * Sends pmuid, punitId and repairId; with no logged-in user no request is made and the screen
     * stays in its unloaded layout.
     */
    private void requestRepairInfo() {
        HashMap<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            params.put("pmuid", user.getPmuid());
            params.put("punitId", user.getPunitId());
            params.put("repairId", repairId + "");
            new RepairDetailPresenter(this, this).getRepairDetail(params);
        }
    }

    @Override
    public void onDetailLoaded(final RepairDetail detail) {
        // The field is set before the UI block is posted, so updateProgress inside that block
        // already sees the new detail for the hint.
        this.repairDetail = detail;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null detail leaves every view and the message list as they were.
                if (detail == null) return;
                // Hides the actions for states 3, 4 and 5; updateProgress repeats this, so the
                // result is the same either way.
                hideActionsForState(detail.getRepairState());
                // The list is replaced by the server's thread, which may be empty.
                msgs.clear();
                if (detail.getMsgs() != null) {
                    msgs.addAll(detail.getMsgs());
                }
                updateProgress(detail.getRepairState());
                // The header is added only on the first load; later reloads, such as the one after
                // finishing, just rebind it.
                if (adapter.getHeaderLayoutCount() == 0) adapter.addHeaderView(headView.getView());
                headView.bindDetail(detail);
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onSendSuccess(final MsgBean msg) {
        // Appends the server's echo of the sent message instead of reloading the whole thread,
        // then clears the input.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                msgEdit.setText("");
                List<MsgBean> list = new ArrayList<>();
                list.add(msg);
                msgs.addAll(list);
                adapter.notifyDataSetChanged();
                // Scrolls to the position equal to the message count, which moves the list to its
                // end whether or not the header has been added.
                repair_record_rv.smoothScrollToPosition(msgs.size());
            }
        });
    }

    @Override
    public void onError(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(error);
            }
        });
    }

    @Override
    public void onFinishSuccess() {
        // Hides the actions at once and then reloads the detail, so the progress bar and header
        // show the state the server now reports.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2("任务已结束...");
                finishRepair.setVisibility(View.GONE);
                msgLinear.setVisibility(View.GONE);
                requestRepairInfo();
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * ButterKnife binds only the send button to this handler; the id check guards against any
     * other view calling it.
     */
    @OnClick({R.id.msg_but})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msg_but) {
            sendMsg();
        }
    }

    private void sendMsg() {
        // Empty text only shows a prompt toast; with text but no logged-in user nothing happens
        // and the input is kept.
        if (!TextUtils.isEmpty(msgEdit.getText().toString())) {
            HashMap<String, String> params = new HashMap<>();
            UserBean user = App.getInstance().getCurrentUser();
            if (user != null) {
                params.put("pmuid", user.getPmuid());
                params.put("punitId", user.getPunitId());
                params.put("repairId", repairId + "");
                params.put("msg", msgEdit.getText().toString());
                new RepairPresenter(this, this).sendRepairMsg(params);
            }
        } else {
            showToast2("请输入您的信息...");
        }
    }

    /**
     * Only hides and never shows again, so once a state of 3, 4 or 5 has been seen the actions
     * stay hidden for the life of the screen.
     */
    private void hideActionsForState(int state) {
        if (state == 3
                || state == 4
                || state == 5) {
            finishRepair.setVisibility(View.GONE);
            msgLinear.setVisibility(View.GONE);
        }
    }

    PhotoViewInfo photoInfo;

    /**
     * 进度条更新
     * */

    private void updateProgress(int type) {

        // Walks the state through the five schedule labels: label indexes up to the shifted state
        // are filled mint with a left icon, later ones are white with a right icon, and the next
        // label gets both icons as the current step.
        hideActionsForState(type);
        hint.setVisibility(View.VISIBLE);
        // The hint is hidden until a detail is loaded, or when its staff name or phone is empty.
        if(repairDetail == null || repairDetail.getPmName().isEmpty() || repairDetail.getPmMobile().isEmpty())
            hint.setVisibility(View.GONE);
        else
            hint.setText("工作人员:"+repairDetail.getPmName()+" "+repairDetail.getPmMobile());
        // States 0, 1 and 5 never show the hint, whatever the staff fields hold.
        if (type == 0 || type == 1 || type == 5) {
            hint.setVisibility(View.GONE);
        }
        // Shifts the state down by one to a label index; 0 stays 0. For example, state 4 becomes
        // 3, so the fifth label is shown, labels 0 to 3 are filled and label 4 is the current
        // step.
        if (type > 0)
            type = type - 1;
        if (textViewList != null) {
            // The fifth label is visible only for state 4 (shifted to 3); for every other state it
            // is hidden.
            if (type ==3 ) {
                textViewList.get(4).setVisibility(View.VISIBLE);
            } else {
                textViewList.get(4).setVisibility(View.GONE);
            }
            for (int i = 0; i < textViewList.size(); i++) {
                // For state 5 (shifted to 4) the hidden fifth label is left untouched and only
                // logged, while labels 0 to 3 are filled.
                if (type == 4 && i == 4) {
                    LogUtil.error("4444444...type="+type+",i="+i);
                }else {
                    if (type >= i) {
                        textViewList.get(i).setTextColor(
                                getResources().getColor(R.color.white));
                        textViewList.get(i).setBackgroundColor(
                                getResources().getColor(R.color.color_mint_title));
                        // 设置图标
                        textViewList.get(i).setCompoundDrawablesWithIntrinsicBounds(
                                R.mipmap.schedule_img1, 0, 0, 0);

                    } else {
                        textViewList.get(i)
                                .setTextColor(
                                        getResources().getColor(
                                                R.color.color_text_444));
                        textViewList.get(i).setBackgroundColor(
                                getResources().getColor(R.color.white));
                        // 设置图标
                        textViewList.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                R.mipmap.schedule_img2, 0);
                    }
                }
            }
            // For state 5 no label follows the last filled one, so no current-step styling is
            // applied.
            if (type != 4) {
                textViewList.get(type + 1).setTextColor(
                        getResources().getColor(R.color.color_text_444));
                textViewList.get(type + 1).setBackgroundColor(
                        getResources().getColor(R.color.white));
                // 设置图标
                textViewList.get(type + 1).setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.schedule_img1, 0, R.mipmap.schedule_img2, 0);
            }
        }
    }

    /**
     * 图片放大
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventPic eventPic) {

        // Saves the tapped thumbnail's on-screen info so the close animation can return to it,
        // then swaps the page layout for the full-screen view and loads the same URL.
        if (eventPic != null) {
            PhotoView sourceImage = (PhotoView) eventPic.getView();
            photoInfo = sourceImage.getInfo();
            layoutWhole.setVisibility(View.GONE);
            repairPic.setVisibility(View.VISIBLE);
            repairPic.loadImage(getApplicationContext(), repairPic, eventPic.getUrl(), R.mipmap.pic);
        }
        // The listener is replaced on every event and reads photoInfo from the field, so closing
        // always animates back to the most recently tapped thumbnail.
        repairPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page layout is restored only after the animation ends, inside the callback.
                repairPic.animateTo(photoInfo, new Runnable() {
                    @Override
                    public void run() {
                        repairPic.setVisibility(View.GONE);
                        layoutWhole.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
}
