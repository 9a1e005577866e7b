/*
 * Hosts a DisplayFragment in a bare activity and checks that its banner starts with no pages.
 */
package com.belvevio.xingye.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import org.junit.Test;
import org.robolectric.Robolectric;

public class DisplayFragmentTest extends AppTest {

    /** B46: the banner page opens, with no pictures yet. */
    @Test
    public void opensWithAnEmptyBanner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DisplayFragment()).commitNow();
        // The banner's pager adapter counts zero pages before any pictures load.
        assertEquals(0, ((ConvenientBanner) host.findViewById(R.id.cbMain)).getViewPager().getAdapter().getCount());
    }
}
