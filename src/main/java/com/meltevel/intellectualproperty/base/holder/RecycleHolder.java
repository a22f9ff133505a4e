/*
 * Wraps one RecyclerView item view and binds data to its children by view id. Every binder first
 * calls findCachedView, which searches the view tree once per id and keeps the result in a
 * SparseArray owned by this holder, so rebinding the same holder skips the search. Each binder
 * returns the holder itself, so an adapter can chain calls such as setText2(...).setOnClick(...).
 */
package com.meltevel.intellectualproperty.base.holder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class RecycleHolder extends RecyclerView.ViewHolder {
      private SparseArray<View> viewCache = new SparseArray<>();

      public RecycleHolder(View itemView) {
          super(itemView);
      }

      //通过viewId获取控件
      public <T extends View> T findCachedView(int viewId) {
          View view = viewCache.get(viewId);
          // A null hit also covers an id missing from this layout: findViewById returns null, null
          // is stored, the search repeats on every call, and the binder that follows throws
          // NullPointerException.
          if (view == null) {
              view = itemView.findViewById(viewId);
              viewCache.put(viewId, view);
          }

          // The cast is unchecked, so the type comes from the caller's variable; asking for a
          // TextView at an ImageView id throws ClassCastException at the call site.
          return (T) view;
      }
      //设置背景
      public RecycleHolder setBackgroundRes(int id, int resId) {

          View view = findCachedView(id);
          view.setBackgroundResource(resId);
          return this;
      }
    //加载网络图片
    public RecycleHolder loadImage(Context context, int id, String url) {
        ImageView view = findCachedView(id);
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(url);
        // fitCenter() must run on the request before into(view) gives it the target.
        request.fitCenter();
        request.into(view);
        return this;
    }
    //设置图片
    public RecycleHolder setImageRes(int id, int resId) {

        ImageView view = findCachedView(id);
        view.setImageResource(resId);
        return this;
    }
    //设置点击事件
    public RecycleHolder setOnClick(int id, View.OnClickListener listener) {
          View view = findCachedView(id);
          view.setOnClickListener(listener);
          return this;
    }
    //设置文本 Res
    public RecycleHolder setTextRes(int id, int resId) {
        TextView view = findCachedView(id);
        // This int overload treats resId as a string resource id; use setText2 for literal text.
        view.setText(resId);
        return this;
    }
    //设置文本
    public RecycleHolder setText2(int id, String text) {
        TextView view = findCachedView(id);
        view.setText(text);
        return this;
    }
    //设置文字颜色
    public RecycleHolder setTextColor2(int id, int color) {
        TextView view = findCachedView(id);
        // color is a packed ARGB value, not a color resource id, so resolve a resource before
        // passing it.
        view.setTextColor(color);
        return this;
    }

    //设置可见性
    public RecycleHolder setVisibility2(int id, int visibility) {
        View view = findCachedView(id);
        view.setVisibility(visibility);
        return this;
    }
}
