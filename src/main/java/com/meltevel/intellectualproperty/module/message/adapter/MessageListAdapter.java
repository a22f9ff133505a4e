/*
 * Binds Message rows to a list and tracks edit-mode selection as a set of message ids. allChecked
 * works alongside checkedIds: setAllChecked fills the set from the current data, and setData adds
 * the ids of newly loaded rows while allChecked stays true. Unchecking any row through
 * toggleChecked clears allChecked, but checking every row by hand does not set it. setEditMode
 * resets both the set and the flag. Every mutator calls notifyDataSetChanged so that convert
 * redraws the check icons.
 */
package com.meltevel.intellectualproperty.module.message.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.message.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    private boolean editMode;
    private boolean allChecked;
    private Set<Integer> checkedIds = new HashSet<Integer>();

    public MessageListAdapter(@Nullable List<Message> data) {
        super(data);
        // The layout is assigned after super because this constructor passes only the data.
        mLayoutResId = R.layout.message_item_list;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        Glide.with(mContext).load(item.getMsgTypeIcon()).into((ImageView) helper.getView(R.id.ivIcon));
        item.setTitleSpannableString((TextView) helper.getView(R.id.tvTitle));
        helper.setText(R.id.tvTime, item.getCreateDateStr());
        helper.setText(R.id.tvContent, item.getContent());
        // The unread dot is hidden for messages that are already read.
        helper.setGone(R.id.vUnread, !item.isRead());

        // The check icon appears only in edit mode: selected_nor for ids in checkedIds,
        // selected_pre otherwise.
        if (isEditMode()) {
            helper.setGone(R.id.ivCheck, true);
            helper.setImageResource(R.id.ivCheck, checkedIds.contains(item.getId()) ? R.mipmap.selected_nor : R.mipmap.selected_pre);
        } else {
            helper.setGone(R.id.ivCheck, false);
        }

        // Registers the row container so that the activity's child-click listener receives taps.
        helper.addOnClickListener(R.id.llContainer);
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    /**
     * Both branches clear first. Checking all rebuilds the set from getData().
     */
    public void setAllChecked(boolean checked) {
        this.allChecked = checked;
        if (checked) {
            checkedIds.clear();
            for (Message message : getData())
                checkedIds.add(message.getId());
        } else {
            checkedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void setData(List<Message> messages, boolean isRefresh) {
        if (messages == null)
            messages = new ArrayList<>();

        // A refresh rebuilds the set from the new list only, so ids of rows that were replaced do
        // not stay selected.
        if (isRefresh) {
            if (allChecked) {
                checkedIds.clear();
                for (Message message : messages)
                    checkedIds.add(message.getId());
            }
            setNewData(messages);
        } else {
            if (allChecked) {
                for (Message message : messages)
                    checkedIds.add(message.getId());
            }
            addData(messages);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering or leaving edit mode always starts with nothing selected.
        this.allChecked = false;
        this.checkedIds.clear();
        notifyDataSetChanged();
    }

    public void toggleChecked(Message message) {
        int id = message.getId();
        if (checkedIds.contains(id)) {
            // Set has only remove(Object), so the int id is boxed and removed by value, not by
            // position.
            checkedIds.remove(id);
            allChecked = false;
        } else {
            checkedIds.add(id);
        }
        notifyDataSetChanged();
    }

    public String getCheckedIdsString() {
        // Ids come out in HashSet iteration order, not list order; for example, {3, 7} may join as
        // "3,7" or "7,3".
        return StringUtils.join(checkedIds, ",");
    }
}
