/*
 * Checks the class screens as two users. A seeded student's single class lists its members, and a
 * member opens on their profile. A new account finds a class by search, applies to it, and then
 * sees it on a newly built list of its own classes. The helpers read rows by adapter position, and
 * return -1 or null until the list has an adapter or a bound row, so that waits keep polling until
 * then.
 */
package com.belvevio.xingye.ui.team;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.AddGroupActivity;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTeamActivityTest extends AppTest {

    /** B34: my class opens with its members, and a member opens on their profile. */
    @Test
    public void myClassShowsItsMembersAndTheirProfiles() {
        login(STUDENT, PASSWORD);
        MineTeamActivity mine = Robolectric.buildActivity(MineTeamActivity.class).setup().get();
        // The seeded student belongs to exactly one class.
        waitFor(() -> count(mine, R.id.rvTeam) == 1);
        assertEquals("2024春季管理研修班", text(mine, R.id.rvTeam, 0, R.id.tvTitle));
        tap(mine, R.id.rvTeam, 0);
        TeamDetailActivity detail = follow(TeamDetailActivity.class);
        assertEquals("管理员：王老师", ((TextView) detail.findViewById(R.id.tvAdmin)).getText().toString());
        waitFor(() -> count(detail, R.id.rvTeam) == 2);
        assertEquals("王老师", text(detail, R.id.rvTeam, 0, R.id.tvName));
        assertEquals("学员小李", text(detail, R.id.rvTeam, 1, R.id.tvName));
        tap(detail, R.id.rvTeam, 0);
        PersonActivity person = follow(PersonActivity.class);
        waitFor(() -> "学号：XY9001".equals(((TextView) person.findViewById(R.id.tvCode)).getText().toString()));
    }

    /** B36: all classes are listed, a search narrows them, and the class applied for then shows among mine. */
    @Test
    public void searchAClassAndJoinIt() {
        login(newAccount(), PASSWORD);
        MineTeamActivity mine = Robolectric.buildActivity(MineTeamActivity.class).setup().get();
        // Waiting on zero rows needs the adapter to be set; before that count gives -1, so the
        // wait cannot pass on a list that has not loaded.
        waitFor(() -> count(mine, R.id.rvTeam) == 0);
        click(mine, R.id.ivTitleButton);
        TeamListActivity list = follow(TeamListActivity.class);
        waitFor(() -> count(list, R.id.rvTeam) == 2);
        click(list, R.id.ivSearch);
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("英语");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list, R.id.rvTeam) == 1);
        assertEquals("职场英语提高班", text(list, R.id.rvTeam, 0, R.id.tvTitle));
        tap(list, R.id.rvTeam, 0);
        AddGroupActivity add = follow(AddGroupActivity.class);
        click(add, R.id.btnAdd);
        waitFor(() -> ShadowToast.showedToast("已加入班级"));
        // A new screen is built because the first one loaded its list before the application was
        // made.
        MineTeamActivity again = Robolectric.buildActivity(MineTeamActivity.class).setup().get();
        waitFor(() -> count(again, R.id.rvTeam) == 1);
        assertEquals("职场英语提高班", text(again, R.id.rvTeam, 0, R.id.tvTitle));
    }

    /** Rows in the list, or -1 before it has an adapter. */
    private static int count(Activity screen, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) screen.findViewById(list)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    private static String text(Activity screen, int list, int position, int id) {
        // findViewHolderForAdapterPosition gives null while that position is not bound on screen,
        // which is what lets the callers poll.
        RecyclerView.ViewHolder row = ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    private static void tap(Activity screen, int list, int position) {
        // Waits until the row at that position is bound before clicking it; idle afterwards lets
        // the click start its next screen.
        waitFor(() -> text(screen, list, position, R.id.tvTitle) != null);
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(20);
    }
}
