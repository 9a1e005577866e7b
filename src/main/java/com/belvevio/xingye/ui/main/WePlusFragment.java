/*
 * Hosts the We section: four child fragments in a ViewPager with a TabLayout. The pages are two
 * CircleModuleFragment instances that differ only by CircleType, then FriendFragment and
 * ClassmateFragment. The adapter reads fragmentList for pages and count, and takes titles by
 * position from tabName.
 */
package com.belvevio.xingye.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.contracts.ClassmateFragment;
import com.belvevio.xingye.ui.contracts.FriendFragment;
import com.belvevio.xingye.ui.we.model.CircleType;
import com.belvevio.xingye.ui.we.ui.circle.CircleModuleFragment;

import java.util.ArrayList;

public class WePlusFragment extends BaseFragment {
    /**
     * Each entry titles the page at the same index, so its order and length must match
     * fragmentList's four pages.
     */
    private static final String[] tabName = {"课间", "班级", "同学", "发现"};

    private static final String[] brandTabName = {"课间", "班级", "发现"};

    @BindView(R.id.vpWePlus)
    ViewPager vpWePlus;
    @BindView(R.id.tlWePlus)
    TabLayout tlWePlus;
    private FragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_we_plus;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        adapter = new WeAdapter(getChildFragmentManager());
        fragmentList = new ArrayList<>();

        // The order of these adds sets the tab order, and each position is labelled by the entry
        // at the same index in tabName.
        fragmentList.add(CircleModuleFragment.newInstance(false, CircleType.CIRCLE));
        fragmentList.add(CircleModuleFragment.newInstance(false, CircleType.CLASS));
        fragmentList.add(FriendFragment.newInstance());
        fragmentList.add(ClassmateFragment.newInstance());

        vpWePlus.setAdapter(adapter);
        tlWePlus.setTabTextColors(getResources().getColor(R.color.d), getResources().getColor(R.color.app_main_color));
        // Tabs are built from the adapter's page titles, so the adapter is set on the pager
        // beforehand.
        tlWePlus.setupWithViewPager(vpWePlus);
        // Turns off smooth scrolling of the tab strip when a tab is selected.
        tlWePlus.setSmoothScrollingEnabled(false);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * A non-static inner class, so it reads the fragment's current fragmentList and the tabName
     * array.
     */
    class WeAdapter extends FragmentPagerAdapter {

        public WeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabName[position];
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
