/*
 * Checks the site detail flow from the site list. A new plain account gets an upgrade dialog and
 * no screen starts. An account passed through member(..., 2) reaches the detail screen, where the
 * web page, the phone and message buttons and the booking dialog are checked. The second test
 * builds the screen with the network down, so no detail arrives and the order button must show no
 * booking. The finally block restores the network for later tests.
 */
package com.belvevio.xingye.ui.liancheng;

import static com.belvevio.xingye.fragment.LianchengFragmentTest.dialogText;
import static com.belvevio.xingye.fragment.LianchengFragmentTest.openSites;
import static com.belvevio.xingye.fragment.LianchengFragmentTest.tapSite;
import static com.belvevio.xingye.ui.share.share.ShareCentreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LianchengDetailActivityTest extends AppTest {

    /** A29: behind the grade-2 gate, a site's page, call and chat with its owner; booking three days asks for payment. */
    @Test
    public void siteDetailCallChatAndBooking() {
        RecyclerView rows = openSites(newAccount()).getView().findViewById(R.id.rvLancheng);
        waitFor(() -> texts(rows, R.id.tvName).contains("国贸联合办公工位"));
        tapSite(rows, "国贸联合办公工位");
        assertEquals("需要升级vip2", dialogText());
        // The dialog replaces navigation: nothing may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RecyclerView memberRows = openSites(member(newAccount(), 2)).getView().findViewById(R.id.rvLancheng);
        waitFor(() -> texts(memberRows, R.id.tvName).contains("国贸联合办公工位"));
        tapSite(memberRows, "国贸联合办公工位");
        LianchengDetailActivity site = follow(LianchengDetailActivity.class);
        waitFor(() -> "国贸联合办公工位".contentEquals(((TextView) site.findViewById(R.id.tvTitle)).getText()));
        assertEquals("http://api.example/site2.html", shadowOf((WebView) site.findViewById(R.id.wvMain)).getLastLoadedUrl());

        click(site, R.id.flPhone);
        // The phone button starts an intent whose data is a tel URI for the owner's number.
        assertEquals("tel:13800000002", nextStarted().getDataString());
        click(site, R.id.flMsg);
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The message button opens the chat screen addressed to the owner by userId extra.
        assertEquals("xy9002", chat.getStringExtra("userId"));

        click(site, R.id.btnOrder);
        // The end date is set to today plus two days, three days counting both ends, through the
        // picker's inner DatePicker.
        click(site, R.id.tvEndDate);
        idle(1000);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 2);
        ((DatePicker) ((WheelDatePicker) site.findViewById(R.id.datePicker)).getChildAt(0))
                .updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        click(site, R.id.btnOk);
        idle(1000);
        type(site, R.id.etNote, "周会使用");
        click(site, R.id.btnDialogOrder);
        // A new account has too little balance, so the generated order asks for 240.00 to be paid
        // after a top-up.
        assertEquals("预约订单已生成，待支付240.00学币：学币余额不足，请先充值", dialogText());
    }

    /** Before the site's detail has come (here the network is down) the order button has no booking to show. */
    @Test
    public void orderWaitsForTheDetail() {
        // The network goes down before the screen is built, so its detail request cannot succeed.
        network(false);
        try {
            LianchengDetailActivity site = Robolectric.buildActivity(LianchengDetailActivity.class,
                    new Intent().putExtra("id", "2").putExtra("linkUrl", "http://api.example/site2.html")).setup().get();
            click(site, R.id.btnOrder);
            // Null means the booking dialog's views were never shown.
            assertNull(site.findViewById(R.id.btnDialogOrder));
        } finally {
            // Runs even if an assertion fails, so later tests get the network back.
            network(true);
        }
    }
}
