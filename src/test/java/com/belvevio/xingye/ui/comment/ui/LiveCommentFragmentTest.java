/*
 * Checks the 评论 tab of live 204. Once the detail screen has its comment radio button, an existing
 * comment must be found in the list. A comment sent through the edit and send controls must then
 * appear both there and in the server's Videos.getComments answer for ctype 3.
 */
package com.belvevio.xingye.ui.comment.ui;

import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.row;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.live.ui.LiveDetailActivity;
import org.junit.Test;

public class LiveCommentFragmentTest extends AppTest {

    /** A24: a live's 评论 tab shows its comments; a comment posted there shows in that live's list, stored as a live comment. */
    @Test
    public void postACommentInALive() {
        MainActivity main = login(newAccount(), PASSWORD);
        LiveDetailActivity.launch(main, "204", "职场英语直播课");
        LiveDetailActivity live = follow(LiveDetailActivity.class);
        waitFor(() -> live.findViewById(R.id.rbComment) != null);
        RecyclerView comments = live.findViewById(R.id.rvBase);
        row(comments, R.id.tvContent, "老师好，声音很清楚！");
        String mine = "请问课件在哪里下载？" + System.nanoTime();
        click(live, R.id.tvEdit);
        type(live, R.id.etSend, mine);
        click(live, R.id.tvSend);
        row(comments, R.id.tvContent, mine);
        assertTrue(post("Videos.getComments", "toId", "204", "ctype", "3").toString().contains(mine));
    }
}
