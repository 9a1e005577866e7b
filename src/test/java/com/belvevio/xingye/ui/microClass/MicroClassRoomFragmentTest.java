package com.belvevio.xingye.ui.microClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.microClass.details.AudioClassActivity;
import com.belvevio.xingye.ui.microClass.details.BookDetailsActivity;
import com.belvevio.xingye.ui.microClass.details.VideoClassActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.utils.SharedPref;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MicroClassRoomFragmentTest extends AppTest {

    /** A9: the menu's categories as tabs, each with its classes; a VIP class asks a grade-0 user to upgrade. */
    @Test
    public void browseByCategory() {
        MainActivity main = login(newAccount(), PASSWORD);
        RecyclerView list = list(main, "-1");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals("[推荐, 全部]", tabs(main).toString());
        assertEquals(6, list.getAdapter().getItemCount()); // the banner and five classes
        assertEquals("[时间管理的五个习惯, 高效沟通实战, 每天十分钟：职场英语]", titles(list).subList(0, 3).toString());
        tap(row(list, "高效沟通实战"));
        assertEquals("需要升级vip", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(row(list, "时间管理的五个习惯"));
        assertEquals(VideoClassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A12: each banner item opens its class (video, audio, book) or its web page. */
    @Test
    public void bannerItemsOpenTheirScreens() {
        MainActivity main = login(newAccount(), PASSWORD);
        RecyclerView list = list(main, "-1");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ViewPager pages = ((ConvenientBanner) list.findViewById(R.id.cbTop)).getViewPager();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            pages.setCurrentItem(i, false);
            idle(20);
            for (int c = 0; c < pages.getChildCount(); c++) {
                if (pages.getChildAt(c).getLeft() == pages.getScrollX()) tap(pages.getChildAt(c));
            }
            opened.add(nextStarted().getComponent().getClassName());
        }
        assertEquals("[" + VideoClassActivity.class.getName() + ", " + AudioClassActivity.class.getName() + ", "
                + BookDetailsActivity.class.getName() + ", " + WebActivity.class.getName() + "]", opened.toString());
    }

    /** A10: categories added, removed and dragged in the menu are saved, and picking one shows it among the tabs. */
    @Test
    public void customiseTheMenu() {
        MainActivity main = login(newAccount(), PASSWORD);
        waitFor(() -> tabs(main).size() == 2);
        click(main, R.id.ivMenu);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = menu.findViewById(R.id.rvMain);
        tap(cell(grid, 6, "职场技能")); // from all categories: 推荐, 全部 | two titles | 推荐, 全部, 职场技能…
        tap(menu.findViewById(R.id.tvEdit));
        tap(cell(grid, 0, "推荐")); // in edit mode a tap removes it from the menu
        drag(grid, cell(grid, 1, "职场技能"), cell(grid, 0, "全部"));
        tap(menu.findViewById(R.id.tvFinish));
        tap(cell(grid, 0, "职场技能"));
        assertEquals("[职场技能, 全部]", tabs(main).toString());
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tlMenu)).getSelectedTabPosition());
        list(main, "1");   // the first page now shows 职场技能, as its tab says
        assertEquals("[{\"cateId\":\"1\",\"cateName\":\"职场技能\"},{\"cateId\":\"-2\",\"cateName\":\"全部\"}]",
                SharedPref.getString(ClassTypeUtils.MENU_LIST));
    }

    /** A saved menu keeps only the categories the server still lists, its first one too. */
    @Test
    public void savedMenuDropsCategoriesTheServerNoLongerHas() {
        SharedPref.putString(ClassTypeUtils.MENU_LIST, "[{\"cateId\":\"99\",\"cateName\":\"旧分类\"},{\"cateId\":\"1\",\"cateName\":\"职场技能\"}]");
        MainActivity main = login(newAccount(), PASSWORD);
        waitFor(() -> tabs(main).toString().equals("[职场技能]"));
    }

    /** Paging: the next page comes when the list is scrolled to its end, also after it once failed to come; a pull reloads the first page alone. */
    @Test
    public void scrollingLoadsTheNextPageAndPullingReloads() {
        MainActivity main = login(newAccount(), PASSWORD);
        ((TabLayout) main.findViewById(R.id.tlMenu)).getTabAt(1).select();
        RecyclerView list = list(main, "-2");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        scrollOfflineThenAgain(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 10000);
        idle(500);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        idle(20);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** Before any menu is saved (on a first start, until the categories are in) there are no tabs; the menu opens all the same. */
    @Test
    public void menuOpensBeforeAnyMenuIsSaved() {
        MainActivity first = login(newAccount(), PASSWORD);
        waitFor(() -> tabs(first).size() == 2);
        SharedPref.putString(ClassTypeUtils.MENU_LIST, "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.ivMenu);
        assertEquals(View.VISIBLE, main.findViewById(R.id.vPop).getVisibility());
    }

    /** Leaving the app while a category's list reloads: the answer comes after the list is gone. */
    @Test
    public void leavingWhileAListReloads() {
        login(newAccount(), PASSWORD);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = list(app.get(), "-1");
        waitFor(() -> list.getAdapter() != null);
        pull((SwipeRefreshLayout) list.getParent());
        app.pause().stop().destroy();
        for (int i = 0; i < 40; i++) idle(50);
    }

    private static View cell(RecyclerView grid, int position, String name) {
        idle(20);
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) cell.findViewById(R.id.tvName)).getText().toString());
        return cell;
    }

    /** A finger down on `from`, moved onto `to` and lifted. */
    private static void drag(RecyclerView grid, View from, View to) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        float tx = to.getX() + to.getWidth() / 2f, ty = to.getY() + to.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, tx, ty, 0));
        idle(100);
    }

    /** The class list of the category tab `cateId`. */
    static RecyclerView list(MainActivity main, String cateId) {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (!(f instanceof MicroClassRoomFragment)) continue;
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (cateId.equals(page.getArguments().getString("id")) && page.getView() != null) {
                        found[0] = page.getView().findViewById(R.id.rvBase);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static List<String> tabs(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tlMenu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        return names;
    }

    /** The titles of the class rows on screen. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null) titles.add(name.getText().toString());
        }
        return titles;
    }

    /** The row on screen of the class titled `title`. */
    static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvName);
            if (name != null && title.equals(name.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }
}
