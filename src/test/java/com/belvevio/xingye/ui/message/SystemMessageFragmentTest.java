package com.belvevio.xingye.ui.message;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SystemMessageFragmentTest extends AppTest {

    /** B42: the system messages of App.getMessageList (the operator's; no user id is sent). No screen of the app adds this fragment, so a bare host shows it. */
    @Test
    public void systemMessagesAreListed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SystemMessageFragment messages = SystemMessageFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        RecyclerView list = messages.getView().findViewById(R.id.rvBase);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idle(20);
        assertEquals("欢迎加入", ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Leaving before the messages have come: the late answer has no views left to update. */
    @Test
    public void leavingBeforeTheAnswer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SystemMessageFragment messages = SystemMessageFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        RecyclerView list = messages.getView().findViewById(R.id.rvBase);
        host.getSupportFragmentManager().beginTransaction().remove(messages).commitNow();
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        idle(200);
    }
}
