/*
 * Runs a chooser of up to three levels, each in its own card with a list filled by
 * DoorChannelPresenter. Level 1 loads once the presenter is ready and arrives in showItems.
 * Picking a level-1 item loads level 2 into card 2. Picking a level-2 item of type 2 loads level 3
 * into card 3; any other level-2 item ends the choice. Picking a level-3 item always ends it. The
 * chosen items per level are kept in fields and cleared below any level that changes. The result
 * carries the path of titles as "name" and the deepest chosen id below level 1 as "dchId". Back
 * closes open cards from the innermost outward before leaving.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.Item;
import com.meltevel.intellectualproperty.j.c.presenter.DoorChannelPresenter;
import com.meltevel.intellectualproperty.view.list.ItemListView;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseItemAdapter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.List;

public class ChooseChannelActivity
        extends BaseMvpActivity<ItemListView, DoorChannelPresenter, BaseEvent>
        implements ItemListView
{

    /**
     * Each adapter is null until its level first delivers data; later deliveries reuse it through
     * setNewData, which is why the code checks for null before use.
     */
    private ChooseItemAdapter firstAdapter;
    private ChooseItemAdapter secondAdapter;
    private ChooseItemAdapter thirdAdapter;

    @BindView(R.id.cardView1)
    FrameLayout   mCardView1;
    @BindView(R.id.cardView2)
    CardView      mCardView2;
    @BindView(R.id.cardView3)
    CardView      mCardView3;
    @BindView(R.id.progress1)
    DotProgressBar       mProgress1;
    @BindView(R.id.progress2)
    DotProgressBar       mProgress2;
    @BindView(R.id.progress3)
    DotProgressBar       mProgress3;
    @BindView(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView mRecyclerView3;

    /**
     * The latest data delivered for each level; click handlers index into these lists with the
     * adapter position.
     */
    private List<Item> firstItems;
    private List<Item> secondItems;
    private List<Item> thirdItems;

    /**
     * The current choice at each level; choosing at one level sets every deeper one back to null.
     */
    private Item firstItem;
    private Item secondItem;
    private Item thirdItem;

    /**
     * Joins the chosen titles with "-". Example: first "A" and second "B" with no third give
     * "A-B"; only a first choice gives "A".
     */
    private String getSelectedPath(){
        StringBuffer buffer = new StringBuffer();

        if(this.firstItem!=null){
            buffer.append(this.firstItem.getTitle());
        }

        if(this.secondItem!=null){
            buffer.append("-");
            buffer.append(this.secondItem.getTitle());
        }

        if(this.thirdItem!=null){
            buffer.append("-");
            buffer.append(this.thirdItem.getTitle());
        }

        return buffer.toString();
    }

    private void hideSecondCard(){
        // Only a visible card is animated out; hiding an already hidden card does nothing.
        // Visibility is set to GONE right after the slide-out starts.
        if(this.mCardView2.getVisibility()!=View.VISIBLE) return;
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_choose);
        this.mCardView2.startAnimation(animation);
        this.mCardView2.setVisibility(View.GONE);
    }

    private void hideThirdCard(){
        if(this.mCardView3.getVisibility()!=View.VISIBLE) return;
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_out_choose);
        this.mCardView3.startAnimation(animation);
        this.mCardView3.setVisibility(View.GONE);
    }

    /**
     * All three lists use the same vertical layout and 1dp divider.
     */
    private void initRecyclerViews(){
        LinearLayoutManager llm1=new LinearLayoutManager(this);
        llm1.setOrientation(RecyclerView.VERTICAL);
        this.mRecyclerView1.setLayoutManager(llm1);
        this.mRecyclerView1.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,R.drawable.divider_1dp));

        LinearLayoutManager llm2=new LinearLayoutManager(this);
        llm2.setOrientation(RecyclerView.VERTICAL);
        this.mRecyclerView2.setLayoutManager(llm2);
        this.mRecyclerView2.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,R.drawable.divider_1dp));

        LinearLayoutManager llm3=new LinearLayoutManager(this);
        llm3.setOrientation(RecyclerView.VERTICAL);
        this.mRecyclerView3.setLayoutManager(llm3);
        this.mRecyclerView3.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,R.drawable.divider_1dp));
    }

    private void updateTitle(){
        String title=getSelectedPath();
        // With nothing chosen, the path is empty and a fixed prompt is shown instead.
        setTitleText(StringUtils.isEmpty(title)?"选择房间号":title);
    }

    /**
     * Handles a tap in the level-2 list: records the item, drops any level-3 choice and clears
     * level-3 highlighting.
     */
    private void onSecondSelected(int position){
        this.secondItem=this.secondItems.get(position);
        this.thirdItem=null;
        updateTitle();
        secondAdapter.setSelectedPosition(position);
        if(this.thirdAdapter!=null){
            this.thirdAdapter.setSelectedPosition(-1);
        }

        // Only type 2 opens level 3: the level-3 list is hidden until showItemsPage(3, …) shows it
        // again, and the request carries both parent ids. Any other type ends the choice at level
        // 2.
        if(this.secondItem.getType()==2){
            this.mRecyclerView3.setVisibility(View.GONE);
            presenter.loadDoorChannels(3,this.firstItem.getId(),this.secondItem.getId());
            showThirdCard();
        }else{
            submitResult();
        }
    }

    /**
     * Without a level-1 choice nothing is returned. dchId is the level-3 id when one is chosen and
     * the level-2 id otherwise; for example, first id 5 and second id 9 with no third give dchId
     * 9.
     */
    private void submitResult(){
        if(this.firstItem==null) return;
        int dcgId=this.firstItem.getId();
        int dchId;
        if(this.thirdItem!=null){
            dcgId=this.secondItem.getId();
            dchId=this.thirdItem.getId();
        }else{
            dchId=this.secondItem.getId();
        }
        Intent intent=new Intent();
        intent.putExtra("name",getSelectedPath());
        intent.putExtra("dchId",dchId);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void showSecondCard(){
        // The card slides in only from GONE, so a repeated tap does not restart the animation.
        if(this.mCardView2.getVisibility()!=View.GONE) return;
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_choose);
        this.mCardView2.startAnimation(animation);
        this.mCardView2.setVisibility(View.VISIBLE);
    }

    private void showThirdCard(){
        if(this.mCardView3.getVisibility()!=View.GONE) return;
        Animation animation= AnimationUtils.loadAnimation(getActivity(),R.anim.slide_in_choose);
        this.mCardView3.startAnimation(animation);
        this.mCardView3.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.channel_activity_choose;
    }

    @Override
    public void initData()
    {
    }

    @Override
    public void initListener()
    {

    }

    @Override
    protected DoorChannelPresenter createPresenter()
    {
        return new DoorChannelPresenter(getActivity(),this);
    }

    /**
     * Level-1 data: the first delivery builds the adapter, its click handler and the empty view;
     * later deliveries only replace the data.
     */
    @Override
    public void showItems(List<Item> items)
    {
        this.firstItems=items;
        if(this.firstAdapter==null){
            this.firstAdapter=new ChooseItemAdapter(R.layout.channel_item_choose,firstItems);
            this.firstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    // A new level-1 choice clears the deeper choices and their highlights, hides
                    // the level-2 list until its data arrives, requests level 2 with -1 as the
                    // unused second id, and closes card 3.
                    firstItem=firstItems.get(position);
                    secondItem=null;
                    thirdItem=null;
                    updateTitle();
                    firstAdapter.setSelectedPosition(position);
                    if(secondAdapter!=null){
                        secondAdapter.setSelectedPosition(-1);
                    }
                    if(thirdAdapter!=null){
                        thirdAdapter.setSelectedPosition(-1);
                    }
                    mRecyclerView2.setVisibility(View.GONE);
                    presenter.loadDoorChannels(2,firstItem.getId(),-1);
                    showSecondCard();
                    // a new first level invalidates the third level
                    thirdItems=null;
                    if(thirdAdapter!=null){
                        thirdAdapter.notifyDataSetChanged();
                    }
                    hideThirdCard();
                }
            });
            this.firstAdapter.bindToRecyclerView(this.mRecyclerView1);
            this.firstAdapter.setEmptyView(R.layout.view_data_empty);
        }else{
            this.firstAdapter.setNewData(items);
        }

        // Shown again here because showFirstLevelError may have hidden it.
        this.mRecyclerView1.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFirstLevelError(String msg)
    {
        showToast2(msg);

        // A level-1 load error hides the level-1 list.
        mRecyclerView1.setVisibility(View.GONE);
    }

    /**
     * Routes data by level: 2 fills card 2 and 3 fills card 3; other types are ignored.
     */
    @Override
    public void showItemsPage(int type, List<Item> items)
    {
        if(type==2){
            this.secondItems=items;
            if(this.secondAdapter==null){
                this.secondAdapter=new ChooseItemAdapter(R.layout.channel_item_choose,secondItems);
                this.secondAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                    {
                        onSecondSelected(position);
                    }
                });
                this.secondAdapter.bindToRecyclerView(this.mRecyclerView2);
                this.secondAdapter.setEmptyView(R.layout.view_data_empty);
            }else{
                this.secondAdapter.setNewData(items);
            }

            // The list is shown again after it was hidden for loading or by showLevelError.
            this.mRecyclerView2.setVisibility(View.VISIBLE);
        }else if(type==3){
            this.thirdItems=items;
            if(this.thirdAdapter==null){
                this.thirdAdapter=new ChooseItemAdapter(R.layout.channel_item_choose,thirdItems);
                this.thirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                    {
                        // A level-3 tap is final: it records the item, highlights it and returns
                        // the result at once.
                        thirdItem=thirdItems.get(position);
                        updateTitle();
                        thirdAdapter.setSelectedPosition(position);
                        submitResult();
                    }
                });
                this.thirdAdapter.bindToRecyclerView(this.mRecyclerView3);
                this.thirdAdapter.setEmptyView(R.layout.view_data_empty);
            }else{
                this.thirdAdapter.setNewData(items);
            }

            this.mRecyclerView3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the progress bar for level 1, 2 or 3; other values are ignored. hideLevelProgress
     * below mirrors it.
     */
    @Override
    public void showLevelProgress(int type)
    {
        switch(type){
            case 1:
                this.mProgress1.startProgress();
                break;
            case 2:
                this.mProgress2.startProgress();
                break;
            case 3:
                this.mProgress3.startProgress();
                break;
        }
    }

    @Override
    public void showMessage(String err)
    {
        showToast2(err);
    }

    @Override
    public void hideLevelProgress(int type)
    {
        switch(type){
            case 1:
                this.mProgress1.stopProgress();
                break;
            case 2:
                this.mProgress2.stopProgress();
                break;
            case 3:
                this.mProgress3.stopProgress();
                break;
        }
    }

    @Override
    public void initView()
    {
        updateTitle();
        initRecyclerViews();
    }

    @Override
    public void onBackPressed()
    {
        // Back closes card 3 first, then card 2; only when both are hidden does it leave the
        // screen.
        if(this.mCardView3.getVisibility()==View.VISIBLE){
            hideThirdCard();
        }else if(this.mCardView2.getVisibility()==View.VISIBLE){
            hideSecondCard();
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public void onError(String err)
    {
        showToast2(err);
    }

    @Override
    protected void onPresenterReady()
    {
        // Starts the level-1 load as soon as the presenter exists, with an empty string as the
        // second argument.
        this.presenter.loadUnits(1,"");
    }

    @Override
    public void showLevelError(int type, String err)
    {
        showToast2(err);
        if(type==2){
            this.mRecyclerView2.setVisibility(View.GONE);
        }else if(type==3){
            this.mRecyclerView3.setVisibility(View.GONE);
        }
    }
}
