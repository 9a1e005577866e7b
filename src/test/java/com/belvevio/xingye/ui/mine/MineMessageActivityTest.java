/*
 * Robolectric test of the conversation list. Account a sends a chat message to b. Then b logs in,
 * opens 消息 from the 我的 menu, finds one conversation marked read, and opens its chat. id logs in
 * through the server API to learn an account's user id, and texts collects every TextView text
 * under a view so a row can be checked.
 */
package com.belvevio.xingye.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.EncryptUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseConversationList;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MineMessageActivityTest extends AppTest {

    /** B42: 我的 → 消息 lists the conversations, all marked read; a row opens its chat. */
    @Test
    public void conversationsAreListedAndMarkedRead() {
        // Chat ids are the server user id with the prefix xy, so peer is the name under which b's
        // list shows a.
        String a = newAccount(), b = newAccount(), peer = "xy" + id(a);
        MainActivity main = login(a, PASSWORD);
        // the chat a profile's 发消息 opens
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(main, ChatActivity.class).putExtra("userId", "xy" + id(b))).setup().get();
        type(chat, R.id.etContent, "在吗？");
        click(chat, R.id.btnOk);

        // Logging in as b switches the chat client to b, whose unread count is then the one
        // message from a.
        main = login(b, PASSWORD);
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        TabLayout tabs = main.findViewById(R.id.tlMain);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        idle(20);
        tap(main.findViewById(R.id.rvMenus), "消息");
        MineMessageActivity messages = follow(MineMessageActivity.class);
        EaseConversationList list = messages.findViewById(R.id.eclMessage);
        List<String> row = texts(list.getAdapter().getView(0, null, list));
        assertEquals(1, list.getCount());
        assertTrue(row.contains(peer) && row.contains("在吗？"));
        // Opening the list marks each conversation read, so the unread count drops from 1 to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());

        // The list's click handler is called with a null view; position and id are 0 for the only
        // row.
        list.performItemClick(null, 0, 0);
        ChatActivity opened = follow(ChatActivity.class);
        idle(20);
        RecyclerView rows = opened.findViewById(R.id.rvBase);
        assertEquals("在吗？", ((TextView) rows.getChildAt(0).findViewById(R.id.tvContent)).getText().toString());
    }

    private static String id(String mobile) {
        // The login posts the md5 of the password and reads userId from data.info.
        return post("User.login", "mobile", mobile, "passwd", EncryptUtils.md5(PASSWORD))
                .optJSONObject("data").optJSONObject("info").optString("userId");
    }

    private static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first, so texts appear in layout order, each parent's before its
        // children's.
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return texts;
    }
}
