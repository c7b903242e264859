/*
 * Supplies a ViewPager2 with pages from a caller-provided fragment list, set through
 * setFragmentList after construction.
 */
package com.cydenex.wanwujie.bport.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * viewPaper2适配器
 */

public class FragmentAdapter extends FragmentStateAdapter {
    private static final String TAG = FragmentAdapter.class.getSimpleName();

    private List<Fragment> fragmentList;

    public FragmentAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentAdapter(Fragment fragment) {
        super(fragment);
    }

    public FragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Only stores the reference; no change notification is sent here, and the page count follows
     * the list's current size.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }


    @Override
    public Fragment createFragment(int i) {
        // A position past the end, or no list at all, yields a new empty Fragment instead of
        // throwing.
        if (fragmentList == null || fragmentList.size() <= i) {
            return new Fragment();
        }
        return fragmentList.get(i);
    }

    @Override
    public int getItemCount() {
        // Before a list is set, the pager shows no pages.
        if (fragmentList == null) {
            return 0;
        }
        return fragmentList.size();
    }
}
