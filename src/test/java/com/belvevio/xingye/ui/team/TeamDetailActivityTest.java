package com.belvevio.xingye.ui.team;

import static com.belvevio.xingye.im.ui.ChatActivityTest.contents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.ui.MainActivity;
import org.junit.Test;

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

        assertTrue(contents(groupChat(TEACHER)).contains("老师好"));
    }

    /** 我的 → 我的班级 → the class → its chat button. */
    private static ChatActivity groupChat(String mobile) {
        MainActivity main = login(mobile, PASSWORD);
        TabLayout tabs = main.findViewById(R.id.tlMain);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle(20);
        tap(main.findViewById(R.id.rvTop), "我的班级");
        MineTeamActivity teams = follow(MineTeamActivity.class);
        waitFor(() -> find(teams.getWindow().getDecorView(), CLASS) != null);
        tap(teams.getWindow().getDecorView(), CLASS);
        TeamDetailActivity detail = follow(TeamDetailActivity.class);
        click(detail, R.id.ivTitleButton);
        return follow(ChatActivity.class);
    }
}
