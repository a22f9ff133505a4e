/*
 * Lets the user pick at most one option in each of four grids (send date, plan date, grade, stage)
 * and gathers the picks into one WorkBean. A tap goes through toggleItem, which flips that option,
 * unchecks the rest of its grid and records the grid's checked flag on the bean. The click handler
 * then writes the matching filter value. Confirm posts the bean as a FILTARETE event on EventBus
 * and closes the screen. Reset unchecks every grid and swaps in a fresh bean. Each grid's adapter
 * shares its item list with this activity, so changing an item's checked flag and notifying the
 * adapter redraws the grid.
 */
package com.meltevel.intellectualproperty.module.work.filtrate;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.FiltrateBean;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.GridDividerDecoration;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FiltrateActivity extends Activity {

    @BindView(R.id.filter_time1_rc)
    XRecyclerView flowTime1Rc;
    @BindView(R.id.filter_time2_rc)
    XRecyclerView flowTime2Rc;
    @BindView(R.id.filter_grade_rc)
    XRecyclerView flowGradeRc;
    @BindView(R.id.filter_stage_rc)
    XRecyclerView flowStageRc;

    /**
     * The two date grids get separate lists of the same four options, so each keeps its own
     * checked state.
     */
    private List<FiltrateBean> time1Items = TimeAdapter.buildOptions(0);
    private List<FiltrateBean> time2Items = TimeAdapter.buildOptions(0);
    private List<FiltrateBean> gradeItems = TimeAdapter.buildOptions(1);
    private List<FiltrateBean> stageItems = TimeAdapter.buildOptions(2);
    private TimeAdapter time1Adapter;
    private TimeAdapter time2Adapter;
    private TimeAdapter gradeAdapter;
    private TimeAdapter stageAdapter;

    private GridLayoutManager layoutManager;

    /**
     * Listeners read this field on every tap rather than a captured copy, so after resetFilter
     * replaces it, later taps write into the new bean.
     */
    private WorkBean filterBean = new WorkBean();//新建一个实体类用来存放筛选的信息

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtrate);

        // Registered here and removed in onDestroy, so the stack holds the activity only while it
        // is alive.
        ActivityStack.getInstance().add(this);
        // Must come before setupLists, because binding is what assigns the four recycler fields
        // that setup uses.
        unbinder = ButterKnife.bind(this);

        setupLists();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the same slide transition as the return button runs; the key is
        // consumed by returning true. Every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
            LogUtil.debug("FiltrateActivity ---->");
            return true;
        }
        return false;
    }

    public void setupLists() {
        setupTime1List();
        setupTime2List();
        setupGradeList();
        setupStageList();
    }

    //------------------------------------------------------------------------------------------
    // region -- 日期
    //------------------------------------------------------------------------------------------
    private void setupTime1List() {
        // Each grid gets its own three-column manager; the shared field only ever refers to the
        // last one created.
        layoutManager = new GridLayoutManager(this, 3);
        flowTime1Rc.setLayoutManager(layoutManager);
        time1Adapter = new TimeAdapter(this, time1Items, R.layout.item_filtrate_text);
        flowTime1Rc.setAdapter(time1Adapter);
        // Pull-to-refresh is off because the options are a fixed local list.
        flowTime1Rc.setPullRefreshEnabled(false);
        flowTime1Rc.addItemDecoration(new GridDividerDecoration(this, 0, R.drawable.divider_grid));
        flowTime1Rc.addItemDecoration(new GridDividerDecoration(this, 1, R.drawable.divider_grid));

        time1Adapter.setOnItemClickListener((view, position) -> {
            // The listener's position is one higher than the list index, so position 1 is the
            // first option.
            toggleItem(time1Items, position-1, 1);//1是日期
            time1Adapter.notifyDataSetChanged();
            // After the toggle, an unchecked option sets position to -1, and rangeStart(-1) falls
            // to its default of 0, which clears the begin date. A checked option passes positions
            // 1 to 4 straight through. For example, tapping the second option gives rangeStart(2),
            // the start of today minus 3 days.
            if (!time1Items.get(position-1).isChecked()) {
                position = -1;
                LogUtil.debug(DateRangeUtils.rangeStart(position));
                filterBean.setSendDateBegin(DateRangeUtils.rangeStart(position));
            } else {
                LogUtil.debug(DateRangeUtils.rangeStart(position));
                filterBean.setSendDateBegin(DateRangeUtils.rangeStart(position));
            }

        });
    }

    private void setupTime2List() {
        layoutManager = new GridLayoutManager(this, 3);
        flowTime2Rc.setLayoutManager(layoutManager);
        time2Adapter = new TimeAdapter(this, time2Items, R.layout.item_filtrate_text);
        flowTime2Rc.setAdapter(time2Adapter);
        flowTime2Rc.setPullRefreshEnabled(false);
        flowTime2Rc.addItemDecoration(new GridDividerDecoration(this, 0, R.drawable.divider_grid));
        flowTime2Rc.addItemDecoration(new GridDividerDecoration(this, 1, R.drawable.divider_grid));

        time2Adapter.setOnItemClickListener((view, position) -> {
            // Same flow as the send-date grid, but the result goes to the plan-date begin.
            toggleItem(time2Items, position-1, 2);
            time2Adapter.notifyDataSetChanged();
            if (!time2Items.get(position-1).isChecked()) {
                position = -1;//置为默认值
                LogUtil.debug(DateRangeUtils.rangeStart(position));
                filterBean.setPlanDateBegin(DateRangeUtils.rangeStart(position));
            } else {
                LogUtil.debug(DateRangeUtils.rangeStart(position));
                filterBean.setPlanDateBegin(DateRangeUtils.rangeStart(position));
            }
        });
    }


    //------------------------------------------------------------------------------------------
    // region -- 级别
    //------------------------------------------------------------------------------------------
    private void setupGradeList() {
        layoutManager = new GridLayoutManager(this, 3);
        flowGradeRc.setLayoutManager(layoutManager);
        gradeAdapter = new TimeAdapter(this, gradeItems, R.layout.item_filtrate_text);
        flowGradeRc.setAdapter(gradeAdapter);
        flowGradeRc.setPullRefreshEnabled(false);
        flowGradeRc.addItemDecoration(new GridDividerDecoration(this, 0, R.drawable.divider_grid));
        flowGradeRc.addItemDecoration(new GridDividerDecoration(this, 1, R.drawable.divider_grid));

        gradeAdapter.setOnItemClickListener((view, position) -> {
            toggleItem(gradeItems, position-1, 3);
            gradeAdapter.notifyDataSetChanged();
            // The grade stored is position - 1, so the two options give 0 and 1; unchecking also
            // writes 0.
            if (gradeItems.get(position-1).isChecked())
                filterBean.setGrade(position - 1);
            else
                filterBean.setGrade(0L);//级别的默认是0
            LogUtil.debug(filterBean.getGrade() + "级别");
        });
    }

    //------------------------------------------------------------------------------------------
    // region -- 状态
    //------------------------------------------------------------------------------------------
    private void setupStageList() {
        layoutManager = new GridLayoutManager(this, 3);
        flowStageRc.setLayoutManager(layoutManager);
        stageAdapter = new TimeAdapter(this, stageItems, R.layout.item_filtrate_text);
        flowStageRc.setAdapter(stageAdapter);
        flowStageRc.setPullRefreshEnabled(false);
        flowStageRc.addItemDecoration(new GridDividerDecoration(this, 0, R.drawable.divider_grid));
        flowStageRc.addItemDecoration(new GridDividerDecoration(this, 1, R.drawable.divider_grid));

        stageAdapter.setOnItemClickListener((view, position) -> {
            toggleItem(stageItems, position-1, 4);
            stageAdapter.notifyDataSetChanged();
            // Maps the tap to a stage: position 1 gives 0, position 2 gives -1, and positions 3 to
            // 6 give 1 to 4. The final else belongs to the outer checked test, so unchecking any
            // option writes 0.
            if (stageItems.get(position-1).isChecked())
                if (position == 1)
                    filterBean.setStage(0);
                else if (position == 2)
                    filterBean.setStage(-1);
                else
                    filterBean.setStage(position - 2);
            else
                filterBean.setStage(0);
            LogUtil.debug(filterBean.getStage() + "状态");
        });
    }

    /**
     * Called through FiltrateActivity_ViewBinding for the three buttons, after the binding's
     * debounce.
     */
    @OnClick({R.id.filtrate_return, R.id.filter_reset, R.id.filter_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filtrate_return:
                onBackPressed();
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                break;
            case R.id.filter_reset:
                resetFilter();
                break;
            case R.id.filter_confirm:
                // The event carries this bean instance itself, with whatever each grid last wrote
                // into it.
                BaseEvent baseEvent = new BaseEvent(Event.FILTARETE, filterBean);
                EventBus.getDefault().post(baseEvent);
                onBackPressed();//确定后返回到上一页
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
                break;
        }
    }

    // endregion
    private void toggleItem(List<FiltrateBean> items, int position, int type) {//清除上一次状态
        // Index -1 means clear the whole grid. That path skips applyCheckedFlag, so the bean's
        // checked flags stay as they were.
        if (position == -1) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Only the tapped item flips; every other item is forced off, so a grid never has more
            // than one checked option.
            if (position == i) {
                if (items.get(i).isChecked()) {
                    items.get(i).setChecked(false);
                } else {
                    items.get(i).setChecked(true);
                }
                // Records the tapped grid's new state on the bean, so that a cleared grid also
                // clears its flag.
                applyCheckedFlag(type, items.get(i).isChecked());//当前item
            } else {
                items.get(i).setChecked(false);//不是当前点击的item
            }
        }
    }

    /**
     * Clears all four grids and redraws each one before replacing the bean, so the screen and the
     * filter both return to empty.
     */
    private void resetFilter() {
        toggleItem(time1Items, -1, 1);
        time1Adapter.notifyDataSetChanged();
        toggleItem(time2Items, -1, 2);
        time2Adapter.notifyDataSetChanged();
        toggleItem(gradeItems, -1, 3);
        gradeAdapter.notifyDataSetChanged();
        toggleItem(stageItems, -1, 4);
        stageAdapter.notifyDataSetChanged();

        // A fresh bean drops every value and flag written so far, without touching any bean that
        // was already posted.
        filterBean = new WorkBean();
    }

    /**
     * Type 1 to 4 matches the grid number passed to toggleItem (send date, plan date, grade,
     * stage); any other type changes nothing.
     */
    private void applyCheckedFlag(int type, boolean isChecked) {
        switch (type) {
            case 1:
                filterBean.setChecked1(isChecked);
                break;
            case 2:
                filterBean.setChecked2(isChecked);
                break;
            case 3:
                filterBean.setChecked3(isChecked);
                break;
            case 4:
                filterBean.setChecked4(isChecked);
                break;
        }
    }
}
