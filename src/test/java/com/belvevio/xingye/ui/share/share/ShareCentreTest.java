package com.belvevio.xingye.ui.share.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.main.FindFragment;
import com.belvevio.xingye.ui.main.SplashActivity;
import com.belvevio.xingye.ui.mine.MineFragment;
import com.belvevio.xingye.utils.SharedPref;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShareCentreTest extends AppTest {

    /** A26: the 共享 tab shows the share categories; a category opens its documents under its name. */
    @Test
    public void shareTabListsCategories() {
        MainActivity main = login(newAccount(), PASSWORD);
        tab(main.findViewById(R.id.tlMain), "共享");
        RecyclerView grid = fragment(main, ShareFragment.class).getView().findViewById(R.id.rvBase);
        waitFor(() -> texts(grid, R.id.tvName).size() == 3);
        assertEquals(Arrays.asList("规章制度", "学习资料", "行业报告"), texts(grid, R.id.tvName));
        grid.getChildAt(1).findViewById(R.id.llBase).performClick();
        ShareListActivity list = follow(ShareListActivity.class);
        assertEquals("学习资料", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Going on to another 共享 tab while the categories reload: the answer comes after the grid is gone. */
    @Test
    public void leavingTheCategoriesWhileTheyReload() {
        MainActivity main = login(newAccount(), PASSWORD);
        tab(main.findViewById(R.id.tlMain), "共享");
        ShareFragment categories = fragment(main, ShareFragment.class);
        View share = categories.getView();
        waitFor(() -> texts(share.findViewById(R.id.rvBase), R.id.tvName).size() == 3);
        pull(share.findViewById(R.id.srlBase));
        ((ViewPager) fragment(main, FindFragment.class).getView().findViewById(R.id.vpFind)).setCurrentItem(2, false);   // 链城小站, settled
        assertNull(categories.getView());
        for (int i = 0; i < 40; i++) idle(50);
    }

    /** A27: a category's documents, narrowed by a search and by a label of the filter; a title opens the document. */
    @Test
    public void searchFilterByLabelAndOpenADocument() {
        login(newAccount(), PASSWORD);
        ShareListActivity list = open("2", "学习资料");
        RecyclerView rows = list.findViewById(R.id.rvBase);
        waitFor(() -> texts(rows, R.id.tvContent).size() == 2);
        type(list, R.id.etSearch, "Excel");
        ((EditText) list.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(rows, R.id.tvContent).equals(Arrays.asList("Excel 常用函数速查")));

        type(list, R.id.etSearch, "");
        click(list, R.id.ivLabel);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView labels = pop.findViewById(R.id.gvLabel);
        waitFor(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 3);
        labels.performItemClick(null, 0, 0); // 管理
        pop.findViewById(R.id.tvOk).performClick();
        waitFor(() -> texts(rows, R.id.tvContent).equals(Arrays.asList("新任管理者工作手册")));

        rows.getChildAt(0).findViewById(R.id.tvContent).performClick();
        DocumentDetailActivity doc = follow(DocumentDetailActivity.class);
        waitFor(() -> doc.findViewById(R.id.btnFile).isEnabled());
        assertEquals("作者：王老师", ((TextView) doc.findViewById(R.id.tvAuthor)).getText().toString());
    }

    /** Pages of ten: scrolling to the end of the first page loads the next one, also after it once failed to come. */
    @Test
    public void scrollingLoadsTheNextPage() {
        login(newAccount(), PASSWORD);
        ShareListActivity list = open("1", "规章制度");
        RecyclerView rows = list.findViewById(R.id.rvBase);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        scrollOfflineThenAgain(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }

    /** The filter's reset, tapped while its labels are not in (the network down), clears the filter and closes. */
    @Test
    public void resetBeforeTheLabelsAreIn() {
        login(newAccount(), PASSWORD);
        network(false);
        try {
            click(open("2", "学习资料"), R.id.ivLabel);
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            tap(pop.getContentView().findViewById(R.id.tvReset));
            assertFalse(pop.isShowing());
        } finally {
            network(true);
        }
    }

    /** A28: a collected document is listed under 我的 → 共享中心. */
    @Test
    public void myShareListsCollectedDocuments() {
        MainActivity main = login(newAccount(), PASSWORD);
        DocumentDetailActivity doc = Robolectric.buildActivity(DocumentDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity.class).putExtra("id", "4")).setup().get();
        waitFor(() -> doc.findViewById(R.id.btnFile).isEnabled());
        click(doc, R.id.ivTitleButton);
        waitFor(() -> shadowOf(((ImageView) doc.findViewById(R.id.ivTitleButton)).getDrawable()).getCreatedFromResId()
                == R.drawable.ic_collect_sel);

        tab(main.findViewById(R.id.tlMain), "我的");
        RecyclerView menus = fragment(main, MineFragment.class).getView().findViewById(R.id.rvMenus);
        waitFor(() -> texts(menus, R.id.tvName).contains("共享中心"));
        menus.getChildAt(texts(menus, R.id.tvName).indexOf("共享中心")).findViewById(R.id.flMenu).performClick();
        MyShareActivity mine = follow(MyShareActivity.class);
        RecyclerView rows = mine.findViewById(R.id.rvBase);
        waitFor(() -> texts(rows, R.id.tvContent).equals(Arrays.asList("线上营销趋势报告")));
    }

    private static ShareListActivity open(String cateId, String cateName) {
        return Robolectric.buildActivity(ShareListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShareListActivity.class).putExtra("cateId", cateId).putExtra("cateName", cateName)).setup().get();
    }

    /** Starts the app from the launcher (the splash fetches the config) if it has not run yet, then logs in. */
    public static MainActivity startApp(String mobile) {
        if (SharedPref.getSysString("city").isEmpty()) {
            Robolectric.buildActivity(SplashActivity.class).setup();
            waitFor(() -> !SharedPref.getSysString("city").isEmpty());
            nextStarted();
        }
        return login(mobile, PASSWORD);
    }

    /** Selects the tab with this title (text, or the tvTab of a custom tab view). */
    public static void tab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab t = tabs.getTabAt(i);
            View custom = t.getCustomView();
            CharSequence text = custom != null ? ((TextView) custom.findViewById(R.id.tvTab)).getText() : t.getText();
            if (title.contentEquals(text)) {
                t.select();
                idle(100);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The fragment of that type on the screen, or among the pages of its fragments' own pagers. */
    public static <F extends Fragment> F fragment(FragmentActivity screen, Class<F> type) {
        F found = fragment(screen.getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static <F extends Fragment> F fragment(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            F found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of view `id` in the rows on screen, in order. */
    public static List<String> texts(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(id);
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }
}
