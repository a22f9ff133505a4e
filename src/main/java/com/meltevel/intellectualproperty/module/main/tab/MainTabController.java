/*
 * Drives the four-tab bottom bar of MainActivity: one fragment per tab, shown and hidden inside
 * R.id.fragment_content. The constructor takes the activity's FragmentManager and, on a restore,
 * looks up fragments already attached by their tab tags. bindViews must run once the activity
 * layout exists and before any switchTab. switchTab reads the icon and label fields through
 * refreshTabStyles, and it is also the path every tab click takes through TabClickListener. Each
 * fragment is created the first time its tab is chosen and is only hidden or shown after that, so
 * its state survives tab changes.
 */
package com.meltevel.intellectualproperty.module.main.tab;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.module.main.fragment.BacklogMainFragment;
import com.meltevel.intellectualproperty.module.main.fragment.MineMainFragment;
import com.meltevel.intellectualproperty.module.main.fragment.WorkBenchMainFragment;
import com.meltevel.intellectualproperty.module.message.fragment.MessageFragment;

public class MainTabController {
    private MainActivity activity;
    private FragmentManager fragmentManager;

    /**
     * Starts as null, so the first switchTab never returns early and always hides any restored
     * fragments before showing the chosen one.
     */
    private MainTab currentTab;

    private WorkBenchMainFragment workBenchFragment;
    private BacklogMainFragment backlogFragment;
    private MessageFragment messageFragment;
    private MineMainFragment mineFragment;

    private ImageView workBenchIcon;
    private TextView workBenchLabel;
    private LinearLayout workBenchTab;
    private ImageView backlogIcon;
    private TextView backlogLabel;
    private LinearLayout backlogTab;
    private ImageView messageIcon;
    private TextView messageLabel;
    private LinearLayout messageTab;
    private LinearLayout messageBadge;
    private ImageView mineIcon;
    private TextView mineLabel;
    private LinearLayout mineTab;

    /**
     * Reclaiming restored fragments by tag matters after the activity is recreated. Without it,
     * the fields would stay null, switchTab would add a second fragment of the same kind, and the
     * restored one would stay visible underneath it.
     */
    public MainTabController(MainActivity activity, Bundle savedInstanceState) {
        this.activity = activity;

        fragmentManager = activity.getFragmentManager();
        if (savedInstanceState != null) {
            workBenchFragment = (WorkBenchMainFragment) fragmentManager.findFragmentByTag(MainTab.WorkBench.getTag());
            backlogFragment = (BacklogMainFragment) fragmentManager.findFragmentByTag(MainTab.Backlog.getTag());
            messageFragment = (MessageFragment) fragmentManager.findFragmentByTag(MainTab.Message.getTag());
            mineFragment = (MineMainFragment) fragmentManager.findFragmentByTag(MainTab.Mine.getTag());
        }
    }

    /**
     * Returns null until bindViews has run.
     */
    public View getMessageBadge() {
        return messageBadge;
    }

    /**
     * Returns null until the WorkBench tab has been shown once, unless a WorkBench fragment was
     * found on restore.
     */
    public WorkBenchMainFragment getWorkBenchFragment() {
        return workBenchFragment;
    }

    /**
     * Caches the tab views, attaches one click listener per tab and sets each label from its
     * MainTab title. The findViewById results are used without null checks, so the layout must
     * contain every id listed here.
     */
    public void bindViews() {
        workBenchIcon = activity.findViewById(R.id.ivTabWorkBench);
        workBenchLabel = activity.findViewById(R.id.tvTabWorkBench);
        workBenchTab = activity.findViewById(R.id.llTabWorkBench);

        backlogIcon = activity.findViewById(R.id.ivTabBacklog);
        backlogLabel = activity.findViewById(R.id.tvTabBacklog);
        backlogTab = activity.findViewById(R.id.llTabBacklog);

        messageIcon = activity.findViewById(R.id.ivTabMessage);
        messageLabel = activity.findViewById(R.id.tvTabMessage);
        messageTab = activity.findViewById(R.id.llTabMessage);
        messageBadge = activity.findViewById(R.id.llMessageBadge);

        mineIcon = activity.findViewById(R.id.ivTabMine);
        mineLabel = activity.findViewById(R.id.tvTabMine);
        mineTab = activity.findViewById(R.id.llTabMine);

        workBenchTab.setOnClickListener(new TabClickListener(MainTab.WorkBench));
        backlogTab.setOnClickListener(new TabClickListener(MainTab.Backlog));
        messageTab.setOnClickListener(new TabClickListener(MainTab.Message));
        mineTab.setOnClickListener(new TabClickListener(MainTab.Mine));

        workBenchLabel.setText(MainTab.WorkBench.getTitle());
        backlogLabel.setText(MainTab.Backlog.getTitle());
        messageLabel.setText(MainTab.Message.getTitle());
        mineLabel.setText(MainTab.Mine.getTitle());
    }

    /**
     * Re-selecting the current tab does nothing, so repeated taps do not build empty transactions
     * or restyle the bar. Example: on a fresh start, switchTab(WorkBench) adds a new fragment
     * tagged with MainTab.WorkBench's tag. A later switchTab(Message) hides that fragment and adds
     * a MessageFragment. Going back to WorkBench hides the MessageFragment and only shows the
     * existing WorkBench fragment.
     */
    public void switchTab(MainTab tab) {
        if (currentTab == tab) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Every fragment that already exists is hidden first, so after commit only the chosen
        // tab's fragment is visible. This holds even when restore left several fragments visible.
        if (workBenchFragment != null)
            transaction.hide(workBenchFragment);
        if (backlogFragment != null)
            transaction.hide(backlogFragment);
        if (messageFragment != null)
            transaction.hide(messageFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);

        // currentTab must be set before refreshTabStyles, which styles the bar from this field.
        currentTab = tab;

        refreshTabStyles();

        switch (currentTab) {
            case WorkBench:
                // The first visit creates the fragment and adds it with its tab tag. The
                // constructor depends on that tag to find the fragment again after recreation.
                if (workBenchFragment == null) {
                    workBenchFragment = new WorkBenchMainFragment();
                    transaction.add(R.id.fragment_content, workBenchFragment, MainTab.WorkBench.getTag());
                } else {
                    transaction.show(workBenchFragment);
                }
                break;
            case Backlog:
                if (backlogFragment == null) {
                    backlogFragment = new BacklogMainFragment();
                    transaction.add(R.id.fragment_content, backlogFragment, MainTab.Backlog.getTag());
                } else {
                    transaction.show(backlogFragment);
                }
                break;
            case Message:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fragment_content, messageFragment, MainTab.Message.getTag());
                } else {
                    transaction.show(messageFragment);
                }
                break;
            case Mine:
                if (mineFragment == null) {
                    mineFragment = new MineMainFragment();
                    transaction.add(R.id.fragment_content, mineFragment, MainTab.Mine.getTag());
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state. The cost is that such a change may be missing from that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Applies the selected icon and base_color to the current tab, and the normal icon and
     * item_label color to the other three. Each case sets all four tabs, so no style is left over
     * from the previous selection. The Message tab uses a "pressed" image, while the others use
     * "selected" images.
     */
    private void refreshTabStyles() {
        switch (currentTab) {
            case WorkBench:
                workBenchIcon.setImageResource(R.mipmap.ic_main_workbench_selected);
                backlogIcon.setImageResource(R.mipmap.ic_main_backlog_normal);
                messageIcon.setImageResource(R.mipmap.ic_main_tab_message_normal);
                mineIcon.setImageResource(R.mipmap.ic_main_mine_normal);
                workBenchLabel.setTextColor(ContextCompat.getColor(activity, R.color.base_color));
                backlogLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                messageLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                mineLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                break;
            case Backlog:
                workBenchIcon.setImageResource(R.mipmap.ic_main_workbench_normal);
                backlogIcon.setImageResource(R.mipmap.ic_main_backlog_selected);
                messageIcon.setImageResource(R.mipmap.ic_main_tab_message_normal);
                mineIcon.setImageResource(R.mipmap.ic_main_mine_normal);
                workBenchLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                backlogLabel.setTextColor(ContextCompat.getColor(activity, R.color.base_color));
                messageLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                mineLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                break;
            case Message:
                workBenchIcon.setImageResource(R.mipmap.ic_main_workbench_normal);
                backlogIcon.setImageResource(R.mipmap.ic_main_backlog_normal);
                messageIcon.setImageResource(R.mipmap.ic_main_tab_message_pressed);
                mineIcon.setImageResource(R.mipmap.ic_main_mine_normal);
                workBenchLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                backlogLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                messageLabel.setTextColor(ContextCompat.getColor(activity, R.color.base_color));
                mineLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                break;
            case Mine:
                workBenchIcon.setImageResource(R.mipmap.ic_main_workbench_normal);
                backlogIcon.setImageResource(R.mipmap.ic_main_backlog_normal);
                messageIcon.setImageResource(R.mipmap.ic_main_tab_message_normal);
                mineIcon.setImageResource(R.mipmap.ic_main_mine_selected);
                workBenchLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                backlogLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                messageLabel.setTextColor(ContextCompat.getColor(activity, R.color.item_label));
                mineLabel.setTextColor(ContextCompat.getColor(activity, R.color.base_color));
                break;
        }
    }

    /**
     * Each tab view gets its own listener that remembers which MainTab it stands for, so a click
     * is just switchTab with that tab.
     */
    private class TabClickListener implements View.OnClickListener {
        private MainTab tab;

        public TabClickListener(MainTab tab) {
            this.tab = tab;
        }

        @Override
        public void onClick(View v) {
            switchTab(tab);
        }
    }
}
