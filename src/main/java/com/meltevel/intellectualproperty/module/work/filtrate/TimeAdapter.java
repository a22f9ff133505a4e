/*
 * Draws filter options as text chips and builds the option lists the filter grids use. Each
 * FiltrateBean stores a string resource id as its id; convert shows that string and picks the
 * colour and background from the checked flag. buildOptions turns type 0, 1 or 2 into the four
 * date, two grade or six stage options, each starting unchecked.
 */
package com.meltevel.intellectualproperty.module.work.filtrate;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.FiltrateBean;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends RecyclerAdapter<FiltrateBean> {

    private Context context;
    /**
     * Array order fixes the tap positions FiltrateActivity relies on; for the date grids, index +
     * 1 is the value passed to DateRangeUtils.rangeStart.
     */
    private static final int[] timeOptionIds = new int[]{
            R.string.work_add33, R.string.work_add34, R.string.work_add35, R.string.work_add36};
    private static final int[] gradeOptionIds = new int[]{
            R.string.work_add38, R.string.work_add39};
    private static final int[] stageOptionIds = new int[]{
            R.string.work_add40, R.string.work_add41, R.string.work_add42,
            R.string.work_add43, R.string.work_add44, R.string.work_add45};

    /**
     * Instantiates a new TimeAdapter.
     *
     * @param context  the context 上下文
     * @param data     the data 数据源
     * @param layoutId the layout id 布局
     */
    public TimeAdapter(Context context, List<FiltrateBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    public static List<FiltrateBean> buildOptions(int type) {
        List<FiltrateBean> options = new ArrayList<>();
        if (type == 0) {
            for (int i = 0; i < timeOptionIds.length; i++) {
                FiltrateBean option = new FiltrateBean();
                // The id holds a string resource, so convert can set the label text straight from
                // it.
                option.setId(timeOptionIds[i]);
                options.add(option);
            }
        } else if (type == 1) {
            for (int i = 0; i < gradeOptionIds.length; i++) {
                FiltrateBean option = new FiltrateBean();
                option.setId(gradeOptionIds[i]);
                options.add(option);
            }
        } else if (type == 2) {
            for (int i = 0; i < stageOptionIds.length; i++) {
                FiltrateBean option = new FiltrateBean();
                option.setId(stageOptionIds[i]);
                options.add(option);
            }
        }
        // Any type other than 0, 1 or 2 returns an empty list.
        return options;
    }

    @Override
    public void convert(RecycleHolder holder, FiltrateBean item, int position) {
        // The label comes from the resource id kept on the item, so the same option shows in the
        // device's language.
        holder.setTextRes(R.id.id_name_tv, item.getId());
        // A checked item gets blue text and the bg_rg_off background, an unchecked one tran_black
        // text and bg_rg_on. The activity must notify the adapter after changing flags for this to
        // redraw.
        if (item.isChecked()) {
            holder.setTextColor2(R.id.id_name_tv, context.getResources().getColor(R.color.blue));
            holder.setBackgroundRes(R.id.id_name_tv, R.drawable.bg_rg_off);
        } else {
            holder.setTextColor2(R.id.id_name_tv, context.getResources().getColor(R.color.tran_black));
            holder.setBackgroundRes(R.id.id_name_tv, R.drawable.bg_rg_on);
        }
    }
}
