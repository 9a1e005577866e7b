/*
 * Tests a class's detail screen and its group chat. In one test, the student sends a group message
 * and the teacher's chat, opened again, must contain it. In the other, a member row that showed a
 * tag is rebound to a member with none, and its tag text must be empty. groupChat logs in the
 * given user and walks 我的 → 我的班级 → CLASS → chat button on every call. So each call leaves a newly
 * opened chat screen for that user.
 */
package com.belvevio.xingye.ui.team;

import static com.belvevio.xingye.im.ui.ChatActivityTest.contents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TeamDetailActivityTest extends AppTest {
    private static final String CLASS = "2024春季管理研修班";

    /** B35: a message sent in a class's group chat shows in another member's group chat. */
    @Test
    public void groupChatReachesTheOtherMembers() {
        groupChat(TEACHER);
        ChatActivity student = groupChat(STUDENT);
        assertEquals(CLASS, ((TextView) student.findViewById(R.id.tvTitle)).getText().toString());
        type(student, R.id.etContent, "老师好");
        click(student, R.id.btnOk);

        // The teacher's chat is opened again after the send, and its contents are read through the
        // chat test's helper.
        assertTrue(contents(groupChat(TEACHER)).contains("老师好"));
    }

    /** A member row reused for a member without tags shows none. */
    @Test
    public void aRowShowsOnlyItsOwnMembersTags() {
        login(newAccount(), PASSWORD);
        String me = SharedPref.getString("USER_ID");
        // The new user joins class 2 and gets a label through the API directly, before the detail
        // screen loads its members.
        post("App.joinClasses", "userId", me, "classId", "2");
        post("User.setMoreInfo", "userId", me, "fildValue", "labelHave", "setValue", "1013@");
        TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, new Intent().putExtra("classId", "2")).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rvTeam);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        // The new user joined last, so their row is the last position.
        int last = rows.getAdapter().getItemCount() - 1;   // members in the order they joined
        // Scrolling there makes the row bound, so findViewHolderForAdapterPosition can return it.
        rows.scrollToPosition(last);
        idle(50);
        RecyclerView.ViewHolder mine = rows.findViewHolderForAdapterPosition(last);
        assertEquals("技术", ((TextView) mine.itemView.findViewById(R.id.tvTag)).getText().toString().trim());
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(mine, 0);   // the teacher, the first member, has no tags
        assertEquals("", ((TextView) mine.itemView.findViewById(R.id.tvTag)).getText().toString());
    }

    /** 我的 → 我的班级 → the class → its chat button. */
    private static ChatActivity groupChat(String mobile) {
        MainActivity main = login(mobile, PASSWORD);
        TabLayout tabs = main.findViewById(R.id.tlMain);
        // The last tab of the main screen is 我的.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle(20);
        tap(main.findViewById(R.id.rvTop), "我的班级");
        MineTeamActivity teams = follow(MineTeamActivity.class);
        // The class title must be on screen before it can be tapped.
        waitFor(() -> find(teams.getWindow().getDecorView(), CLASS) != null);
        tap(teams.getWindow().getDecorView(), CLASS);
        TeamDetailActivity detail = follow(TeamDetailActivity.class);
        click(detail, R.id.ivTitleButton);
        return follow(ChatActivity.class);
    }
}
