/*
 * Binds a caller's list to RecyclerView rows that all come from one layout, and leaves each
 * subclass to fill a row in bindItem. The constructor keeps the list and builds one inflater.
 * onCreateViewHolder inflates rows from the layout id, and onBindViewHolder calls bindItem before
 * it attaches click and long-click handlers. Both handlers are attached only when a click listener
 * has already been set by the time a row is bound.
 */
package com.meltevel.intellectualproperty.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.base.holder.BaseHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private Context context;

    /**
     * Returns the list given to the constructor, the same one the adapter counts and indexes, not
     * a copy.
     */
    public List<T> getItems() {
        return items;
    }

    private List<T> items;
    private int layoutId;
    private LayoutInflater inflater;
    /**
     * Protected so that subclasses and PositionClickListener can fire the same callback.
     */
    protected OnItemClickListener clickListener;

    private OnItemLongClickListener longClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int pos);
    }


    public BaseAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false lets the row's layout params resolve, while
        // RecyclerView adds the row itself.
        View itemView = inflater.inflate(layoutId, parent, false);
        return new BaseHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {

        bindItem(holder, items.get(position), position);
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows the row if the
                    // row has moved since binding.
                    clickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(longClickListener != null){
                        longClickListener.onItemLongClick(holder.itemView,holder.getLayoutPosition());
                    }
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver a normal click when the press ends.
                    return false;
                }
            });

        }

    }

    public abstract void bindItem(BaseHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reports a position fixed when this listener is made, for views inside a row, and does
     * nothing while no click listener is set.
     */
    public class PositionClickListener implements View.OnClickListener {

        private int position;

        public PositionClickListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, position);
            }
        }
    }
}
