/*
 * Binds a caller's list to RecyclerView rows inflated from one layout id, and leaves each subclass
 * to fill a row in convert. onBindViewHolder calls convert first and then, if a listener is set,
 * attaches a click handler that reports the row's current layout position.
 */
package com.meltevel.intellectualproperty.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.base.holder.RecycleHolder;

import java.util.List;

/**
 * Single-layout adapter with item clicks only; subclasses fill rows in convert.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecycleHolder> {

    private List<T> items;
    private int layoutId;
    private LayoutInflater inflater;

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int pos);
    }

    private OnRecyclerItemClickListener listener;


    /**
     * The context is used only to build the inflater and is not stored; items must not be null,
     * since getItemCount reads its size.
     */
    public RecyclerAdapter(Context context, List<T> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(layoutId, parent, false);
        return new RecycleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, int position) {

        convert(holder, items.get(position), position);

        // Checked at bind time, so rows bound before setOnItemClickListener get no click handler
        // until they are bound again.
        if (listener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }

    }

    public abstract void convert(RecycleHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.listener = listener;
    }

}
