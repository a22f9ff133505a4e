/*
 * Turns push payloads into actions. handleNotification takes a UMessage and acts only on
 * AccountSignOut, sending the user back to login with the message text. handlePushNotification
 * takes a PushMessage and maps its "cmd" to a single activity. It fills the activity's extras from
 * the payload's "data" object, sets FLAG_ACTIVITY_NEW_TASK and starts it. Both methods parse the
 * custom field as JSON, do nothing when the field has no "cmd" key, and log any exception instead
 * of throwing it.
 */
package com.meltevel.intellectualproperty.h;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.AccountManager;
import com.meltevel.intellectualproperty.bean.message.PushMessage;
import com.meltevel.intellectualproperty.message.cmd.NotificationCmd;
import com.meltevel.intellectualproperty.module.article.activity.ArticleDetailActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.login.LoginActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegItemDetailActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegListActivity;
import com.meltevel.intellectualproperty.module.message.activity.MessageListActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskDetailActivity;
import com.meltevel.intellectualproperty.module.repair.RepairDetailsActivity1;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorReservationItemDetailActivity;
import com.meltevel.intellectualproperty.module.web.WebViewExActivity;
import com.meltevel.intellectualproperty.module.work.RepairInfoActivity1;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.umeng.message.entity.UMessage;

public class NotificationHandler {

    /**
     * umMsg must be a UMessage. A failed cast or a bad JSON payload is caught and logged, and
     * nothing happens.
     */
    public void handleNotification(Context context, Object umMsg) {
        try {
            UMessage um = (UMessage)umMsg;
            // The notification text becomes the message shown on logout. An empty text is replaced
            // with the fixed default string below.
            String text = um.text;

            String custom = um.custom;
            LogUtil.debug("Notification Message Custom: " + custom);
            JSONObject jsonObj = JSON.parseObject(custom);
            if (jsonObj != null && jsonObj.containsKey("cmd")) {
                NotificationCmd cmd = NotificationCmd.fromString(jsonObj.getString("cmd"));
                // Only AccountSignOut is handled; every other command is ignored.
                switch (cmd) {
                    case AccountSignOut:
                        AccountManager.kickToLogin(context, StringUtils.isEmpty(text) ? "系统检测到您的账号信息发送变化，已强制下线，如有疑问，请联系管理员" : text, true);
                        break;
                }
            }
        } catch (Exception e) {
            Log.e("NotificationHandler", "Failed to handle notification", e);
        }
    }

    /**
     * Builds at most one intent from the payload's cmd and starts it. Any exception thrown while
     * building or starting it is caught and logged.
     */
    public void handlePushNotification(Context context, Object msg) {
        try {
            PushMessage pushMsg = (PushMessage)msg;
            // Not used by any case below.
            String text = pushMsg.getText();

            String custom = pushMsg.getCustom();
            LogUtil.debug("Notification Message Custom: " + custom);
            JSONObject jsonObj = JSON.parseObject(custom);
            if (jsonObj != null && jsonObj.containsKey("cmd")) {
                NotificationCmd cmd = NotificationCmd.fromString(jsonObj.getString("cmd"));
                JSONObject data = jsonObj.getJSONObject("data");
                // punitId is normalized to "", so the punitId extra is never null. For example,
                // data without a punitId key gives "".
                String punitId = "";
                if (data != null) punitId = data.getString("punitId");
                if (StringUtils.isEmpty(punitId)) {
                    punitId = "";
                }

                Intent intent = null;
                // Each case builds at most one intent. The activity is started only after the
                // switch.
                switch (cmd) {
                    case AccountSignOut:
                        intent = new Intent(context, LoginActivity.class);
                        break;
                    case ReleaseArticle:
                        intent = new Intent(context, ArticleDetailActivity.class);
                        intent.putExtra("id", data.getString("id"));
                        intent.putExtra("punitId", punitId);
                        break;
                    case WorkOrderDetail:
                    case WorkOrderChargeSuccess:
                        intent = new Intent(context, JobDetailActivity.class);
                        intent.putExtra("Id", data.getString("jobId"));
                        intent.putExtra("punitId", punitId);
                        break;
                    case VisitorReservation:
                        // An id in data opens the single reservation with it as an Integer extra.
                        // Without an id, the message list opens instead.
                        if (data != null && data.containsKey("id")) {
                            final Integer id = data.getInteger("id");
                            intent = new Intent(context, VisitorReservationItemDetailActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("punitId", punitId);
                        } else {
                            intent = new Intent(context, MessageListActivity.class);
                        }
                        break;
                    case Web:
                        final String webUrl = data.getString("webUrl");
                        intent = new Intent(context, WebViewExActivity.class);
                        intent.putExtra("url", webUrl);
                        break;
                    case PatrolTask:
                        // The patrol screen receives both id and type as Integer extras.
                        final Integer id = data.getInteger("id");
                        final Integer type = data.getInteger("type");
                        intent=new Intent(context,PatrolMgTaskDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("punitId", punitId);
                        intent.putExtra("type", type);
                        break;
                    case MemberReg:
                        // Works like the visitor case: a member registration with an id opens its
                        // detail, and one without opens the list.
                        if (data != null && data.containsKey("id")) {
                            final Integer regId = data.getInteger("id");
                            intent = new Intent(context, MemberRegItemDetailActivity.class);
                            intent.putExtra("id", regId);
                            intent.putExtra("punitId", punitId);
                        } else {
                            intent = new Intent(context, MemberRegListActivity.class);
                        }
                        break;
                    case WorkOrderSubmitRepair:
                    case WorkOrderAllocateRepair:
                        intent = new Intent(context, RepairInfoActivity1.class);
                        // Here type is passed as a String, unlike the Integer type in the patrol
                        // case.
                        intent.putExtra("type", data.getString("type"));
                        break;
                    case WorkOrderEvaluationRepair:
                    case WorkOrderFinishRepair:
                        final String repairIdStr = data.getString("repairId");
                        // A missing or empty repairId becomes "0", so the extra is 0L. A
                        // non-numeric value makes parseLong throw; the catch below logs it and no
                        // activity starts.
                        String repairId = StringUtils.isEmpty(repairIdStr) ? "0" : repairIdStr;
                        intent = new Intent(context, RepairDetailsActivity1.class);
                        intent.putExtra("repairId", Long.parseLong(repairId));
                        break;
                }
                // A command not listed in the switch leaves intent null, so nothing is started.
                if (intent != null) {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that nothing was opened.
            Log.e("NotificationHandler", "Failed to handle push notification", e);
        }
    }
}
