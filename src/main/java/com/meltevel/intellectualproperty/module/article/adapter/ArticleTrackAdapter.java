/*
 * RecyclerView adapter that shows ArticleCheckBean entries as item_articletrack rows. Each row
 * gets a heading made of a role string chosen by the entry's node and a status string chosen by
 * its node and result, the entry's note as content, and a line view that is hidden on the last
 * row.
 */
package com.meltevel.intellectualproperty.module.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ArticleCheckBean;

import java.util.List;

public class ArticleTrackAdapter extends RecyclerView.Adapter<ArticleTrackAdapter.ArticleTrackViewHolder> implements View.OnClickListener {
    private Context context;
    private List<ArticleCheckBean> items;
    private ArticleTrackAdapter.TrackItemClickListener listener = null;

    public ArticleTrackAdapter(Context ctx, List<ArticleCheckBean> items) {
        context = ctx;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ArticleTrackViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            // Nodes other than 1, 2 and 3 leave role empty, so the heading holds only the status
            // text.
            String role = "";
            switch (items.get(position).getNode()){
                case 1:
                    role = context.getResources().getString(R.string.householder);
                    break;
                case 2:
                    role = context.getResources().getString(R.string.punit);
                    break;
                case 3:
                    role = context.getResources().getString(R.string.gatepost);
                    break;
            }
            // Node 3 uses the inspection, releasepass and releasenotpass strings, and other nodes
            // use checking, checkpost and checknotpost, chosen by results 0, 1 and 2; result 0
            // also adds a wait notice. For example, node 2 with result 1 gives the punit string
            // followed by checkpost. Results other than 0, 1 and 2 set no heading text.
            if (items.get(position).getNode() == 3){
                if (items.get(position).getResult() == 0){
                    holder.nodeNameView.setText(role + context.getResources().getString(R.string.inspection) + ",请耐心等待");
                }else if (items.get(position).getResult() == 1){
                    holder.nodeNameView.setText(role + context.getResources().getString(R.string.releasepass));
                }else if (items.get(position).getResult() == 2){
                    holder.nodeNameView.setText(role + context.getResources().getString(R.string.releasenotpass));
                }
            }else{
                if (items.get(position).getResult() == 0){
                    holder.nodeNameView.setText(role + context.getResources().getString(R.string.checking) + ",请耐心等待");
                }else if (items.get(position).getResult() == 1){
                    holder.nodeNameView.setText(role + context.getResources().getString(R.string.checkpost));
                }else if (items.get(position).getResult() == 2){
                    holder.nodeNameView.setText(role + context.getResources().getString(R.string.checknotpost));
                }
            }
            holder.contentView.setText(items.get(position).getNote());

            // Holders are reused across positions, so both branches are needed to hide the line on
            // the last row and show it on every other row.
            if (position == items.size() - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ArticleTrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //相当于Fragment的onCreateView
        View view = LayoutInflater.from(context).inflate(R.layout.item_articletrack, parent, false);
        return new ArticleTrackViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // items must not be null, because size() is called on it directly.
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }
    public class ArticleTrackViewHolder extends RecyclerView.ViewHolder{
        TextView nodeNameView;
        TextView contentView;
        View lineView;
        /**
         * The three views are looked up once for each holder, so binding only sets their text and
         * visibility.
         */
        public ArticleTrackViewHolder(View view) {
            super(view);
            nodeNameView = view.findViewById(R.id.nodeName_tv);
            contentView = view.findViewById(R.id.content_tv);
            lineView = view.findViewById(R.id.view_line);
        }
    }

    public interface TrackItemClickListener{

    }
}
