/*
 * Runs the circle-post detail screen end to end under Robolectric, against the backend that
 * post(...) calls. The first test publishes a post, has user 9001 comment on it, then comments,
 * replies, deletes a comment, shares and finally deletes the post. The second test covers two
 * cases: a comment sent while the list reloads, and a comment on a post deleted in the meantime.
 * The helpers at the end support both tests. rows reads the list's adapter data, confirm presses
 * the positive button of the latest dialog, and mine fetches this user's own posts.
 */
package com.belvevio.xingye.ui.we.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.we.WeTest;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CircleDetailActivityTest extends WeTest {

    /** B6: an own post's detail with its comments: comment, reply to another's comment, delete an own one, share, delete the post. */
    @Test
    public void readCommentReplyShareAndDelete() throws Exception {
        MainActivity main = start(newAccount());
        // Appending userId() makes the post text specific to this account, so both the lookup by
        // text and the share-text check pick out this post.
        String content = "求推荐管理类微课" + userId();
        post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "0", "content", content);
        // A fresh account has only this post, so the first entry of mine() is it.
        String msgId = mine().getJSONObject(0).optString("msgId");
        post("Circle.commentMessage", "userId", "9001", "msgId", msgId, "toUserId", "0", "content", "推荐《高效沟通》");
        tap(find(circle(main, 0), content), R.id.llCircle);
        CircleDetailActivity detail = follow(CircleDetailActivity.class);
        // Two rows means row 0 comes before the comments and row 1 is the comment from 9001. Each
        // later send or delete moves this count by one.
        waitFor(() -> rows(detail).size() == 2);

        click(detail, R.id.tvEdit);
        type(detail, R.id.etSend, "谢谢大家");
        click(detail, R.id.tvSend);
        waitFor(() -> rows(detail).size() == 3);
        // Row 1 is the comment from 9001, so tapping it turns the next send into a reply. That
        // reply lands as row 3, after this user's own comment in row 2, and its text is prefixed
        // with the other commenter's name.
        tap(row(detail.findViewById(R.id.rvBase), 1), R.id.llBase);
        type(detail, R.id.etSend, "谢谢老师");
        click(detail, R.id.tvSend);
        waitFor(() -> rows(detail).size() == 4);
        assertEquals("回复王老师：谢谢老师", ((TextView) row(detail.findViewById(R.id.rvBase), 3).findViewById(R.id.tvContent)).getText().toString());

        // Row 2 is this user's first comment. Deleting it leaves 3 rows, and the server keeps 2
        // comments: the one from 9001 and the reply.
        tap(row(detail.findViewById(R.id.rvBase), 2), R.id.llBase);
        confirm();
        waitFor(() -> rows(detail).size() == 3);
        assertEquals(2, post("Circle.getMessageComments", "userId", userId(), "msgId", msgId).optJSONObject("data").optJSONArray("list").length());

        click(detail, R.id.ivShare);
        // The started intent carries the actual share intent in EXTRA_INTENT. Its text must hold
        // both the post content and a msgId= part with this post's id.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(content));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("msgId=" + msgId));

        click(detail, R.id.ivTitleButton);
        confirm();
        // Deleting the post closes the screen, and an empty mine() confirms the server dropped it.
        waitFor(detail::isFinishing);
        assertEquals(0, mine().length());
    }

    /** A comment sent while the list is scrolled: the list reloads whole; a comment on a post deleted meanwhile says it failed. */
    @Test
    public void commentWhileScrolledAndOnADeletedPost() throws Exception {
        login(newAccount(), PASSWORD);
        post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "0", "content", "长长的讨论");
        String msgId = mine().getJSONObject(0).optString("msgId");
        // Twelve comments plus row 0 give the 13 rows awaited below, which is enough rows for the
        // list to scroll.
        for (int i = 1; i <= 12; i++) post("Circle.commentMessage", "userId", "9001", "msgId", msgId, "toUserId", "0", "content", "第" + i + "条");
        // The screen is opened directly, with the post id in the "id" extra, so no circle list is
        // involved.
        CircleDetailActivity detail = Robolectric.buildActivity(CircleDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CircleDetailActivity.class).putExtra("id", msgId)).setup().get();
        waitFor(() -> rows(detail).size() == 13);
        click(detail, R.id.tvEdit);
        type(detail, R.id.etSend, "补充一句");
        // The click is made without the helper, so the main looper can be stepped one task at a
        // time until the adapter data is empty. The scroll then happens in the middle of the
        // reload.
        detail.findViewById(R.id.tvSend).performClick();
        while (!rows(detail).isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask(); // reloading, nothing back yet
        ((RecyclerView) detail.findViewById(R.id.rvBase)).scrollBy(0, 500);
        // 13 rows plus the new comment make 14; the whole list must still come back after
        // scrolling an empty list.
        waitFor(() -> rows(detail).size() == 14);

        // The post is deleted on the backend while the screen stays open, so the next send has to
        // end with the 评论失败 toast.
        post("Circle.deleteMessage", "userId", userId(), "msgId", msgId);
        click(detail, R.id.tvEdit);
        type(detail, R.id.etSend, "还在吗");
        click(detail, R.id.tvSend);
        waitFor(() -> "评论失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reading the adapter's data instead of laid-out children makes the counts include rows that
     * are off screen.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> rows(CircleDetailActivity detail) {
        return ((BaseRvAdapter<Object>) ((RecyclerView) detail.findViewById(R.id.rvBase)).getAdapter()).getData();
    }

    /**
     * The latest dialog must be a MaterialDialog, or the cast fails. Pressing its positive button
     * is followed by idle(20) before the caller moves on.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle(20);
    }

    /**
     * A response without a list counts as no posts, which is how the last check in the first test
     * reads 0 after the delete.
     */
    private static org.json.JSONArray mine() {
        org.json.JSONArray list = post("Circle.getMyCircle", "userId", userId(), "ctype", "0", "isClass", "1", "friendId", "", "lastId", "")
                .optJSONObject("data").optJSONArray("list");
        return list == null ? new org.json.JSONArray() : list;
    }
}
