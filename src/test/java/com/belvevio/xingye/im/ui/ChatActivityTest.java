/*
 * Checks one-to-one chat across two accounts. Account a opens b's profile, sends a text from the
 * chat it opens, and sees that text as the chat's only row. Then b logs in, the IM client's unread
 * total is 1, and opening the chat from a's profile shows the text and brings the total to 0. The
 * order matters: the unread count is read before b's chat is opened, because opening it is what
 * clears the count.
 */
package com.belvevio.xingye.im.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.EncryptUtils;
import com.hyphenate.chat.EMClient;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ChatActivityTest extends AppTest {

    /** B15: a message sent from a profile's chat shows in the other account's conversation, unread until opened. */
    @Test
    public void messageReachesTheOtherAccount() {
        String a = newAccount(), b = newAccount();
        ChatActivity chat = chatFromProfile(login(a, PASSWORD), b);
        type(chat, R.id.etContent, "你好，一起学习吧");
        click(chat, R.id.btnOk);
        assertEquals(List.of("你好，一起学习吧"), contents(chat));

        MainActivity main = login(b, PASSWORD);
        // the count the unread badge of the main screen shows
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMsgsCount());
        assertEquals(List.of("你好，一起学习吧"), contents(chatFromProfile(main, a)));
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());
    }

    /** The profile's 发消息 command, once the profile has loaded. */
    private static ChatActivity chatFromProfile(Activity from, String mobile) {
        // The user id comes from a fresh User.login answer for that mobile, using the MD5 of the
        // shared password; optJSONObject returns null for a missing key, so a failed login ends in
        // a NullPointerException here rather than a wrong profile.
        PersonActivity.launch(from, post("User.login", "mobile", mobile, "passwd", EncryptUtils.md5(PASSWORD))
                .optJSONObject("data").optJSONObject("info").optString("userId"));
        PersonActivity person = follow(PersonActivity.class);
        // The command row is tapped only after the name has text, so the profile's data has
        // arrived before 发消息 is used.
        waitFor(() -> ((TextView) person.findViewById(R.id.tvName)).length() > 0);
        click(person, R.id.llCmdRight);
        return follow(ChatActivity.class);
    }

    /** The texts of the chat's rows. */
    public static List<String> contents(ChatActivity chat) {
        idle(20);
        RecyclerView list = chat.findViewById(R.id.rvBase);
        List<String> contents = new ArrayList<>();
        // Only rows currently laid out as children are read, so a long conversation would yield
        // just its visible part.
        for (int i = 0; i < list.getChildCount(); i++) {
            contents.add(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText().toString());
        }
        return contents;
    }
}
