/*
 * Checks the medal screen of a fresh account after one class has been opened, expecting exactly
 * two medal rows in a fixed order.
 */
package com.belvevio.xingye.ui.medal;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MedalActivityTest extends AppTest {

    /** My medals: the one every member has, and the one for having studied a class. */
    @Test
    public void medalsEarned() {
        login(newAccount(), PASSWORD);
        // Posting getVideoInfo with this user's id opens class 1, which earns the second medal.
        post("Videos.getVideoInfo", "videoId", "1", "user_Id", SharedPref.getString("USER_ID"));   // opens a class
        MedalActivity screen = Robolectric.buildActivity(MedalActivity.class).setup().get();
        RecyclerView medals = screen.findViewById(R.id.rvBase);
        waitFor(() -> medals.getChildCount() == 2);
        assertEquals("新学员 学习之星", name(medals, 0) + " " + name(medals, 1));
    }

    /**
     * Reads tvName from the laid-out child at that index, so row is a position on screen, not in
     * the adapter.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvName)).getText().toString();
    }
}
