/*
 * List adapter whose items are image location strings, each loaded into the image_iv view of its
 * row through the holder's loadImage with the stored context.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;

import java.util.List;

public class VisitorDetailImageAdapter extends RecyclerAdapter<String> {

    /**
     * Kept because convert needs a Context for every image load, not only at construction.
     */
    private Context context;
    public VisitorDetailImageAdapter(Context context, List<String> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, String data, int position) {
        holder.loadImage(context, R.id.image_iv, data);
    }
}
