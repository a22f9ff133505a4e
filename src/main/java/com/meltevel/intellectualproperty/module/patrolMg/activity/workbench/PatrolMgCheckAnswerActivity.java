/*
 * Walks a patrol record's check items one page at a time and hands the answered record to the
 * confirmation screen. initView reads the point id, type, record, photo flag and name from the
 * intent, and initData later relies on that record. initData builds one answer fragment per item
 * and sets up the pager. Next validates the current page, writes its result back into the record's
 * item list, and then either advances or, on the last page, routes to the confirmation screen with
 * the updated record. Prev saves without validating and steps back. The activity finishes when a
 * PATROL_CLOSE_SIGN_DIALOG event arrives.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.workbench;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthConstant;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.workbench.PatrolMgCheckAnswerPagerAdapter;
import com.meltevel.intellectualproperty.module.patrolMg.fragment.sign.PatrolMgCheckAnswerFragment;
import com.meltevel.intellectualproperty.weiget.NoScrollViewPager;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

public class PatrolMgCheckAnswerActivity extends AppActivity {

    @BindView(R.id.currentNum)
    TextView mCurrentNumText;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.totalNum)
    TextView mTotalNumText;
    @BindView(R.id.pre)
    TextView mPreText;
    @BindView(R.id.next)
    TextView mNextText;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.edit_work_order_layout)
    View editWorkOrderLayout;

    /**
     * Point id and type are only passed on, to the facility detail screen and the confirmation
     * screen.
     */
    private int pointId;
    private int type;
    private PatrolMgClock.Record record;
    private int totalCount;
    /**
     * Zero-based index of the page on screen. It runs from 0 to totalCount - 1, and showPage and
     * the click handler keep it in step with the pager.
     */
    private int currentIndex;
    private PatrolMgCheckAnswerPagerAdapter pagerAdapter;
    /**
     * Slot i holds the fragment for item i of the record's item list, and saveItem depends on that
     * alignment.
     */
    private List<PatrolMgCheckAnswerFragment> fragments;
    /**
     * Not read here; it is only forwarded to the confirmation screen, which decides whether a
     * photo is required.
     */
    private boolean photoNeeded;
    private String name;

    /**
     * Replaces the record's item at index with the fragment's collected answers, so the record
     * sent onward carries what the user entered. The index must lie within the item list.
     */
    private void saveItem(int index) {
        PatrolMgClock.Record.Item item = fragments.get(index).collectResult();
        record.getItemList().set(index, item);
    }


    /**
     * Prev is hidden only on the first page. Next reads "finish" on the last page and "next" on
     * every earlier page.
     * With a single item, index 0 is also the last, so "finish" shows.
     */
    private void updateNavigation() {
        if (currentIndex == 0) {
            mPreText.setVisibility(View.GONE);
        } else {
            mPreText.setVisibility(View.VISIBLE);
        }


        if (currentIndex == totalCount - 1) {//最后一项
            mNextText.setVisibility(View.VISIBLE);
            mNextText.setText(R.string.answer_finish);
        }

        if (currentIndex < totalCount - 1) {//正常题目
            mNextText.setVisibility(View.VISIBLE);
            mNextText.setText(R.string.answer_next);
        }
    }


    /**
     * Shows a one-based position. For example, currentIndex 2 of 5 items shows "3" and "5" and
     * sets progress to 3 against the maximum of 5 set in initData.
     */
    private void updateProgress() {
        mCurrentNumText.setText((currentIndex + 1) + "");
        mTotalNumText.setText(totalCount + "");
        mProgressBar.setProgress(currentIndex + 1);
    }

    /**
     * currentIndex is assigned first because updateProgress and updateNavigation both read it. The
     * pager is moved last.
     */
    private void showPage(int index) {
        currentIndex = index;
        updateProgress();
        updateNavigation();
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_check_answer;
    }

    @Override
    public void initData() {
        // The item list must be non-null. Its size fixes the page count and the progress maximum.
        totalCount = record.getItemList().size();
        mProgressBar.setMax(totalCount);
        fragments = new ArrayList<>();
        for (int i = 0; i < totalCount; i++) {
            fragments.add(PatrolMgCheckAnswerFragment.newInstance(i, record.getItemList().get(i)));
        }
        // After a re-creation the pager shows the pages the fragment manager restored, so those
        // are the pages that are validated and saved.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            // Each restored page's "position" argument selects its slot, so the restored instance
            // replaces the freshly created one for that item.
            if (page instanceof PatrolMgCheckAnswerFragment) fragments.set(page.getArguments().getInt("position"), (PatrolMgCheckAnswerFragment) page);
        }
        pagerAdapter = new PatrolMgCheckAnswerPagerAdapter(getSupportFragmentManager(), fragments);
        // Turns on the pager's no-scroll mode. In this class, pages change only through showPage
        // calls made from the button handler.
        mViewPager.setNoScroll(true);
        mViewPager.setAdapter(pagerAdapter);
        showPage(0);
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the facility detail screen for this point, using the name as its title.
                RouteRequest request = Router.build("activity://PatrolMgFacilityDetailActivity");
                request.withInt("id", pointId);
                request.withInt("type", type);
                request.withString("title", name);
                request.open();
            }
        });
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            // The confirmation screen posts this event after a successful upload, so the answering
            // screen closes together with it.
            case PATROL_CLOSE_SIGN_DIALOG:
                finish();
                break;
        }
    }

    @Override
    public void initView() {
        pointId = getIntent().getIntExtra("pointId", 0);
        // If no type extra is present, the type defaults to the Patrol code.
        type = getIntent().getIntExtra("type", PatrolMgTypeEm.Patrol.code);
        record = (PatrolMgClock.Record) getIntent().getSerializableExtra("record");
        photoNeeded = getIntent().getBooleanExtra("photoNeed", false);
        name = getIntent().getStringExtra("name");
        setTitleText(name);
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView textView = mTitleRightLayout.findViewById(R.id.info);
        textView.setText("检查记录");
        AuthConfig user = App.getInstance().getAuthConfig();
        // The work-order edit entry is shown only to users who hold the WorkOrderEdit permission.
        editWorkOrderLayout.setVisibility(user.hasPermission(AuthConstant.WorkOrderEdit) ? View.VISIBLE : View.GONE);
        ViewUtils.applyClickEffect(editWorkOrderLayout);
        editWorkOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest logger = Router.build("activity://WorkOrderEditActivity");
                logger.withInt("type", 1);
                logger.open();
            }
        });
    }

    @OnClick({R.id.next, R.id.pre})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.next) {
            // If the input is invalid, the user stays on the page and nothing is written to the
            // record.
            if (!fragments.get(currentIndex).validateInput())
                return;
            saveItem(currentIndex);

            // On the last page, the record with every saved item goes to the confirmation screen.
            // This activity stays open underneath until the close event arrives.
            if (currentIndex == totalCount - 1) {
                //最后一项
                RouteRequest request = Router.build("activity://PatrolMgCheckAnswerConfirmActivity");
                request.withInt("pointId", pointId);
                request.withInt("type", type);
                request.withObject("record", this.record);
                request.withString("name", name);
                request.withObject("photoNeed", photoNeeded);
                request.open();
            } else {
                currentIndex++;
                showPage(currentIndex);
            }
        } else if (id == R.id.pre) {
            // Handle clicks for mPreText
            saveItem(currentIndex);
            // Prev is hidden on page 0 by updateNavigation, so the index does not drop below zero
            // through the UI.
            currentIndex--;
            showPage(currentIndex);
        }
    }
}
