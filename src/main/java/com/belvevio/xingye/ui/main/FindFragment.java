/*
 * Hosts the Find section: a ViewPager of child fragments with a TabLayout whose titles come from
 * the adapter. It always has the share and live pages, and adds the Liancheng page only when no
 * brand is cached. The adapter reads fragmentList on demand, so the page count follows the list
 * while titles are taken from a fixed array by position.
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
import com.belvevio.xingye.fragment.LianchengFragment;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.live.ui.LiveFragment;
import com.belvevio.xingye.ui.mine.model.BrandInfo;
import com.belvevio.xingye.ui.share.share.ShareFragment;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;

public class FindFragment extends BaseFragment {
    /**
     * Indexed by page position. The list holds two or three pages, so the third title is used only
     * when the Liancheng page is added.
     */
    private static final String[] titles = {"共享","直播","链城小站"};
    @BindView(R.id.tlWePlus)
    TabLayout tlFind;
    @BindView(R.id.vpFind)
    ViewPager vpFind;

    private FragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragmentList;

    private LianchengFragment lianchengFragment;
    private ShareFragment shareFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        // The adapter is created before the list is filled, which works because it reads
        // fragmentList only when the pager asks for pages.
        adapter = new FindAdapter(getChildFragmentManager());
        fragmentList = new ArrayList<>();

        lianchengFragment = new LianchengFragment();
        shareFragment = new ShareFragment();

        fragmentList.add(shareFragment);
        fragmentList.add(LiveFragment.newInstance());
        // This is the same test SplashActivity uses. An empty "brandInfo" gives three tabs, while
        // a parsed brandId of 5 gives only share and live.
        if (SharedPref.getString("brandInfo").isEmpty() || Integer.valueOf(GsonUtils.parseJson(SharedPref.getString("brandInfo"), BrandInfo.class).getBrandId()) == 0) {
            fragmentList.add(lianchengFragment);
        }

        vpFind.setAdapter(adapter);
        tlFind.setTabTextColors(getResources().getColor(R.color.d), getResources().getColor(R.color.app_main_color));
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter must
        // be set first.
        tlFind.setupWithViewPager(vpFind);
    }

    @Override
    protected void initListeners() {
    }

    /**
     * A non-static inner class, so it can read the fragment's fragmentList and the titles array
     * directly.
     */
    class FindAdapter extends FragmentPagerAdapter {

        public FindAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
