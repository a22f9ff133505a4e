/*
 * RecyclerView adapter that shows one row per visitor car, hides each label row whose field is
 * empty, and shows a phone icon only when a mobile number exists. The list is kept by reference,
 * so the owner's changes to it appear after notifyDataSetChanged. Clicks on each row's detail area
 * and phone icon go to the adapter itself. It reads the row position from the view tag set in
 * onBindViewHolder and forwards it, with a ViewName for the clicked view, to a single
 * OnItemClickListener.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.VisitorCarBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

//实现View.OnClickListener接口，方便做点击事件处理
public class VisitorCarAdapter extends RecyclerView.Adapter<VisitorCarAdapter.VisitorCarViewHolder> implements View.OnClickListener {

    private List<VisitorCarBean> visitorCars;
    private Context context;

    /**
     * 需要外面传入context和cars
     */
    public VisitorCarAdapter(Context context, List<VisitorCarBean> visitorCars) {
        this.context = context;
        this.visitorCars = visitorCars;
    }

    //对item的布局初始化

    @Override
    public VisitorCarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
//获取item的布局，相当于ListView中getView()里前部分
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor_car, parent, false);
        return new VisitorCarViewHolder(view);
    }

    //对布局的控件填充或者做一些listener

    @Override
    public void onBindViewHolder(VisitorCarViewHolder holder, final int position) {
        // Tags are set on every bind because holders are recycled; onClick reads the position back
        // from them, so a reused holder reports its current row.
        holder.detailLayout.setTag(Integer.valueOf(position));
        holder.phoneIv.setTag(Integer.valueOf(position));
        // Each field is checked on its own, and setting GONE for an empty value also hides a row
        // that a recycled holder left visible.
        if (visitorCars != null && visitorCars.size() > 0) {
            if (!TextUtils.isEmpty(visitorCars.get(position).getVname())) {
                holder.nameLayout.setVisibility(View.VISIBLE);
                holder.nameTv.setText(visitorCars.get(position).getVname());
            } else {
                holder.nameLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(visitorCars.get(position).getPname())) {
                holder.authorLayout.setVisibility(View.VISIBLE);
                holder.authorTv.setText(visitorCars.get(position).getPname());
            } else {
                holder.authorLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(visitorCars.get(position).getVplateNum())) {
                holder.carLayout.setVisibility(View.VISIBLE);
                holder.carNumTv.setText(visitorCars.get(position).getVplateNum());
            } else {
                holder.carLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(visitorCars.get(position).getCreateDate())) {
                holder.timeLayout.setVisibility(View.VISIBLE);
                // createDate is parsed as a long before formatting, so a non-numeric value throws
                // NumberFormatException during binding.
                holder.authorTimeTv.setText(StringUtils.formatTimestamp(Long.parseLong(visitorCars.get(position).getCreateDate())));
            } else {
                holder.timeLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(visitorCars.get(position).getMobile())) {
                holder.phoneIv.setVisibility(View.VISIBLE);
            } else {
                holder.phoneIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ViewHolder是一个内部类，需要继承RecyclerView的子类
     */
    public class VisitorCarViewHolder extends RecyclerView.ViewHolder {
        LinearLayout detailLayout, nameLayout, authorLayout, carLayout, timeLayout;
        TextView nameTv, authorTv, carNumTv, authorTimeTv;
        ImageView phoneIv;

        public VisitorCarViewHolder(View view) {
            super(view);
            detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
            // Both clickable views share the adapter as their listener, and onClick tells them
            // apart by id.
            detailLayout.setOnClickListener(VisitorCarAdapter.this);
            phoneIv = view.findViewById(R.id.phone_iv);
            phoneIv.setOnClickListener(VisitorCarAdapter.this);
            nameLayout = view.findViewById(R.id.ll_name);
            authorLayout = view.findViewById(R.id.ll_author);
            carLayout = view.findViewById(R.id.ll_car);
            timeLayout = view.findViewById(R.id.ll_time);

            nameTv = view.findViewById(R.id.name_tv);
            authorTv = view.findViewById(R.id.author_tv);
            carNumTv = view.findViewById(R.id.carnum_tv);
            authorTimeTv = view.findViewById(R.id.author_time);
            phoneIv = view.findViewById(R.id.phone_iv);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, which must be non-null.
        return visitorCars.size();
    }

    /**
     * Only one listener is kept: a later setOnItemClickListener replaces it, and null means clicks
     * are ignored.
     */
    private OnItemClickListener onItemClickListener = null;

    //声明定义的接口，需要外面的Acitivity来实现
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName name, int position);
    }

    public enum ViewName {
        LLDETAIL, CALLPHONE
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 在holder里把作为点击事件的控件设了tag，引用position，点击后通过外部接口回调，与内部逻辑处理分开。
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // The tag is unboxed to int, so this relies on onBindViewHolder having set an Integer tag
        // on the clicked view.
        int position = (int) v.getTag();
//外面只需要实现这个接口回调就行了
        if (onItemClickListener != null) {
            // Ids other than the two row views are ignored.
            switch (v.getId()) {
                case R.id.ll_detail:
                    onItemClickListener.onItemClick(v, ViewName.LLDETAIL, position);
                    break;
                case R.id.phone_iv:
                    onItemClickListener.onItemClick(v, ViewName.CALLPHONE, position);
                    break;
            }
        }
    }
}
