package com.belvevio.xingye.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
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

    private static void tap(View root, String text) {
        idle(20);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle(20);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> contents(ChatActivity chat) {
        idle(20);
        RecyclerView list = chat.findViewById(R.id.rvBase);
        List<String> contents = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            contents.add(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText().toString());
        }
        return contents;
    }
}
