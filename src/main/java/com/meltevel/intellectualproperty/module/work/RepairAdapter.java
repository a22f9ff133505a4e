/*
 * Binds each WorkBean record to a repair or complaint row: description, entry time, phone, type
 * icon and a status button whose label depends on the record's state and on whether the current
 * user is an admin. Clicks leave the adapter in two ways. The picture link and admin assignment
 * open other screens through Router. A regular user's accept action and the manager accept button
 * post a message to the Handler passed in, and that Handler's owner does the follow-up.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

public class RepairAdapter extends RecyclerAdapter<WorkBean> {
   /**
    * Receives accept requests as messages whose obj is the WorkBean.
    */
   private Handler handler ;

   public RepairAdapter(Context context, List<WorkBean> datas, int getItemLayoutId, Handler handler) {
      super(context, datas, getItemLayoutId);
      this.handler = handler;
   }

   @Override
   public void convert(RecycleHolder holder, final WorkBean item, int position) {
      if (!TextUtils.isEmpty(item.getContent())) {
         holder.setText2(R.id.tv_content, "描述: " + item.getContent());
      } else {
         holder.setText2(R.id.tv_content, "描述: ");
      }

      holder.setText2(R.id.tv_time, "录入时间:" + DateUtils.formatTimestamp(item.getCreateDate()));

      if (!TextUtils.isEmpty(item.getTel())) {
         holder.setText2(R.id.tv_call, "联系电话: " + item.getTel());
      } else {
         holder.setText2(R.id.tv_call, "联系电话: ");
      }

      // Type 0 gets the repair icon; any other type gets the complaint icon.
      if (item.getType() == 0){
         holder.setImageRes(R.id.iv_complaintOrRepair, R.mipmap.repair_show);
      }else {
         holder.setImageRes(R.id.iv_complaintOrRepair, R.mipmap.complaint);
      }

      holder.setOnClick(R.id.tv_malfunc_picture, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            RouteRequest malfuncPictureActivity = Router.build("activity://MalfuncPictureActivity");
            malfuncPictureActivity.withObject("data", item);
            malfuncPictureActivity.open();
         }
      });

      // Read once per bind and captured by both click listeners, so a click uses the user who was
      // current when the row was bound.
      final UserBean user = App.getInstance().getCurrentUser();
      if (user.getIsAdmin().equals("1")) {
         // The manager accept button appears only for an admin who is the record's assigned
         // handler while the state is 1. dealPmuid is turned into a string so it can be compared
         // with the user's pmuid.
         if ((String.valueOf(item.getDealPmuid()).equals(user.getPmuid())) && item.getState() == 1) {
            holder.findCachedView(R.id.tv_manager_deal).setVisibility(View.VISIBLE);
            holder.setTextRes(R.id.tv_manager_deal, R.string.accect);
            holder.setBackgroundRes(R.id.tv_manager_deal, R.drawable.shape_bule_on);
         } else {
            holder.findCachedView(R.id.tv_manager_deal).setVisibility(View.GONE);
         }
      } else {
         holder.findCachedView(R.id.tv_manager_deal).setVisibility(View.GONE);
      }

      // States 0 and 1 get active blue buttons, and 2 through 5 get grey ones. Any other state
      // sets no label or background here.
      if (item.getState() == 0) {
         holder.setTextRes(R.id.tv_dealWith, R.string.assign);
         holder.setBackgroundRes(R.id.tv_dealWith, R.drawable.shape_bule_on);
      } else if (item.getState() == 1) {
         if (user.getIsAdmin().equals("1")) {
            holder.setTextRes(R.id.tv_dealWith, R.string.re_assign);
         } else {
            holder.setTextRes(R.id.tv_dealWith, R.string.accect);
         }
         holder.setBackgroundRes(R.id.tv_dealWith, R.drawable.shape_bule_on);
      } else if (item.getState() == 2) {
         holder.setTextRes(R.id.tv_dealWith, R.string.doing);
         holder.setBackgroundRes(R.id.tv_dealWith, R.drawable.shape_nomal_gray);
      } else if (item.getState() == 3 || item.getState() == 5) {
         holder.setTextRes(R.id.tv_dealWith, R.string.finish);
         holder.setBackgroundRes(R.id.tv_dealWith, R.drawable.shape_nomal_gray);
      } else if (item.getState() == 4) {
         holder.setTextRes(R.id.tv_dealWith, R.string.assess);
         holder.setBackgroundRes(R.id.tv_dealWith, R.drawable.shape_nomal_gray);
      }

      holder.setOnClick(R.id.tv_dealWith, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (user.getIsAdmin().equals("1")) {
               // The title is written onto the bean itself before the bean is passed to
               // AssignActivity together with mType 1.
               if (item.getState() == 0 || item.getState() == 1) {
                  RouteRequest assignActivity = Router.build("activity://AssignActivity");
                  if (item.getType() == 0){
                     item.setTitle("报修处理");
                  }else {
                     item.setTitle("投诉处理");
                  }
                  assignActivity.withInt("mType", 1);
                  assignActivity.withObject("data", item);
                  assignActivity.open();
               }
            } else {
               if (item.getState() == 1) {
                  // The message's what is the state, which is always 1 here, the same value the
                  // manager button sends below, so the Handler receives both as the same request.
                  handler.obtainMessage(item.getState(), item).sendToTarget();
               }
            }
            if (item.getState() != 2 && item.getState() != 3) {
               item.getState();
            }
         }
      });

      holder.setOnClick(R.id.tv_manager_deal, new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            handler.obtainMessage(1, item).sendToTarget();
         }
      });
   }
}
