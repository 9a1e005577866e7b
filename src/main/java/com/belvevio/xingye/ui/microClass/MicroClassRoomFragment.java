/*
 * Hosts one page per menu category in a ViewPager linked to a TabLayout, with a popup that lets
 * the user change the menu. The category list is read from SharedPref under the menu key: once
 * when the views are set up, and again in updateMenu when a menu item is clicked, when the popup
 * closes, or when ClassTypeUtils posts on the "classType" bus key. newsList is the one list the
 * pager adapter reads for its count, pages and titles, so updateMenu refills it in place and calls
 * notifyDataSetChanged to rebuild every page. onDestroyView unbinds the views and unregisters the
 * bus subscription.
 */
package com.belvevio.xingye.ui.microClass;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.microClass.menu.MenuListener;
import com.belvevio.xingye.ui.microClass.menu.MenuPopWindows;
import com.belvevio.xingye.ui.microClass.model.ClassType;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.RxBus;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.TouchDelegateUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MicroClassRoomFragment extends BaseFragment {

    @BindView(R.id.tlMenu)
    TabLayout tlMenu;
    @BindView(R.id.vpClass)
    ViewPager vpClass;
    @BindView(R.id.ivPop)
    View ivPop;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.vPop)
    View vPop;

    Unbinder unbinder;
    private FragmentAdapter adapter;
    private MenuPopWindows menuPop;
    /**
     * Refilled in place by updateMenu instead of being reassigned, because FragmentAdapter reads
     * this same instance.
     */
    private List<ClassType> newsList;
    private ArrayList<Fragment> fragmentLists;
    private Observable observable;
    private int index = 0;


    public static MicroClassRoomFragment newInstance() {
        return new MicroClassRoomFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_micro_class_room;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        fragmentLists=new ArrayList<>();
        // With nothing stored yet, the pager starts with no pages until the bus event from
        // ClassTypeUtils causes updateMenu to fill the list.
        if (!SharedPref.getString(ClassTypeUtils.MENU_LIST).isEmpty()) {
            newsList = GsonUtils.parseJsonArray(SharedPref.getString(ClassTypeUtils.MENU_LIST), ClassType.class);
            for (int i = 0; i < newsList.size(); i++) {
                fragmentLists.add(RoomNewsFragment.newInstance(newsList.get(i).getCateId()));
            }
        } else
            newsList = new ArrayList<>();
        // Widens ivPop's touch target with two 10 dp margins, converted to pixels for the device
        // density.
        TouchDelegateUtils.expandViewTouchDelegate(ivPop, 0, 0,
                DensityUtils.dp2px(10), DensityUtils.dp2px(10));
        menuPop = new MenuPopWindows(context, new MenuListener() {
            @Override
            public void onClick(int position) {
                // Reloads the list before selecting, so the position refers to the menu as it is
                // now stored.
                updateMenu();
                tlMenu.getTabAt(position).select();
                menuPop.dismiss();
            }
        });
    }

    @Override
    protected void initListeners() {
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup is closed by its own dismiss, by a second tap on ivMenu and after a
                // menu click, and each route reloads the tabs, resets the icon and hides the vPop
                // overlay.
                updateMenu();
                vPop.setVisibility(View.GONE);
            }
        });

        // The same observable is passed to unregister in onDestroyView, so it is kept in a field.
        observable = RxBus.getDefault().register("classType", Boolean.class);
        // Observed on the main thread because updateMenu changes views and the adapter.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean n) {
                if (n) {
                    updateMenu();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Keeps up to three pages on each side of the current one alive.
        vpClass.setOffscreenPageLimit(3);
        adapter = new FragmentAdapter(getChildFragmentManager());
        vpClass.setAdapter(adapter);
        // Tab titles come from FragmentAdapter.getPageTitle, so they follow newsList.
        tlMenu.setupWithViewPager(vpClass);
        vpClass.setCurrentItem(index);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getDefault().unregister("classType", observable);
    }

    /**
     * Also puts the menu icon back from the close icon set when the popup was opened.
     */
    private void updateMenu() {
        ivMenu.setImageResource(R.drawable.ic_menu);
        newsList.clear();
        newsList.addAll(GsonUtils.parseJsonArray(SharedPref.getString(ClassTypeUtils.MENU_LIST), ClassType.class));
        adapter.notifyDataSetChanged();
    }


    /**
     * Each page is a new RoomNewsFragment for the category at that position, and the count follows
     * newsList when notifyDataSetChanged is called; the pages are then made again, so that each
     * shows the category of its tab.
     */
    private class FragmentAdapter extends FragmentStatePagerAdapter {


        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Fragment getItem(int position) {
            return RoomNewsFragment.newInstance(newsList.get(position).getCateId());
        }

        @Override
        public int getCount() {
            return newsList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return newsList.get(position).getCateName();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    @OnClick({R.id.tvSearch, R.id.ivMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                VideoSearchActivity.launch(context);
                break;
            case R.id.ivMenu:
                // Dismissing here triggers the dismiss listener, which reloads the menu and hides
                // vPop.
                if (menuPop.isShowing())
                    menuPop.dismiss();
                else {
                    ivMenu.setImageResource(R.drawable.ic_menu_close);
                    // getSelectedTabPosition returns -1 while there are no tabs yet; then the
                    // menu marks none (0, the id it starts with). The cate id must also be an
                    // integer string for Long.valueOf.
                    int selected = tlMenu.getSelectedTabPosition();
                    menuPop.showAsDown(selected < 0 ? 0 : Long.valueOf(newsList.get(selected).getCateId()), ivPop);
                    // vPop is shown while the popup is open and hidden again in the dismiss
                    // listener.
                    vPop.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * The binding calls this method and then onViewClicked(View) on each ivMenu click; the popup
     * handling is all in the View version.
     */
    @OnClick(R.id.ivMenu)
    public void onViewClicked() {
    }
}
