/*
 * Robolectric tests of the level screen. openLevels builds LevelActivity and waits for its three
 * rows, with row 1 being the VIP level. One test loads the config so the sales number is stored,
 * grants CALL_PHONE, and follows the contact button through its confirm dialog to a call intent.
 * The other takes the dialog's neutral button to buy, then checks on the server that one order is
 * listed and the grade is still 0.
 */
package com.belvevio.xingye.ui.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LevelActivityTest extends AppTest {

    /** B25: the levels are listed, and asking to upgrade dials the sales number of the config. */
    @Test
    public void levelsAndCallToUpgrade() {
        login(newAccount(), PASSWORD);
        ConfigInfo.getConfigInfo();   // as the start screen does
        // The call's number comes from userBuyTel, so the test waits until the asynchronously
        // loaded config has stored it.
        waitFor(() -> !SharedPref.getString("userBuyTel").isEmpty());
        // ACTION_CALL requires CALL_PHONE, so the permission is granted before the screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView levels = openLevels();
        assertEquals("VIP学员", ((TextView) levels.getChildAt(1).findViewById(R.id.tvLevel)).getText().toString());

        levels.getChildAt(1).findViewById(R.id.btnContact).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Idling lets the click's work run before the started intent is read.
        idle(50);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + SharedPref.getString("userBuyTel"), call.getDataString());
    }

    /** Buying a level places an order that stays unpaid: the pay dialog shows and the grade stays 0. */
    @Test
    public void buyingALevelStaysUnpaid() throws Exception {
        login(newAccount(), PASSWORD);
        RecyclerView levels = openLevels();
        levels.getChildAt(1).findViewById(R.id.btnContact).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The neutral button of the same dialog buys the level, where the positive button dials in
        // the first test.
        confirm.getActionButton(DialogAction.NEUTRAL).performClick();
        // The purchase ends in a second dialog whose positive button reads 去充值. It is polled for
        // because the order is placed over the network.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && "去充值".equals(
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).getText().toString()));
        String me = SharedPref.getString("USER_ID");
        // The order list with type 2 must total exactly one, the order just placed.
        assertEquals(1, post("Pinnc.getOrderList", "userId", me, "type", "2", "pageIndex", "1", "pageSize", "10")
                .getJSONObject("data").getJSONObject("list").getInt("total"));
        // The grade is compared as the string "0", so a granted level would fail the check.
        assertEquals("0", post("User.getBaseInfo", "userId", me).getJSONObject("data").getJSONObject("info").getString("grade"));
    }

    private static RecyclerView openLevels() {
        LevelActivity screen = Robolectric.buildActivity(LevelActivity.class).setup().get();
        RecyclerView levels = screen.findViewById(R.id.rvLevel);
        // Exactly three rows are awaited, so the children read by index are bound before use.
        waitFor(() -> levels.getChildCount() == 3);
        return levels;
    }
}
