/*
 * Checks the comment screens of a class: AllCommentActivity, opened from a class's write button or
 * directly, and AllReplyActivity, opened by tapping a comment. The tests send text through the
 * edit and send controls and wait for the list to show it. They toggle the thumb count, delete
 * their own entries, and reopen the screen to see that deletions persist. Replies are also checked
 * against Videos.getComments on the server. contents reads the tvContent text of laid-out rows,
 * and row picks the row with a given text, so both see only visible rows.
 */
package com.belvevio.xingye.ui.comment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.microClass.details.VideoClassActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class AllCommentActivityTest extends AppTest {

    /** A17: written from the class's bar, a comment shows first among all comments; a thumb counts, a second tap takes it back; deleted, it stays gone. */
    @Test
    public void postACommentAndThumbIt() {
        MainActivity main = login(newAccount(), PASSWORD);
        VideoClassActivity.launch(main, "11", false);
        VideoClassActivity video = follow(VideoClassActivity.class);
        click(video, R.id.tvWrite);
        AllCommentActivity all = follow(AllCommentActivity.class);
        // System.nanoTime makes the text differ from any earlier comment's, so only the one sent
        // here can match.
        String text = "开场白很有用 " + System.nanoTime();
        type(all, R.id.etSend, text);
        click(all, R.id.tvSend);
        RecyclerView list = all.findViewById(R.id.rvBase);
        // The new comment is expected at index 0, the top of the list.
        waitFor(() -> contents(list).size() > 0 && contents(list).get(0).equals(text));
        TextView thumb = list.getChildAt(0).findViewById(R.id.tvThumb);
        assertEquals("赞 0", thumb.getText().toString());
        tap(thumb);
        waitFor(() -> "赞 1".equals(thumb.getText().toString()));
        tap(thumb);
        waitFor(() -> "赞 0".equals(thumb.getText().toString()));

        String kept = "第二条评论 " + System.nanoTime();
        click(all, R.id.tvEdit);
        // tvEdit is expected to reopen the input empty, since the earlier send cleared it.
        assertEquals("", ((TextView) all.findViewById(R.id.etSend)).getText().toString());   // the sent text is gone
        type(all, R.id.etSend, kept);
        click(all, R.id.tvSend);
        waitFor(() -> contents(list).indexOf(kept) == 0);
        // row returns getChildAt(-1), which is null, when the text is not on screen, so this tap
        // needs the first comment to still be visible or it throws a NullPointerException.
        tap(row(list, text).findViewById(R.id.ivDelete));   // one's own comment
        waitFor(() -> !contents(list).contains(text));
        AllCommentActivity.launch(main, "11");
        RecyclerView again = follow(AllCommentActivity.class).findViewById(R.id.rvBase);
        waitFor(() -> contents(again).contains(kept));
        assertFalse(contents(again).contains(text));
    }

    /** A18: the replies to a comment; each reply sent from there lands under that comment; a deleted one stays gone. */
    @Test
    public void replyToAComment() throws Exception {
        MainActivity main = login(newAccount(), PASSWORD);
        AllCommentActivity.launch(main, "1");
        AllCommentActivity all = follow(AllCommentActivity.class);
        RecyclerView list = all.findViewById(R.id.rvBase);
        waitFor(() -> contents(list).contains("讲得很实用，已经开始用番茄工作法了。"));
        tap(row(list, "讲得很实用，已经开始用番茄工作法了。"));
        AllReplyActivity replies = follow(AllReplyActivity.class);
        RecyclerView replyList = replies.findViewById(R.id.rvBase);
        waitFor(() -> contents(replyList).contains("坚持下去就会看到效果。"));
        String first = "第一条回复 " + System.nanoTime(), second = "第二条回复 " + System.nanoTime();
        for (String reply : new String[]{first, second}) {
            click(replies, R.id.tvEdit);
            type(replies, R.id.etSend, reply);
            click(replies, R.id.tvSend);
            waitFor(() -> contents(replyList).contains(reply));
        }
        // The server's list proves the replies are attached to the right comment rather than only
        // shown on screen.
        JSONArray comments = post("Videos.getComments", "toId", "1", "ctype", "1").getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < comments.length(); i++) {
            JSONObject c = comments.getJSONObject(i);
            String under = c.getJSONArray("replay_commnets").toString();
            // For each top-level comment, holding both replies must equal being the target
            // comment: true for it, false for every other one.
            assertEquals(c.getString("comcontent").equals("讲得很实用，已经开始用番茄工作法了。"), under.contains(first) && under.contains(second));
            // Neither reply may appear as a top-level comment.
            assertTrue(!c.getString("comcontent").equals(first) && !c.getString("comcontent").equals(second));
        }

        tap(row(replyList, first).findViewById(R.id.ivDelete));   // one's own reply
        waitFor(() -> !contents(replyList).contains(first));
        // Tapping the comment again in the still-open list opens a new reply screen loaded afresh.
        tap(row(list, "讲得很实用，已经开始用番茄工作法了。"));
        RecyclerView again = follow(AllReplyActivity.class).findViewById(R.id.rvBase);
        waitFor(() -> contents(again).contains(second));
        assertFalse(contents(again).contains(first));
    }

    /** The texts of the rows on screen. */
    private static List<String> contents(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText().toString());
        }
        return texts;
    }

    private static View row(RecyclerView list, String content) {
        return list.getChildAt(contents(list).indexOf(content));
    }
}
