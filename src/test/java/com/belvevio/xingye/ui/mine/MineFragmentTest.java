/*
 * Robolectric tests of the 我的 tab of MainActivity. openMine selects the last tab and finds the
 * MineFragment among the attached fragments, menuItem walks a view tree to find a grid cell by its
 * label, and text reads a TextView inside the fragment. The sign-in test loads the config first so
 * a sign URL is stored, follows the tap into WebActivity, and fetches the loaded URL itself. It
 * then delivers a cancelled result to MainActivity and waits for the tab to show 已签到.
 */
package com.belvevio.xingye.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.medal.MedalActivity;
import com.belvevio.xingye.ui.mine.ui.MoreActivity;
import com.belvevio.xingye.ui.point.PointActivity;
import com.belvevio.xingye.utils.SharedPref;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTest {

    /** B19: the 我的 tab shows the profile and signs in for the day through the sign page, then shows 已签到. */
    @Test
    public void profileHeaderAndDailySignIn() throws Exception {
        ConfigInfo.getConfigInfo();   // as the start screen does
        // ConfigInfo fetches asynchronously, and the tapped sign cell and the expected URL below
        // both depend on USER_SIGN_URL being stored.
        waitFor(() -> !SharedPref.getSysString("USER_SIGN_URL").isEmpty());
        MainActivity main = login(newAccount(), PASSWORD);
        MineFragment mine = openMine(main);
        // The sign label is filled from a request, so the test waits for 未签到 before the nickname
        // and level are read.
        waitFor(() -> "未签到".equals(text(mine, R.id.tvAppSign)));
        assertEquals(SharedPref.getString("nickname"), text(mine, R.id.tvNick));
        assertEquals("Lv:0", text(mine, R.id.tvLevel));

        mine.getView().findViewById(R.id.flAppSign).performClick();
        Intent page = nextStarted();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.wvMain)).getLastLoadedUrl();
        // The loaded URL is the configured prefix with the user id appended, so prefix P and id 42
        // give P42.
        assertEquals(SharedPref.getSysString("USER_SIGN_URL") + SharedPref.getString("USER_ID"), url);
        // Robolectric's WebView does not fetch pages, so the test opens the same URL itself; that
        // request is the sign-in the tab later reports.
        try (InputStream in = new URL(url).openStream()) {   // what the web view loads
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("签到成功"));
        }
        web.finish();
        // Finishing WebActivity does not by itself send a result back under Robolectric, so the
        // result is delivered by hand. RESULT_CANCELED with no data is what a back press would
        // give.
        shadowOf(main).receiveResult(page, Activity.RESULT_CANCELED, null);
        waitFor(() -> "已签到".equals(text(mine, R.id.tvAppSign)));
    }

    /** The menus the server lists open their screens. */
    @Test
    public void menusOpenTheirScreens() {
        MineFragment mine = openMine(login(newAccount(), PASSWORD));
        Object[][] menus = {{"学习任务", MineMissionActivity.class}, {"关注", MineFollowActivity.class},
                {"我的订单", MineOrderActivity.class}, {"设置", MoreActivity.class}, {"勋章", MedalActivity.class},
                {"我的积分", PointActivity.class}};
        for (Object[] menu : menus) {
            menuItem(mine.getView(), (String) menu[0]).performClick();
            // Idling lets the click's work run before the started intent is read, so each label is
            // matched to its own screen.
            idle(20);
            assertEquals(((Class<?>) menu[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** With no menus kept from an earlier start, the grids fill once the profile has come. */
    @Test
    public void menusComeWithTheProfile() {
        login(newAccount(), PASSWORD);
        // Clearing both cached lists leaves the fragment nothing kept to show. A fresh
        // MainActivity is then built so it starts from the empty cache.
        SharedPref.putString("menusCenterList", "");
        SharedPref.putString("menusTopList", "");
        MineFragment mine = openMine(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> menuItem(mine.getView(), "关注") != null && menuItem(mine.getView(), "我的订单") != null);
    }

    static MineFragment openMine(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tlMain);
        // The 我的 tab is the last one, so with 5 tabs index 4 is selected.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle(100);
        // The fragment is attached after the tab is selected, so the search runs after idling. If
        // none is a MineFragment, the test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no 我的 tab");
    }

    /** The grid cell whose name is `name`. */
    static View menuItem(View root, String name) {
        // A match needs a TextView with the tvName id and exactly equal text, so the label 积分 does
        // not match a cell named 我的积分.
        if (root instanceof TextView && root.getId() == R.id.tvName && name.equals(((TextView) root).getText().toString())) {
            View cell = root;
            while (cell.getId() != R.id.flMenu && cell.getId() != R.id.llMenu) cell = (View) cell.getParent();
            return cell;
        }
        // The search is depth-first in child order and the first match wins. Null means no cell
        // has that label yet, which menusComeWithTheProfile polls on.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(MineFragment mine, int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }
}
