/*
 * Shows a list with one extra footer row after it, and the footer reports the loading state.
 * getItemCount adds one row for the footer, getItemViewType gives the last position the footer
 * type, and onCreateViewHolder picks a layout by that type. onBindViewHolder fills item rows
 * through bindNormalItem, and also through NormalHolder.bindData when autoBind is on. For the
 * footer it sets text from the loading flag and the item count. The loading and noMoreData flags
 * are also written by a delayed task posted on the main handler.
 */
package com.meltevel.intellectualproperty.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个底部永远显示加载更多的适配器
 */
public abstract class BaseMoreRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int normalViewType;
    /**
     * Footer type 1 must differ from normalViewType, which defaults to 0, or every row would be
     * built as a normal row.
     */
    private int footerViewType = 1;

    private int normalLayoutId;
    private int footerLayoutId;

    private List<T> items = new ArrayList<>();


    private Context context;

    /**
     * Swaps in a new empty list, so the count drops to 1 (footer only); RecyclerView is not
     * notified here.
     */
    public void clearItems() {
        items = new ArrayList<>();
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        private TextView tipsView;

        public FooterHolder(View view) {
            super(view);
            tipsView = view.findViewById(R.id.tips);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer: with 3 items the count is 4, positions 0 to 2 are items
        // and 3 is the footer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footerViewType;
        } else {
            return normalViewType;
        }
    }

    /**
     * 是否加载中
     */
    private boolean loading;

    private boolean autoBind;

    private boolean noMoreData;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Item positions index items directly, because the footer sits after every item.
        if (holder instanceof BaseMoreRecyclerAdapter.NormalHolder) {
            NormalHolder normalHolder = (NormalHolder) holder;
            bindNormalItem(normalHolder, items.get(position));
            if (autoBind) {
                normalHolder.bindData(items.get(position), position, context);
            }
        } else {
            FooterHolder footerHolder = (FooterHolder) holder;

            footerHolder.tipsView.setVisibility(View.VISIBLE);
            if (loading) {
                // With no items the footer is still made visible, but its text is left as the
                // layout set it.
                if (items.size() > 0) {
                    footerHolder.tipsView.setText("正在加载更多...");
                }
            } else {
                if (items.size() > 0) {
                    footerHolder.tipsView.setText("没有更多数据了");
                    // After 500 ms the footer is hidden and both noMoreData and loading become
                    // true, so a later bind of the footer shows the loading text.
                    App.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((FooterHolder) holder).tipsView.setVisibility(View.GONE);
                            noMoreData = true;
                            loading = true;
                        }
                    }, 500);

                }
            }
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Any layout position up to items.size() passes, and the index passed on is
                    // that position minus one: with 3 items, the footer at 3 reports 2 and the
                    // first row reports -1.
                    if (!(holder.getLayoutPosition() > items.size()))
                        listener.onMoreItemClick(holder.itemView, holder.getLayoutPosition() - 1);
                }
            });
        }
    }

    public class NormalHolder extends RecyclerView.ViewHolder {

        public NormalHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default, called only when autoBind is true.
         */
        public void bindData(T data, int position, Context context) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on every create; bindData later uses the most
        // recent one.
        context = parent.getContext();
        if (viewType == normalViewType) {
            // The field keeps only the most recently created normal holder.
            normalHolder = new NormalHolder(LayoutInflater.from(context).inflate(normalLayoutId, parent, false));
            return normalHolder;
        } else {
            return new FooterHolder(LayoutInflater.from(context).inflate(footerLayoutId, parent, false));
        }

    }

    public abstract void bindNormalItem(final NormalHolder viewHoder, final T t);

    public interface OnMoreItemClickListener {
        void onMoreItemClick(View view, int position);
    }

    private OnMoreItemClickListener listener;

    private NormalHolder normalHolder;


}
