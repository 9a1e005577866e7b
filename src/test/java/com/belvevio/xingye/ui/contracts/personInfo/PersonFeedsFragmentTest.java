/*
 * Runs the dynamics list on another user's profile against the server: one new account publishes a
 * post, then a second account logs in and acts on it through the list's first row. Each like,
 * unlike and comment is checked in the row's views and in the server's copy read back through
 * old(). old() queries with the USER_ID held in SharedPref, so the viewer must log in before feeds
 * and old are used. feeds and userId are public static helpers.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.EncryptUtils;
import com.belvevio.xingye.utils.SharedPref;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PersonFeedsFragmentTest extends AppTest {

    /** B45: on someone's dynamics a user likes a post (and takes it back), comments on it and shares it. */
    @Test
    public void likeCommentAndShareADynamic() throws Exception {
        // nanoTime makes the text unique per run, so the first row can be matched to this post by
        // exact text.
        String author = userId(newAccount()), content = "动态" + System.nanoTime();
        // The post is published straight through the API as the author, not through the UI.
        post("Circle.publishMessage", "userId", author, "ctype", "1", "classesId", "0", "useMoney", "", "content", content);
        // This login makes the second account the SharedPref USER_ID, so every action below is
        // made as this viewer.
        login(newAccount(), PASSWORD);
        View row = feeds(author);
        assertEquals(content, ((TextView) row.findViewById(R.id.tv_text)).getText().toString());

        // The same checkbox toggles the like: the first click adds one liker and one thumbs entry,
        // the second removes both.
        row.findViewById(R.id.cb_zambia).performClick();
        ViewGroup likers = row.findViewById(R.id.ll_click_a_like);
        waitFor(() -> likers.getChildCount() == 1);
        assertEquals(SharedPref.getString("USER_ID"), old(author).getJSONArray("thumbs").getJSONObject(0).getString("userId"));
        row.findViewById(R.id.cb_zambia).performClick();
        waitFor(() -> likers.getChildCount() == 0);
        assertEquals(0, old(author).getJSONArray("thumbs").length());

        row.findViewById(R.id.iv_reply).performClick();
        EditText box = popup().findViewById(R.id.et_comment);
        box.setText("写得好");
        // Sending comes from the keyboard's send action on the popup's field.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> old(author).optJSONArray("comments").length() == 1);
        assertEquals("写得好", old(author).getJSONArray("comments").getJSONObject(0).getString("content"));

        row.findViewById(R.id.iv_share).performClick();
        popup().findViewById(R.id.iv_we_chat).performClick();
        // The share tap starts a chooser; the real share intent travels inside it under
        // EXTRA_INTENT and its text must contain the post.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(content));
    }

    /** The first row of the author's dynamics, as a logged-in user sees them on the author's profile. */
    public static View feeds(String author) {
        // Static state, set before the fragment is added so the list it loads belongs to this
        // author; it stays set afterwards.
        PersonActivity.userId = author;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonFeedsFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_dynamic);
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    public static String userId(String mobile) throws Exception {
        return post("User.login", "mobile", mobile, "passwd", EncryptUtils.md5(PASSWORD)).getJSONObject("data").getJSONObject("info").getString("userId");
    }

    /** The author's latest post as the old list reads it. */
    private static JSONObject old(String author) {
        try {
            // Takes item 0 of the author's list from lastId 0, which is this test's post only
            // while the author has posted nothing newer.
            return post("Circle.getMyCircle", "userId", SharedPref.getString("USER_ID"), "friendId", author, "ctype", "1", "pubType", "1",
                    "lastId", "0").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        } catch (Exception e) {
            // Checked exceptions become AssertionError so old() can be called inside waitFor
            // lambdas.
            throw new AssertionError(e);
        }
    }

    private static View popup() {
        // Robolectric's most recent popup; the reply and share popups are each read right after
        // being opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
