/*
 * Robolectric test of the follow list. A new account follows the teacher with id 1 through the
 * server, the screen is built, and its list is polled until one row appears, whose name and click
 * target are then checked.
 */
package com.belvevio.xingye.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFollowActivityTest extends AppTest {

    /** B28: the teacher I follow is listed, and tapping the row opens the teacher's profile. */
    @Test
    public void peopleIFollow() {
        login(newAccount(), PASSWORD);
        // The follow is posted before the screen is built so the list already holds it when it
        // loads. The follow uses pId "1", but the row later opens the profile with userId "9001",
        // so the two ids differ.
        post("User.addFollows", "userId", SharedPref.getString("USER_ID"), "pId", "1", "ctype", "1");   // as a class page does
        MineFollowActivity screen = Robolectric.buildActivity(MineFollowActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvFollow);
        // Rows are bound asynchronously, so waitFor polls until exactly one child is present; an
        // extra follow left on the account would keep the count from matching.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("王老师", ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.rlPerson).performClick();
        Intent person = nextStarted();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("9001", person.getStringExtra("userId"));
    }
}
