/*
 * Sets up the list inside the top dropdown dialog and ties item clicks to closing it. initContent
 * finds the RecyclerView in the holder's content view, gives it a vertical LinearLayoutManager, a
 * divider and the caller's adapter, then registers a TopItemClickListener. That listener reads
 * this object's package-private fields on each click, so they are shared state.
 */
package com.meltevel.intellectualproperty.weiget.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;

final class TopItemInit implements ContentInitializer {
    final Context context;
    final BaseAdapter adapter;
    final int itemId;
    final OnPickerItemSelectedListener itemClickListener;
    /**
     * Must be the dialog created for the same holder, since an item click dismisses it.
     */
    final PickerItem dialog;

    TopItemInit(Context context, BaseAdapter adapter, int itemId,
                OnPickerItemSelectedListener itemClickListener, PickerItem dialog) {
        this.context = context;
        this.adapter = adapter;
        this.itemId = itemId;
        this.itemClickListener = itemClickListener;
        this.dialog = dialog;
    }

    @Override
    public void initContent(DialogHolder holder) {
        // The content layout must hold a view with id recyclerView; otherwise this lookup returns
        // null.
        RecyclerView recyclerView = holder.getContentView().findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecycleViewDivider(context, 0));
        recyclerView.setAdapter(adapter);
        // The listener is set on the adapter, so the adapter decides which item views report
        // clicks and their positions.
        adapter.setOnItemClickListener(new TopItemClickListener(this));
    }
}
