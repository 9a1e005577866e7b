package com.belvevio.xingye.ui.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.bigkoo.convenientbanner.ConvenientBanner;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTest {

    /** A2: a first start shows the guide, and the guide's last page leads to the login screen. */
    @Test
    public void firstStartShowsGuideThenLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = follow(GuideActivity.class);
        ViewPager pager = ((ConvenientBanner) guide.findViewById(R.id.cbPic)).getViewPager();
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
        }
        follow(LoginActivity.class);
        assertEquals(1, SharedPref.getSysInt("first"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(LoginActivity.class);
    }

    /** A1: a logged-in user (of no brand: brand id 0) lands on the main screen; the config is stored and the profile refreshed. */
    @Test
    public void loggedInStartOpensMainAndRefreshesTheProfile() {
        login(STUDENT, PASSWORD);
        SharedPref.putString("nickname", "旧昵称");
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> !SharedPref.getSysString("regUrl").isEmpty());
        SharedPref.putString("brandInfo", "{\"brandId\":\"0\",\"logo\":\"\"}");
        follow(MainActivity.class);
        assertEquals("0", SharedPref.getSysString("isAndroidChecking"));
        waitFor(() -> !"旧昵称".equals(SharedPref.getString("nickname")));
    }

    /** A1: a user the server no longer knows (ret 401) is logged out to the login screen. */
    @Test
    public void unknownUserIsLoggedOut() {
        SharedPref.putString("USER_ID", "424242");
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow(MainActivity.class);
        follow(LoginActivity.class);
        assertEquals("", SharedPref.getString("USER_ID"));
    }
}
