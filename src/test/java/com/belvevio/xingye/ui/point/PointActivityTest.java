/*
 * Records one finished class for a new user through the server, then opens the points screen and
 * checks the total and its single record row.
 */
package com.belvevio.xingye.ui.point;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PointActivityTest extends AppTest {

    /** My points: the total and a record for each class finished. */
    @Test
    public void pointsAndRecords() {
        login(newAccount(), PASSWORD);
        post("User.addPoint", "userId", SharedPref.getString("USER_ID"), "videoId", "1");   // a class seen to the end
        PointActivity screen = Robolectric.buildActivity(PointActivity.class).setup().get();
        RecyclerView records = screen.findViewById(R.id.rvBase);
        // A new account has no other records, so one row means the list has loaded.
        waitFor(() -> records.getChildCount() == 1);
        assertEquals("10", ((TextView) screen.findViewById(R.id.tvPoint)).getText().toString());
        // The note and points texts of the row are joined with a space so that one assertion
        // covers both.
        assertEquals("学完《时间管理的五个习惯》 +10", ((TextView) records.getChildAt(0).findViewById(R.id.tvNote)).getText()
                + " " + ((TextView) records.getChildAt(0).findViewById(R.id.tvPoint)).getText());
    }
}
