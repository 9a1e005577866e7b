/*
 * Seeds the server directly with two posts that share a unique keyword: a help request with label
 * 601 and reward 8, and an ordinary dynamic. It also adds seven likes on the help request. The
 * first test searches in help-request mode and checks that only the help request matches, that its
 * like strip is capped, and that the filter drawer's tags hide and restore it. The second test
 * searches for an existing post in dynamic mode and checks its single picture's height. `find`
 * waits for the first page before searching, and `texts` collects the tv_text of each shown row.
 */
package com.belvevio.xingye.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.EncryptUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends AppTest {

    /** B44: help requests found by keyword, then narrowed by a tag of the filter drawer. */
    @Test
    public void searchFindsHelpRequestsByKeywordAndTag() throws Exception {
        // Logs the author in by API call; the password is sent as its MD5 hash.
        String author = post("User.login", "mobile", newAccount(), "passwd", EncryptUtils.md5(PASSWORD))
                .getJSONObject("data").getJSONObject("info").getString("userId");
        String key = "求助" + System.nanoTime();
        publish(author, "2", "601", key + "找工作");
        publish(author, "1", "", key + "心得");
        // Index 0 of the keyword search is taken as the help request's id.
        String msgId = post("Circle.getMessages", "userId", author, "classesId", "0", "ctype", "2", "labelId", "0", "keyWord", key,
                "lastId", "0").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("msgId");
        for (int i = 0; i < 7; i++) { // seven likes: five faces and one "..."
            String fan = post("User.login", "mobile", newAccount(), "passwd", EncryptUtils.md5(PASSWORD)).getJSONObject("data").getJSONObject("info").getString("userId");
            post("Circle.thumbMessage", "userId", fan, "msgId", msgId);
        }
        // The viewer is yet another new account.
        login(newAccount(), PASSWORD);
        // Mode "2", the same ctype as the help request.
        SearchActivity search = open("2");
        RecyclerView list = search.findViewById(R.id.rv_dynamic);
        find(search, key);
        // Only the help request appears, not the dynamic with the same keyword.
        waitFor(() -> texts(list).equals(List.of(key + "找工作")));
        assertEquals(6, ((ViewGroup) list.getChildAt(0).findViewById(R.id.ll_click_a_like)).getChildCount());

        click(search, R.id.tv_filter);
        AdapterView<?> tags = search.findViewById(R.id.gv_condition);
        // The drawer's tags load asynchronously; four must be present before position 1 is tapped.
        waitFor(() -> tags.getAdapter().getCount() == 4);
        // Picking the tag at position 1 must drop the post tagged 601 from the list.
        tags.performItemClick(null, 1, 1);
        waitFor(() -> !texts(list).contains(key + "找工作"));
        // Position 0 brings the post back.
        tags.performItemClick(null, 0, 0);
        waitFor(() -> texts(list).contains(key + "找工作"));
    }

    /** An ordinary post with one picture shows it at the size its address carries, with its likes row. */
    @Test
    public void lonePictureIsShownAtItsSize() {
        login(newAccount(), PASSWORD);
        SearchActivity search = open("1");
        RecyclerView list = search.findViewById(R.id.rv_dynamic);
        // The text of a post already on the server.
        find(search, "坚持每天学习一节微课");
        // Exactly one row must match.
        waitFor(() -> texts(list).size() == 1);
        View row = list.getChildAt(0);
        assertEquals("学员小李", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        GridView pictures = row.findViewById(R.id.gv_item_gv);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        waitFor(() -> pictures.getChildCount() == 1);
        // 48 is the height the row must take from the picture's address.
        assertEquals(48, pictures.getChildAt(0).findViewById(R.id.iv_user_photo).getLayoutParams().height);
    }

    /** Waits for the first page, then searches for the keyword. */
    private static void find(SearchActivity search, String keyWord) {
        RecyclerView list = search.findViewById(R.id.rv_dynamic);
        // The first page must be on screen before searching, so a late first page cannot replace
        // the search results.
        waitFor(() -> !texts(list).isEmpty());
        click(search, R.id.iv_search);
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyWord);
        // Acts as the keyboard's search key, which starts the query.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchActivity open(String ctype) {
        return Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("ctype", ctype)).setup().get();
    }

    /** What the old composer sends: ctype 2 a help request with a reward and a help tag, ctype 1 a dynamic. */
    private static void publish(String userId, String ctype, String labelId, String content) {
        // The reward 8 goes only with ctype 2, an empty reward otherwise; the location fields are
        // sent empty.
        post("Circle.publishMessage", "userId", userId, "ctype", ctype, "classesId", "0", "useMoney", ctype.equals("2") ? "8" : "",
                "labelId", labelId, "content", content, "address", "", "longitude", "", "latitude", "");
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_text);
            // Children without tv_text are skipped.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }
}
