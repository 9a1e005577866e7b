/*
 * Shows the user's collected items in two tabs, each backed by its own fragment, inside a shared
 * tab-plus-ViewPager layout. The views are bound in initViews and used in initData, so binding
 * must happen before data setup.
 */
package com.belvevio.xingye.ui.collect;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.microClass.MineClassFragment;
import com.belvevio.xingye.ui.we.ui.circle.CircleCollectionFragment;

/**
 * 类描述 ：我的收藏
 */
public class MineCollectionActivity extends BaseActivity {

    @BindView(R.id.tlBase)
    TabLayout tlBase;
    @BindView(R.id.vpBase)
    ViewPager vpBase;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineCollectionActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tab_viewpager);
    }

    @Override
    public void initViews() {
        initTitle("我的收藏");
        // Fills tlBase and vpBase, which initData dereferences, so this must run before initData.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        vpBase.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        // Tabs are built from the adapter's page titles, so the adapter must be set first.
        tlBase.setupWithViewPager(vpBase);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Fixed two-page adapter: position 0 is the micro-class collection, and any other position is
     * the circle collection.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the page's fragment is not already held by
            // the manager.
            return position == 0 ? MineClassFragment.newInstance() : CircleCollectionFragment.newInstance();
        }

        @Override
        public int getCount() {
            // Must match the two cases in getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "微课" : "动态";
        }
    }
}
