package com.belvevio.xingye.ui.live.ui;

import static com.belvevio.xingye.ui.share.share.ShareCentreTest.fragment;
import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.row;
import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.main.FindFragment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LiveFragmentTest extends AppTest {

    /** A25: 共享 → 直播 lists all lives under a banner; a live's row and a banner page open that live. */
    @Test
    public void allLivesFromTheShareTab() {
        View lives = lives(login(STUDENT, PASSWORD));
        RecyclerView list = lives.findViewById(R.id.rvBase);
        row(list, R.id.tvName, "沟通技巧公开课").findViewById(R.id.rlLive).performClick();
        idle(20);
        assertEquals(LiveDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        ((ConvenientBanner<?>) lives.findViewById(R.id.cbTop)).getViewPager().getChildAt(0).performClick();
        idle(20);
        Intent banner = nextStarted();
        assertEquals(LiveDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("204", banner.getStringExtra("id"));
    }

    /** A pull to refresh loads the first page again in place of the rows shown, not after them. */
    @Test
    public void refreshReplacesTheRows() throws Exception {
        View lives = lives(login(newAccount(), PASSWORD));
        RecyclerView list = lives.findViewById(R.id.rvBase);
        row(list, R.id.tvName, "时间管理答疑直播");
        int shown = list.getAdapter().getItemCount();
        SwipeRefreshLayout refresh = lives.findViewById(R.id.srlBase);
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(shown, list.getAdapter().getItemCount());
    }

    /** Leaving the app while the lives reload: the answer comes after the list is gone. */
    @Test
    public void leavingWhileTheLivesReload() {
        login(newAccount(), PASSWORD);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        pull(lives(app.get()).findViewById(R.id.srlBase));
        app.pause().stop().destroy();
        for (int i = 0; i < 40; i++) idle(50);
    }

    /** Main → 共享 → the 直播 tab; the view of its page once the lives are in. */
    private static View lives(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tlMain);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("共享".equals(text(tabs.getTabAt(i).getCustomView(), R.id.tvTab))) tabs.getTabAt(i).select();
        }
        idle(20);
        View find = fragment(main, FindFragment.class).getView();
        TabLayout findTabs = find.findViewById(R.id.tlWePlus);
        assertEquals("直播", findTabs.getTabAt(1).getText().toString());
        findTabs.getTabAt(1).select();
        idle(20);
        View lives = fragment(main, LiveFragment.class).getView();
        waitFor(() -> ((RecyclerView) lives.findViewById(R.id.rvBase)).getAdapter() != null);
        return lives;
    }
}
