/*
 * Robolectric test of the study calendar. Opening a class through Videos.getVideoInfo records
 * today, after which the calendar must mark today and not another day, and tapping today must list
 * that class. dayView and mark reach into the calendar's day cells by reflection, reading their
 * private date and customBackground fields.
 */
package com.belvevio.xingye.ui.mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MineMissionActivityTest extends AppTest {

    /** B27: the day a class was opened is marked, and tapping it lists that day's classes. */
    @Test
    public void studyCalendar() throws Exception {
        login(newAccount(), PASSWORD);
        post("Videos.getVideoInfo", "videoId", "1", "user_Id", SharedPref.getString("USER_ID"));   // opens a class today
        MineMissionActivity screen = Robolectric.buildActivity(MineMissionActivity.class).setup().get();
        View calendar = screen.findViewById(R.id.mcvCalendar);
        CalendarDay today = CalendarDay.today();
        Calendar other = Calendar.getInstance();
        // The other day stays in the current month: yesterday, or tomorrow when today is the 1st.
        // On the 1st, for example, the 2nd is checked, so no paging is needed to see it.
        other.add(Calendar.DAY_OF_MONTH, other.get(Calendar.DAY_OF_MONTH) == 1 ? 1 : -1);
        // Marks come from a request, so the test polls until today's cell has a custom background.
        // The other day's cell must then have none.
        waitFor(() -> mark(dayView(calendar, today)) != null);
        assertNull(mark(dayView(calendar, CalendarDay.from(other))));

        dayView(calendar, today).performClick();
        RecyclerView classes = screen.findViewById(R.id.rvMission);
        waitFor(() -> classes.getChildCount() == 1);
        assertNotNull(find(classes, "时间管理的五个习惯"));
    }

    /** The day cell of the month on show. */
    private static View dayView(View root, CalendarDay day) {
        // Only visible DayView cells are considered, and the class is matched by simple name since
        // it is not referenced directly.
        if (root.getClass().getSimpleName().equals("DayView") && root.getVisibility() == View.VISIBLE) {
            try {
                Field date = root.getClass().getDeclaredField("date");
                date.setAccessible(true);
                // A visible cell with another date gives null, so the search moves on to the next
                // sibling.
                return day.equals(date.get(root)) ? root : null;
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test with an AssertionError instead of a checked
                // exception, so the method can be used inside waitFor lambdas.
                throw new AssertionError(e);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayView(((ViewGroup) root).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The background a decorator gave the day. */
    private static Object mark(View dayView) {
        try {
            Field background = dayView.getClass().getDeclaredField("customBackground");
            background.setAccessible(true);
            // Null means no decorator set a background on that day.
            return background.get(dayView);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
