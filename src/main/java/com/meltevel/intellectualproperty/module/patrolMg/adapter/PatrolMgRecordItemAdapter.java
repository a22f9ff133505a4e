/*
 * Fills one row per check item of a patrol record. Each row shows a numbered name, an optional
 * result line, and either a normal or abnormal icon or a state text.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter;

import android.content.Context;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecord.PatrolMgRecordItem;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class PatrolMgRecordItemAdapter extends BaseAdapter<PatrolMgRecordItem> {

  public PatrolMgRecordItemAdapter(Context context, List<PatrolMgRecordItem> list, int layoutId) {
    super(context, list, layoutId);
  }

  @Override
  public void bindItem(BaseHolder holder, PatrolMgRecordItem itemData, int position) {
    // Numbering starts at 1, so position 2 with name Door shows "3、Door".
    holder.setText(R.id.title, (position + 1) + "、" + StringUtils.nullToEmpty(itemData.getName()));
    if (StringUtils.isNotEmpty(itemData.getTextValue()) || StringUtils.isNotEmpty(itemData.getCheckItem())) {
      // Records that a check item was appended, so the text value needs a comma before it. Check
      // item A with text B shows 检查结果：A, B; with only B it shows 检查结果：B.
      boolean sameType = false;
      StringBuffer sb = new StringBuffer("检查结果：");
      if (StringUtils.isNotEmpty(itemData.getCheckItem())) {
        sameType = true;
        sb.append(itemData.getCheckItem());
      }
      if (StringUtils.isNotEmpty(itemData.getTextValue())) {
        if (sameType) sb.append(", ");
        sb.append(itemData.getTextValue());
      }
      holder.setText(R.id.value, sb.toString());
      holder.getView(R.id.value).setVisibility(View.VISIBLE);
    } else {
      // Set to GONE when both parts are empty, so the row collapses instead of showing an empty
      // label.
      holder.getView(R.id.value).setVisibility(View.GONE);
    }
    if (itemData.isNormal()) {
      holder.getView(R.id.nocheck).setVisibility(View.GONE);
      holder.getView(R.id.state).setVisibility(View.VISIBLE);
      holder.setImageResource(R.id.state, R.mipmap.ic_patrol_yes);
    } else if (itemData.isAbNormal()) {
      holder.getView(R.id.nocheck).setVisibility(View.GONE);
      holder.getView(R.id.state).setVisibility(View.VISIBLE);
      holder.setImageResource(R.id.state, R.mipmap.ic_patrol_no);
    } else {
      holder.getView(R.id.nocheck).setVisibility(View.VISIBLE);
      holder.setText(R.id.nocheck, itemData.getStateText());
      holder.getView(R.id.state).setVisibility(View.GONE);
    }
  }
}
