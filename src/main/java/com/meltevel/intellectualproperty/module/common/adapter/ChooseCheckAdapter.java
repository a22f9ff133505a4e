/*
 * Lists strings with a check mark on each position held in a selection set, in a multi-select or
 * single-select mode fixed at construction. In multi-select mode, each tap toggles its position in
 * the set, notifies the check listener and redraws. In single-select mode, a tap clears the set,
 * reports the click to the item click listener, then adds the position and notifies the check
 * listener. Callers can seed the selection with select or selectAll and read it back through
 * getSelected, which returns the live set.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import android.content.Context;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseCheckAdapter extends BaseAdapter<String> {

    /**
     * parkVisible switches ivPark on or off for every row, and its setter does not trigger a
     * redraw.
     */
    private boolean multiSelect, parkVisible;
    /**
     * Holds positions, not strings, so the selection stays tied to indices.
     */
    Set<Integer> selectedPositions;
    OnCheckChangeListener checkListener;


    public ChooseCheckAdapter(Context context, List<String> datas, int resId) {
        this(context, datas, resId, false);
    }

    public ChooseCheckAdapter(Context context, List<String> datas, int resId, boolean multiSelect) {
        super(context, datas, resId);
        this.multiSelect = multiSelect;
        selectedPositions = new HashSet<>();
    }

    @Override
    public void bindItem(BaseHolder holder, String item, int position) {
        holder.setVisibility(R.id.ivPark, parkVisible ? View.VISIBLE : View.GONE);
        holder.setText(R.id.label, item);
        // INVISIBLE, unlike GONE, keeps the check mark's space, so checked and unchecked rows
        // share one layout.
        holder.setVisibility(R.id.checked, selectedPositions.contains(position) ? View.VISIBLE : View.INVISIBLE);
        if (multiSelect)
            holder.setOnClickListener(R.id.container, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean checked;
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position);
                        checked = false;
                    } else {
                        selectedPositions.add(position);
                        checked = true;
                    }
                    if (checkListener != null)
                        checkListener.onCheckChanged(checked, position);
                    // Rebinds every row so that the toggled check mark is shown.
                    notifyDataSetChanged();
                }
            });
        else
            holder.setOnClickListener(R.id.container, new SingleSelectClickListener(position, position));
    }

    /**
     * Returns the adapter's own set, so a caller's changes to it alter the selection shown at the
     * next redraw.
     */
    public Set<Integer> getSelected() {
        return selectedPositions;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.checkListener = listener;
    }

    public void setParkVisible(boolean parkVisible) {
        this.parkVisible = parkVisible;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(boolean select, int position);
    }

    public void select(int pos) {
        selectedPositions.add(pos);
    }

    /**
     * Adds to the current selection and does not replace it: with {1} selected, selectAll({2,3})
     * gives {1,2,3}.
     */
    public void selectAll(Set<Integer> pos) {
        selectedPositions.addAll(pos);
    }

    // Single-select mode: the clicked position replaces the current selection
    private class SingleSelectClickListener implements View.OnClickListener {

        int position;

        public SingleSelectClickListener(int position, int i) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            ChooseCheckAdapter.this.notifyDataSetChanged();
            // Clearing the set makes the tap replace any earlier choice, including several
            // positions seeded through selectAll.
            selectedPositions.clear();
            // The item click is reported while the set is still empty, so a listener that reads
            // getSelected at that moment sees no selection.
            if (clickListener != null)
                clickListener.onItemClick(view, position);
            selectedPositions.add(position);
            if (checkListener != null)
                checkListener.onCheckChanged(true, position);
        }
    }
}
