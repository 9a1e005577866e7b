/*
 * Checks the screen listing the current user's own posts, reached once from the 我的 tab menu and
 * once by building it directly. One test seeds an open post and a class post and expects exactly
 * those two, newest first. The other closes the screen during a reload, then fires the list-update
 * event on RxBus while catching anything thrown on the main thread.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.mine.model.ItemMineMenu;
import com.belvevio.xingye.ui.we.WeTest;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.utils.RxBus;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineCircleActivityTest extends WeTest {

    /** B9: 我的 → 动态 lists the user's own posts, open and class ones, newest first, and no one else's. */
    @Test
    @SuppressWarnings("unchecked")
    public void myPosts() {
        MainActivity main = start(newAccount());
        post("App.joinClasses", "userId", userId(), "classId", "2");
        post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "0", "content", "我的第一条动态");
        // This has the same ctype as the post above, but classesId 2 is the class joined just
        // above, so the two posts differ only in being open or class posts.
        post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "2", "content", "我的班级动态");
        ((TabLayout) main.findViewById(R.id.tlMain)).getTabAt(3).select();
        RecyclerView menus = main.findViewById(R.id.rvMenus);
        List<ItemMineMenu> items = ((BaseRvAdapter<ItemMineMenu>) menus.getAdapter()).getData();
        // Linear scan for the 动态 entry; nothing stops it at the end of the list if no such entry
        // exists.
        int circle = 0;
        while (!"动态".equals(items.get(circle).getName())) circle++;
        tap(row(menus, circle), R.id.flMenu);
        MineCircleActivity mine = follow(MineCircleActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rvBase);
        List<ItemCircle> posts = ((BaseRvAdapter<ItemCircle>) rows.getAdapter()).getData();
        // Exactly two are expected despite other accounts' posts, and the class post, published
        // last, comes first.
        waitFor(() -> posts.size() == 2);
        assertEquals("我的班级动态", posts.get(0).getContent());
        assertEquals("我的第一条动态", posts.get(1).getContent());
    }

    /** Leaving 我的动态 while a pull reloads it: the late answer and a later list update leave the closed screen alone. */
    @Test
    @SuppressWarnings("unchecked")
    public void leaveWhileReloading() {
        login(newAccount(), PASSWORD);
        post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "0", "content", "第一条");
        ActivityController<MineCircleActivity> mine = Robolectric.buildActivity(MineCircleActivity.class).setup();
        // The adapter's data list is held here, so later reloads can be seen even after the screen
        // is destroyed.
        List<ItemCircle> posts = ((BaseRvAdapter<ItemCircle>) ((RecyclerView) mine.get().findViewById(R.id.rvBase)).getAdapter()).getData();
        waitFor(() -> posts.size() == 1);
        post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "0", "content", "第二条");
        // The second post exists only on the server until this pull reloads the list.
        pull(mine.get().findViewById(R.id.srlBase));
        // The screen is destroyed right after the pull, before its answer comes back.
        mine.pause().stop().destroy();
        waitFor(() -> posts.size() == 2);
        idle(100);
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        // A one-element array lets the handler lambda store the throwable.
        Throwable[] crash = {null};
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e); // what would end the app
        try {
            RxBus.getDefault().post("updateCircle", 0); // as after a post is deleted
            idle(100);
        } finally {
            // The earlier handler is put back even if posting the event throws.
            main.setUncaughtExceptionHandler(was);
        }
        assertNull(crash[0]);
    }
}
