/*
 * Exercises the 收藏 screen, a ViewPager of two list pages reached from 我的. The first test seeds
 * collections through server calls: one class, and two posts, one of them a poll in a class the
 * user joined and voted in. It then opens the screen and finds each row, switching the pager to
 * the second page. The second test pulls both pages to refresh after the lists have loaded and
 * destroys the activity while the answers are pending, then keeps idling so the late answers run
 * against the gone screen.
 */
package com.belvevio.xingye.ui.collect;

import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.openMine;
import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineCollectionActivityTest extends AppTest {

    /** A22, B10: 我的 → 收藏 shows the collected classes on 微课 and the collected circle posts on 动态, a voted poll with its totals. */
    @Test
    public void myCollectionsShowClassesAndPosts() throws Exception {
        MainActivity main = login(newAccount(), PASSWORD);
        String user = SharedPref.getString("USER_ID");
        // ctype 1 collects a class and ctype 2 a circle post, as the rows found later on the 微课
        // and 动态 pages show.
        post("User.addCollectoins", "userId", user, "pId", "1", "ctype", "1");
        post("User.addCollectoins", "userId", user, "pId", "3", "ctype", "2");
        post("App.joinClasses", "userId", user, "classId", "1");   // the class of the poll (post 5), voted in and collected
        // The poll's first option is read from the post's info, so the vote names an option id the
        // server knows.
        String option = post("Circle.getMessageInfo", "userId", user, "msgId", "5").getJSONObject("data").getJSONObject("info")
                .getJSONArray("qusList").getJSONObject(0).getString("qusId");
        post("Circle.addMessagesQusA", "userId", user, "msgId", "5", "qusId", option);
        post("User.addCollectoins", "userId", user, "pId", "5", "ctype", "2");
        openMine(main, "收藏");
        MineCollectionActivity collections = follow(MineCollectionActivity.class);
        row(page(collections, 0).getView().findViewById(R.id.rvBase), R.id.tvName, "时间管理的五个习惯");
        ((ViewPager) collections.findViewById(R.id.vpBase)).setCurrentItem(1);
        idle(20);
        RecyclerView posts = page(collections, 1).getView().findViewById(R.id.rvBase);
        row(posts, R.id.expandable_text, "坚持每天学习一节微课，一个月下来收获满满！");
        View poll = row(posts, R.id.expandable_text, "下次线下活动选在哪一天？");
        View vote = poll.findViewById(R.id.btnVote);
        assertEquals(View.GONE, vote.getVisibility());   // voted: the totals instead
        assertTrue(((TextView) ((View) vote.getParent()).findViewById(R.id.tvVote)).getText().toString().startsWith("共计："));
    }

    /** Leaving 收藏 while its classes and posts reload: the late answers find the lists gone and are dropped. */
    @Test
    public void leaveWhileReloading() {
        login(newAccount(), PASSWORD);
        String user = SharedPref.getString("USER_ID");
        post("User.addCollectoins", "userId", user, "pId", "3", "ctype", "2");
        ActivityController<MineCollectionActivity> screen = Robolectric.buildActivity(MineCollectionActivity.class).setup();
        ((ViewPager) screen.get().findViewById(R.id.vpBase)).setCurrentItem(1);
        idle(20);
        View list = page(screen.get(), 1).getView();
        RecyclerView.Adapter<?> posts = ((RecyclerView) list.findViewById(R.id.rvBase)).getAdapter();
        waitFor(() -> posts.getItemCount() == 1);
        post("User.addCollectoins", "userId", user, "pId", "2", "ctype", "2");
        pull(page(screen.get(), 0).getView().findViewById(R.id.srlBase));
        pull(list.findViewById(R.id.srlBase));
        screen.pause().stop().destroy();
        // The adapter reaching two items after destroy shows that the reload answered. The loop
        // that follows idles 40 × 50 ms, about 2 seconds, so any remaining answer runs and must
        // not fail.
        waitFor(() -> posts.getItemCount() == 2);
        for (int i = 0; i < 40; i++) idle(50);
    }

    private static Fragment page(MineCollectionActivity screen, int position) {
        // The tag follows FragmentPagerAdapter's pattern of pager id plus position; the lookup
        // returns null for a page never instantiated.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpBase + ":" + position);
    }
}
