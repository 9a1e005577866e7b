/*
 * Sets up a post with six likers through direct server calls, then opens the author's feed as a
 * seventh user. It checks the like strip and the likers screen that the strip leads to.
 */
package com.belvevio.xingye.activity;

import static com.belvevio.xingye.ui.contracts.personInfo.PersonFeedsFragmentTest.feeds;
import static com.belvevio.xingye.ui.contracts.personInfo.PersonFeedsFragmentTest.userId;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import org.junit.Test;

public class CommentDetailsActivityTest extends AppTest {

    /** B45: past five likers a post shows "…", which opens 点赞详情 with every liker. */
    @Test
    public void moreLikersOpenTheLikersList() throws Exception {
        String author = userId(newAccount());
        // The nanoTime suffix keeps the content unique.
        post("Circle.publishMessage", "userId", author, "ctype", "1", "classesId", "0", "useMoney", "", "content", "点赞" + System.nanoTime());
        // The author's newest post, at index 0, is taken as the one just published.
        String msgId = post("Circle.getMyCircle", "userId", author, "ctype", "1", "pubType", "1", "lastId", "0")
                .getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("msgId");
        // Six likes, each from its own new account, one more than the five faces the strip shows.
        for (int i = 0; i < 6; i++) post("Circle.thumbMessage", "userId", userId(newAccount()), "msgId", msgId);
        login(newAccount(), PASSWORD);
        ViewGroup likers = feeds(author).findViewById(R.id.ll_click_a_like);
        assertEquals(6, likers.getChildCount());
        // Child 5 is the trailing … item.
        likers.getChildAt(5).performClick();

        CommentDetailsActivity details = follow(CommentDetailsActivity.class);
        assertEquals("点赞详情", ((TextView) details.findViewById(R.id.tvTitle)).getText().toString());
        ListView list = details.findViewById(R.id.lv_help);
        // The list holds all six likers, not just the five shown in the strip.
        assertEquals(6, list.getAdapter().getCount());
    }
}
