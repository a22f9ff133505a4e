/*
 * Shows one repair order passed in the intent as a WorkBean: a five-step progress bar, a hint with
 * the staff name and phone, a header with the order's details and a list of messages. initData
 * sets up the list, paints the progress from the intent's state and asks RepairDetailPresenter for
 * the full detail, and onDetailLoaded then refills the shared msgs list and repaints. Sending a
 * message goes through RepairPresenter, and finishing goes through FinishRepairPresenter, whose
 * success hides the actions and reloads the detail. Presenter callbacks are moved onto the UI
 * thread before any view is touched. A tapped message picture arrives as an EventPic and opens a
 * full-screen view that animates back on tap.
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
import com.meltevel.intellectualproperty.bean.WorkBean;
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

public class RepairDetailsActivity extends AppActivity implements FinishRepairView, RepairDetailView, RepairView {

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
     * The same list object is handed to the adapter in initData and is afterwards only cleared and
     * added to, never reassigned.
     */
    private List<MsgBean> msgs = new ArrayList<>();
    @BindView(R.id.msg_linear)
    LinearLayout msgLinear;
    @BindView(R.id.msg_edit)
    TextView msgEdit;
    /**
     * Replaced in initData by the intent's "data" extra; the progress hint, the owner check and
     * every request's repairId read from it.
     */
    private WorkBean workBean = new WorkBean();
    @BindViews({R.id.schedule1, R.id.schedule2, R.id.schedule3, R.id.schedule4
            , R.id.schedule5})
    List<TextView> textViewList;
    @BindView(R.id.repair_hint)
    TextView hint;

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

    @Override
    public void initData() {

        // Everything below reads this bean, so the intent has to carry a WorkBean under the key
        // "data".
        workBean = (WorkBean) getIntent().getSerializableExtra("data");
        adapter = new RepairDetailsAdapter(this, msgs, R.layout.item_repair_details);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        repair_record_rv.setLayoutManager(manager);
        repair_record_rv.setAdapter(adapter);
        // States 3, 4 and 5 lose the finish button and message bar right away, before the server
        // detail arrives.
        hideActionsForState(workBean.getState());
        // The pmuid is turned into a String so it can be compared with the current user's pmuid;
        // anyone other than the assigned handler cannot send messages.
        if (!String.valueOf(workBean.getDealPmuid()).equals(App.getInstance().getCurrentUser().getPmuid())) {
            msgLinear.setVisibility(View.GONE);
        }

        // Paints the progress from the intent's state so the bar is filled in while the detail
        // request is still pending.
        updateProgress(workBean.getState());

        workBean.getRepairId();

        headView = new RepairMsgHeadView(this);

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
     * Sends pmuid, punitId and the bean's id as repairId; with no logged-in user no request is
     * made and the screen keeps the values drawn from the intent.
     */
    private void requestRepairInfo() {
        HashMap<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            params.put("pmuid", user.getPmuid());
            params.put("punitId", user.getPunitId());
            params.put("repairId", workBean.getId() + "");
            new RepairDetailPresenter(this, this).getRepairDetail(params);
        }
    }

    @Override
    public void onDetailLoaded(final RepairDetail detail) {
        // The presenter may call back off the main thread; runOnUiThread runs the block on the UI
        // thread either way, so msgs and the views are never touched from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is replaced by the server's thread, which may be empty.
                msgs.clear();
                if (detail.getMsgs() != null) {
                    msgs.addAll(detail.getMsgs());
                }
                // Repaints with the server's state, which may differ from the intent's if the
                // order moved on since the list was opened.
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
                // end whether or not the header has been added yet.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2("任务已结束");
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
                params.put("repairId", workBean.getId() + "");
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
        // The hint uses the staff name and phone from the intent's WorkBean, not from the loaded
        // detail, and is hidden if either is empty.
        if(workBean.getPmName().isEmpty() || workBean.getPmMobile().isEmpty())
            hint.setVisibility(View.GONE);
        else
            hint.setText("工作人员:"+workBean.getPmName()+" "+workBean.getPmMobile());
        // States 0, 1 and 5 never show the hint, whatever the staff fields hold.
        if (type == 0 || type == 1 || type == 5) {
            hint.setVisibility(View.GONE);
        }
        // Shifts the state down by one to a label index; 0 stays 0. For example, state 3 becomes
        // 2, so labels 0 to 2 are filled, label 3 is the current step and label 4 is hidden.
        if (type > 0)
            type = type - 1;
        if (textViewList != null) {
            // The fifth label is shown only for state 4 (shifted to 3), where it becomes the
            // current step; for every other state it is hidden.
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
     * Sends the finish request for this order; FinishRepairView receives the outcome, and
     * onFinishSuccess then reloads the detail.
     */
    private void refreshRecords() {
        HashMap<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            params.put("pmuid", user.getPmuid());
            params.put("punitId", user.getPunitId());
            params.put("repairId", workBean.getId() + "");
            new FinishRepairPresenter(this, this).finishRepair(params);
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
        // The listener is set on every event, replacing the previous one, and it reads photoInfo
        // from the field, so it always animates back to the most recently tapped thumbnail.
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
