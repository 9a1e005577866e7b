package com.belvevio.xingye.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.db.ServerDB;
import com.belvevio.xingye.oldUtils.UpdateRelated;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.main.FindFragment;
import com.belvevio.xingye.ui.main.WePlusFragment;
import com.belvevio.xingye.ui.microClass.MicroClassRoomFragment;
import com.belvevio.xingye.ui.mine.MineFragment;
import com.belvevio.xingye.utils.RxBus;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vpMain)
    MyViewPager vpMain;
    @BindView(R.id.tlMain)
    TabLayout tlMain;


    private List<String> titleList = new ArrayList<>();
    private List<Integer> imageList = new ArrayList<>();
    private List<Integer> selectedImageList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    LayoutInflater inflater;
    private TextView tvMessage;
    private Observable observable;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void initData() {
        ServerDB.getFriendList();//获取服务端好友
        UpdateRelated.updateCheck(context);

        fragmentList.add(MicroClassRoomFragment.newInstance());
        titleList.add("微课");
        imageList.add(R.drawable.ic_classes_nor);
        selectedImageList.add(R.drawable.ic_classes_sel);
        if (!SharedPref.getSysString("isAndroidChecking", "1").equals("1")) {
            fragmentList.add(new WePlusFragment());
            titleList.add("WE+");
            imageList.add(R.drawable.ic_we_nor);
            selectedImageList.add(R.drawable.ic_we_sel);
        }
        fragmentList.add(new FindFragment());
        titleList.add("共享");
        imageList.add(R.drawable.ic_social_nor);
        selectedImageList.add(R.drawable.ic_social_sel);
        fragmentList.add(new MineFragment());
        titleList.add("我的");
        imageList.add(R.drawable.ic_mine_nor);
        selectedImageList.add(R.drawable.ic_mine_sel);

        for (int i = 0; i < fragmentList.size(); i++) {
            tlMain.addTab(tlMain.newTab().setCustomView(getTabView(i)));
        }
        initViewPager();
        tlMain.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    int position = tab.getPosition();
                    View customView = tab.getCustomView();
                    ((TextView) customView.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.app_main_color));
                    ((ImageView) customView.findViewById(R.id.ivTab)).setImageResource(selectedImageList.get(position));
                    vpMain.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    int position = tab.getPosition();
                    ((TextView) tab.getCustomView().findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.d));
                    ((ImageView) tab.getCustomView().findViewById(R.id.ivTab)).setImageResource(imageList.get(position));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initListeners() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("Unread", observable);
    }

    private View getTabView(int index) {
        View view = inflater.inflate(R.layout.item_main, null);
        ((TextView) view.findViewById(R.id.tvTab)).setText(titleList.get(index));
        ((ImageView) view.findViewById(R.id.ivTab)).setImageResource(imageList.get(index));
        if (index == fragmentList.size() - 1) {
            tvMessage = ((TextView) view.findViewById(R.id.tvMessage));
            observable = RxBus.getDefault().register("Unread", Boolean.class);
            observable.observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean o) {
                            if (o) {
                                int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                                if (unreadMsgsCount > 0) {
                                    tvMessage.setVisibility(View.VISIBLE);
                                    tvMessage.setText(String.valueOf(unreadMsgsCount));
                                } else {
                                    tvMessage.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }
        return view;
    }

    private void initViewPager() {
        vpMain.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        vpMain.setNoScroll(true);
        vpMain.setCurrentItem(0, false);
        vpMain.setOffscreenPageLimit(fragmentList.size());
        tlMain.getTabAt(0).select();// 初始设置首页
    }

    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
