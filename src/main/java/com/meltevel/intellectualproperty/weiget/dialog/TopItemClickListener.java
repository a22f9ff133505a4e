/*
 * Handles clicks on top-dialog list items: a click on the configured view forwards the selection,
 * then closes the dialog.
 */
package com.meltevel.intellectualproperty.weiget.dialog;

import android.view.View;

import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;

class TopItemClickListener implements BaseAdapter.OnItemClickListener {
    final TopItemInit init;

    TopItemClickListener(TopItemInit init) {
        this.init = init;
    }

    @Override
    public void onItemClick(View v, int position) {
        final int id = v.getId();
        // Other view ids are ignored; a null listener still lets the dialog close.
        if (id == init.itemId) {
            if (init.itemClickListener != null) {
                init.itemClickListener.onItemSelected(init.dialog, position, v, position);
            }
            init.dialog.dismiss();
        }
    }
}
