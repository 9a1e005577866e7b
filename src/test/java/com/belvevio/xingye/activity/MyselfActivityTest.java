package com.belvevio.xingye.activity;

import static org.junit.Assert.assertFalse;

import com.belvevio.xingye.AppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyselfActivityTest extends AppTest {

    /** B47: the old "myself" page opens on its own layout. */
    @Test
    public void opens() {
        MyselfActivity myself = Robolectric.buildActivity(MyselfActivity.class).setup().get();
        assertFalse(myself.isFinishing());
    }
}
