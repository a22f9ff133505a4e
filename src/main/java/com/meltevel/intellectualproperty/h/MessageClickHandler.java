/*
 * Opens the detail screen for a tapped message and then marks that message as read. If the message
 * has a detail URL, the router opens it in the web activity. Otherwise the message type picks an
 * activity, which receives the detail id and punitId. The read-mark is sent as a MessageEvent on
 * the default EventBus for the consumer to handle.
 */
package com.meltevel.intellectualproperty.h;

import android.content.Context;
import android.content.Intent;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.bean.message.Message;
import com.meltevel.intellectualproperty.bean.message.MessageType;
import com.meltevel.intellectualproperty.event.MessageEvent;
import com.meltevel.intellectualproperty.module.article.activity.ArticleDetailActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegItemDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskDetailActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorReservationItemDetailActivity;

import org.greenrobot.eventbus.EventBus;

public class MessageClickHandler {

    public void navigateToMessage(Context context, Object objMsg) {
        // Objects that are not a Message return here and are not marked read.
        if (!(objMsg instanceof Message)) return;

        Message msg = (Message)objMsg;

        // A non-empty detail URL takes precedence over the message type.
        if (!StringUtils.isEmpty(msg.getDetailUrl())) {
            RouteRequest request = Router.build("activity://WebViewExActivity");
            request.withString("url", msg.getDetailUrl());
            request.open();
        } else {
            Intent intent = null;
            int detailId = msg.getDetailId();
            String punitId = msg.getPunitId();
            MessageType messageType = msg.getMessageType();
            // A null type or an unlisted type opens no screen, but the message is still marked
            // read below.
            if (messageType != null) {
                switch (messageType) {
                    case WorkOrder:
                        intent = new Intent(context, JobDetailActivity.class);
                        // Work orders use the key "Id" with the id converted to a String, e.g. 42
                        // becomes "42". The article case uses "id" with a String.
                        intent.putExtra("Id", detailId + "");
                        intent.putExtra("punitId", punitId);
                        context.startActivity(intent);
                        break;
                    case ReleaseArticle:
                        intent = new Intent(context, ArticleDetailActivity.class);
                        intent.putExtra("id", detailId + "");
                        intent.putExtra("punitId", punitId);
                        context.startActivity(intent);
                        break;
                    case VisitorReservation:
                        intent = new Intent(context, VisitorReservationItemDetailActivity.class);
                        // The visitor, patrol and member screens receive detailId as an int extra,
                        // so those activities must read it as an int.
                        intent.putExtra("id", detailId);
                        intent.putExtra("punitId", punitId);
                        context.startActivity(intent);
                        break;
                    case PatrolTask:
                        intent = new Intent(context, PatrolMgTaskDetailActivity.class);
                        intent.putExtra("id", detailId);
                        intent.putExtra("punitId", punitId);
                        context.startActivity(intent);
                        break;
                    case MemberReg:
                        intent = new Intent(context, MemberRegItemDetailActivity.class);
                        intent.putExtra("id", detailId);
                        intent.putExtra("punitId", punitId);
                        context.startActivity(intent);
                        break;
                }
            }
        }

        // Runs for every Message that passes the type check, whether or not a screen was opened.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.Opt.SetRead, msg.getId()));
    }
}
