/*
 * Opens the site list through `LianchengFragmentTest.openSites`, taps the city in its header row
 * and checks the city picker. It checks that five cities are listed, that the current one is drawn
 * in white, and that a recycled row bound to another city loses the white. Picking 上海 finishes the
 * picker; its result is handed to the main activity by hand, and the list then reloads that city's
 * sites.
 */
package com.belvevio.xingye.activity;

import static com.belvevio.xingye.ui.share.share.ShareCentreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.fragment.LianchengFragment;
import com.belvevio.xingye.fragment.LianchengFragmentTest;
import java.util.Arrays;
import org.junit.Test;

public class CitySelectActivityTest extends AppTest {

    /** B41: the header's city opens the cities with the current one marked; the one picked comes back and its sites show. */
    @Test
    public void chooseACity() {
        LianchengFragment sites = LianchengFragmentTest.openSites(newAccount());
        RecyclerView rows = sites.getView().findViewById(R.id.rvLancheng);
        // Three children: the header row and the two sites of the default city.
        waitFor(() -> rows.getChildCount() == 3);
        // Child 0 is the header, whose city area opens the picker.
        rows.getChildAt(0).findViewById(R.id.llCity).performClick();
        CitySelectActivity select = follow(CitySelectActivity.class);
        RecyclerView cities = select.findViewById(R.id.rvCity);
        waitFor(() -> texts(cities, R.id.btnCity).equals(Arrays.asList("北京", "上海", "广州", "深圳", "杭州")));
        // The current city, first in the list, is marked by white text.
        assertEquals(Color.WHITE, ((TextView) cities.getChildAt(0).findViewById(R.id.btnCity)).getCurrentTextColor());
        RecyclerView.ViewHolder row = cities.findViewHolderForAdapterPosition(0);   // the marked row reused for another city
        ((RecyclerView.Adapter) cities.getAdapter()).bindViewHolder(row, 1);
        // Rebinding position 1 into the holder that showed position 0 must reset the colour, or
        // the mark would carry over to another city.
        assertNotEquals(Color.WHITE, ((TextView) row.itemView.findViewById(R.id.btnCity)).getCurrentTextColor());

        // Child 1 is 上海.
        cities.getChildAt(1).findViewById(R.id.btnCity).performClick();
        assertTrue(select.isFinishing());
        // Delivers the picker's result to the activity hosting the fragment, as the system would.
        shadowOf(sites.getActivity()).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitFor(() -> texts(rows, R.id.tvName).equals(Arrays.asList("陆家嘴培训教室")));
        // The header row now names the picked city.
        assertEquals("上海", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCity)).getText().toString());
    }
}
