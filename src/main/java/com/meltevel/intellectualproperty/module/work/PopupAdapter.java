/*
 * Binds popup menu rows by matching each string item against three localized string resources and
 * showing that resource's text and its icon in the row.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;

import java.util.List;

public class PopupAdapter extends RecyclerAdapter<String> {

   private Context context;

   public PopupAdapter(Context context, List<String> datas, int getItemLayoutId) {
      super(context, datas, getItemLayoutId);
      this.context = context;
   }

   @Override
   public void convert(RecycleHolder holder, String item, int position) {

      // Matching is by exact text against the string for the current locale. An item built from
      // another locale or a different literal matches no branch, so the row's text and icon are
      // left untouched.
      if (item.equals(context.getString(R.string.manager_deal))){
         holder.setTextRes(R.id.choice_text, R.string.manager_deal);
         holder.findCachedView(R.id.iv).setBackgroundResource(R.mipmap.handled);
      }else if (item.equals(context.getString(R.string.add_things))){
         holder.setTextRes(R.id.choice_text, R.string.add_things);
         holder.findCachedView(R.id.iv).setBackgroundResource(R.mipmap.add_things);
      }else if (item.equals(context.getString(R.string.shuaixuan))){
         holder.setTextRes(R.id.choice_text, R.string.shuaixuan);
         holder.findCachedView(R.id.iv).setBackgroundResource(R.mipmap.shaixuan);
      }

   }
}
