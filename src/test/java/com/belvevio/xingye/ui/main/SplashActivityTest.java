package com.belvevio.xingye.ui.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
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
    }
}
