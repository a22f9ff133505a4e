/*
 * RecyclerView adapter that shows a list of ArticleItemDataBean entries, with one item_article_mx
 * row for each entry that holds its name and count.
 */
package com.meltevel.intellectualproperty.module.article.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ArticleItemDataBean;

import java.util.List;

public class ArticleMXAdapter extends RecyclerView.Adapter<ArticleMXAdapter.ArticleMXHolder> implements View.OnClickListener {
    private Context context;
    private List<ArticleItemDataBean> items;
    private MxItemClickListener listener = null;

    public ArticleMXAdapter(Context ctx, List<ArticleItemDataBean> items) {
        context = ctx;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ArticleMXHolder holder, int position) {
        // With an empty list, no text is set.
        if(items!=null && items.size() > 0 ){
            holder.nameView.setText(items.get(position).getName());
            // Prefixing the count with "" turns it into a String, so setText receives text and not
            // a number.
            holder.countView.setText("" + items.get(position).getCount());
        }
    }

    @Override
    public ArticleMXHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //相当于Fragment的onCreateView
        View view = LayoutInflater.from(context).inflate(R.layout.item_article_mx, parent, false);
        return new ArticleMXHolder(view);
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
    public class ArticleMXHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        TextView countView;
        /**
         * The two text views are looked up once for each holder, so binding only sets their text.
         */
        public ArticleMXHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);
        }
    }

    public interface MxItemClickListener{

    }
}
