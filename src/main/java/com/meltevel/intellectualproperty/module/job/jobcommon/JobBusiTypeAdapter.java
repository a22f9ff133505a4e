/*
 * RecyclerView adapter that shows each business type as a name and a Glide-loaded icon, and
 * reports taps to an OnChooseListener. Each holder registers the adapter itself as click listener
 * of its ll_choose layout. Binding stores the row position as that layout's tag, and onClick reads
 * it back to tell the listener which row was chosen.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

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
import com.meltevel.intellectualproperty.bean.job.JobBusiTypeBean;

import java.util.List;

public class JobBusiTypeAdapter extends RecyclerView.Adapter<JobBusiTypeAdapter.JobBusiTypeViewHolder> implements View.OnClickListener {

    private Context context;
    private List<JobBusiTypeBean> busiTypes;
    /**
     * Null until setOnChooseListener is called, and taps are ignored while it is null.
     */
    private OnChooseListener listener = null;

    public JobBusiTypeAdapter(Context context, List<JobBusiTypeBean> busiTypes){
        this.context = context;
        this.busiTypes = busiTypes;
    }

    @Override
    public void onBindViewHolder(JobBusiTypeViewHolder holder, int i) {
        // A null or empty list binds nothing, so the row keeps its inflated defaults.
        if (null == busiTypes || busiTypes.size() <= 0){
            return;
        }

        // The tag carries the bound position to onClick, so it is set on every bind, including for
        // recycled holders.
        holder.chooseLayout.setTag(i);
        // Empty names and the literal string "null" are not written, so the text view keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(busiTypes.get(i).getName()) && !busiTypes.get(i).getName().equals("null"))
            holder.nameView.setText(busiTypes.get(i).getName());
        // Glide loads the icon URL into menuIcon and shows the logo placeholder until the image
        // arrives.
        RequestBuilder<android.graphics.drawable.Drawable> re = Glide.with(context).load(busiTypes.get(i).getIconUrl());
        re.placeholder(R.mipmap.logo_deliyun);
        re.into(holder.menuIcon);
    }

    @Override
    public JobBusiTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jobbusitype, viewGroup,false);
        JobBusiTypeViewHolder viewHolder = new JobBusiTypeViewHolder(view);
        return viewHolder;
    }

    /**
     * 自定义ViewHolder
     */
    public class JobBusiTypeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout chooseLayout;
        TextView nameView;
        ImageView menuIcon;

        public JobBusiTypeViewHolder(View view) {
            super(view);
            chooseLayout = (LinearLayout) view.findViewById(R.id.ll_choose);
            // One listener, the adapter, serves every row; the row is told apart by the tag set at
            // bind time.
            chooseLayout.setOnClickListener(JobBusiTypeAdapter.this);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            menuIcon = (ImageView) view.findViewById(R.id.menu_iv);
        }
    }

    public void setOnChooseListener(OnChooseListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return busiTypes.size();
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an Integer in onBindViewHolder, so it unboxes to the row position;
        // a tap on the third row gives 2.
        int position = (int) v.getTag();
        if (null != listener && v.getId() == R.id.ll_choose){
            listener.onChoose(v, ViewName.LLCHOOSE, position);
        }
    }

    /**
     * 控制的view
     */
    public static enum ViewName{
        /**
         * The only control reported to the listener; it stands for the ll_choose layout.
         */
        LLCHOOSE;
    }

    /**
     * 服务类型选择监听事件
     */
    public static interface OnChooseListener{
        public void onChoose(View view, JobBusiTypeAdapter.ViewName viewName, int position);
    }
}
