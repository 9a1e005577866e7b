/*
 * Opens a teacher's profile as a newly registered, logged-in user and checks the comment shown on
 * its pager. It then taps the arrow and checks that the screen it opens lists exactly one
 * certifier by name. The arrow is looked up early but clicked only after the llAuthNode row is
 * visible.
 */
package com.belvevio.xingye.ui.contracts.node;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import org.junit.Test;

public class AuthNodeActivityTest extends AppTest {

    /** B18: the teacher's profile names who certified her (and shows the comment on her); the 认证节点 arrow lists them. */
    @Test
    public void certifiersAreListed() {
        PersonActivity.launch(login(newAccount(), PASSWORD), "9001");
        PersonActivity person = follow(PersonActivity.class);
        View arrow = person.findViewById(R.id.ivAuthNode);
        // The comment check and the click below both rely on the profile having filled this row
        // first.
        waitFor(() -> person.findViewById(R.id.llAuthNode).getVisibility() == View.VISIBLE);
        TextView comment = person.findViewById(R.id.vpMain).findViewById(R.id.tvComment);
        assertEquals("讲课生动，案例丰富，学员评价很高。", comment.getText().toString());
        arrow.performClick();
        AuthNodeActivity nodes = follow(AuthNodeActivity.class);
        // Gives the list screen time to load. Both the count of 1 and the first child's name are
        // read from laid-out rows.
        idle(20);
        RecyclerView list = nodes.findViewById(R.id.rvAuthNode);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("学员小李", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }
}
