package com.belvevio.xingye.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.utils.SharedPref;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    /** A8: the four tabs; while a chat is open, the messages still unread elsewhere show on 我的. */
    @Test
    public void unreadChatsShowOnMine() {
        String mobile = newAccount();
        ConfigInfo.getConfigInfo(); // as the splash screen does: the server's config shows WE+
        waitFor(() -> "0".equals(SharedPref.getSysString("isAndroidChecking")));
        MainActivity main = login(mobile, PASSWORD);
        assertEquals("[微课, WE+, 共享, 我的]", titles(main).toString());
        String me = SharedPref.getString("imId");
        receive(me, "xy9001", "你好");
        receive(me, "xy9002", "在吗？");
        receive(me, "xy9002", "明天上课");
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "xy9001")).setup();
        idle(100);
        TextView badge = tab(main, 3).findViewById(R.id.tvMessage);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
    }

    /** Messages that wait for an account come once it has logged in: the main screen's 我的 and its 消息 row count them. */
    @Test
    public void waitingMessagesShowAfterLogin() {
        String mobile = newAccount();
        login(mobile, PASSWORD);
        String me = SharedPref.getString("imId");
        EMClient.getInstance().login("xy9001", "", CALLBACK);   // the teacher, on another phone
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", me));
        MainActivity main = login(mobile, PASSWORD);
        TextView badge = tab(main, 2).findViewById(R.id.tvMessage);
        waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        ((TabLayout) main.findViewById(R.id.tlMain)).getTabAt(2).select();
        idle(20);
        RecyclerView menus = main.findViewById(R.id.rvMenus);
        TextView row = menus.getChildAt(0).findViewById(R.id.tvMessage);   // 消息, the first row
        assertEquals("消息", ((TextView) menus.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("1", row.getText().toString());
    }

    /** Before the config says otherwise (isAndroidChecking "1"), WE+ is hidden and the badge still sits on 我的. */
    @Test
    public void badgeStaysOnMineWithoutWePlus() {
        String mobile = newAccount();
        MainActivity main = login(mobile, PASSWORD);
        assertEquals("[微课, 共享, 我的]", titles(main).toString());
        receive(SharedPref.getString("imId"), "xy9001", "你好");
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "xy9002")).setup();
        idle(100);
        assertEquals("1", ((TextView) tab(main, 2).findViewById(R.id.tvMessage)).getText().toString());
    }

    /** Another IM account sends a text to `me`; the IM stand-in then signs `me` in again. */
    private static void receive(String me, String from, String text) {
        EMClient.getInstance().login(from, "", CALLBACK);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, me));
        EMClient.getInstance().login(me, "", CALLBACK);
    }

    private static View tab(MainActivity main, int index) {
        return ((TabLayout) main.findViewById(R.id.tlMain)).getTabAt(index).getCustomView();
    }

    private static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((TabLayout) main.findViewById(R.id.tlMain)).getTabCount(); i++) {
            titles.add(((TextView) tab(main, i).findViewById(R.id.tvTab)).getText().toString());
        }
        return titles;
    }

    private static final EMCallBack CALLBACK = new EMCallBack() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };
}
