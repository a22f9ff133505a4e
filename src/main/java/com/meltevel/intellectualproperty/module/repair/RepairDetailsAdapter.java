package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.MsgBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Shows repair messages. An avatar appears only when the send type differs from the message just
 * before it in the list.
 */
public class RepairDetailsAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    private MsgBean previousMsg = null;

    public RepairDetailsAdapter(Context context, List<MsgBean> list, int layoutId) {
        super(layoutId, list);
        // The dummy has send type 0, so the first item bound shows an avatar unless its own type
        // is also 0.
        previousMsg = new MsgBean();
        previousMsg.setSendType(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.item_msg_text, item.getMsg());
        helper.setText(R.id.item_msg_time, StringUtils.formatTime(item.getSendTime()));
        // Only show the avatar when the sender changes from the previous message
        int pos = helper.getLayoutPosition() - getHeaderLayoutCount();
        MsgBean prev = pos > 0 ? getData().get(pos - 1) : previousMsg;
        if (prev.getSendType() == item.getSendType()) {
            helper.getView(R.id.item_msg_img).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.item_msg_img).setVisibility(View.VISIBLE);
            // Send type 2 gets head_my0, and every other type gets head.
            helper.setImageResource(R.id.item_msg_img, item.getSendType() == 2 ? R.mipmap.head_my0 : R.mipmap.head);
        }
    }
}
