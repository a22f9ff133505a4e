/*
 * Serves a fixed list of answer fragments to a pager. The page count is the list size, or zero
 * when the list is null, and each page index returns the fragment stored at that index.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.workbench;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.meltevel.intellectualproperty.module.patrolMg.fragment.sign.PatrolMgCheckAnswerFragment;

import java.util.List;

/**
 * Description 巡更签到
 */

public class PatrolMgCheckAnswerPagerAdapter extends FragmentPagerAdapter {

    private List<PatrolMgCheckAnswerFragment> fragments;

    public PatrolMgCheckAnswerPagerAdapter(FragmentManager fm, List<PatrolMgCheckAnswerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // The index is not checked here; it stays in range because the pager only asks for
        // positions below getCount.
        return fragments.get(i);
    }
}
