/*
 * Robolectric tests of the profile screen and its edit screen. Each test logs in a new account and
 * drives the UI through clicks, dialogs and started intents. It then checks the server's copy of
 * the profile through profile(), which posts User.getBaseInfo and returns data.info. Picked and
 * cropped images are fed back with answer, network(false) makes requests fail, and text reads a
 * TextView on a screen.
 */
package com.belvevio.xingye.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.SharedPref;
import java.io.InputStream;
import java.net.URL;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineInfoActivityTest extends AppTest {

    /** B20: the avatar from the album, cropped, is uploaded and shown back from its URL. */
    @Test
    public void changeAvatarFromTheAlbum() throws Exception {
        login(newAccount(), PASSWORD);
        device();
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        String before = SharedPref.getString("avatar");
        click(info, R.id.ivAvatar);
        ListView choices = find(info.getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getChildAt(1), 1, 1);   // 相册, under the title row
        Intent pick = nextStarted();
        // The picture is returned as the pick result, after which the screen starts a crop. The
        // crop result carries the same picture.
        answer(info, pick, PICTURE);
        Intent crop = nextStarted();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        answer(info, crop, PICTURE);

        // waitFor polls until the stored avatar differs from the value read before the flow began.
        waitFor(() -> !SharedPref.getString("avatar").equals(before));
        // The stored URL must equal the server's photo field, and fetching it must yield at least
        // one byte.
        assertEquals(SharedPref.getString("avatar"), profile().getString("photo"));
        try (InputStream in = new URL(SharedPref.getString("avatar")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** B21: nickname, signature, title and e-mail are edited one by one; an empty field is refused. */
    @Test
    public void editNicknameSignatureTitleAndEmail() throws Exception {
        login(newAccount(), PASSWORD);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        int[] rows = {R.id.rlNick, R.id.rlSign, R.id.rlTitle, R.id.tvMail};
        String[] values = {"小明", "学而时习之", "工程师", "xm@example.com"};
        for (int i = 0; i < rows.length; i++) {
            click(info, rows[i]);
            // Each of the four rows opens a MineInfoEditActivity, which follow returns.
            MineInfoEditActivity edit = follow(MineInfoEditActivity.class);
            // Each field is first saved empty, which must raise the blank-input toast. It is then
            // saved with its value, and the loop waits for the screen to finish before opening the
            // next row.
            type(edit, R.id.etChange, "");
            click(edit, R.id.btnOk);
            assertEquals(edit.getString(R.string.mine_info_input_blank), ShadowToast.getTextOfLatestToast());
            type(edit, R.id.etChange, values[i]);
            click(edit, R.id.btnOk);
            waitFor(edit::isFinishing);
        }
        JSONObject p = profile();
        assertEquals("小明 学而时习之 工程师 xm@example.com",
                p.getString("nickname") + " " + p.getString("personalSign") + " " + p.getString("title") + " " + p.getString("email"));
        // The e-mail row saves through User.setMoreInfo. Each of the four services must have been
        // called over https, and the service name is the failure message.
        for (String service : new String[] {"User.setNickname", "User.setPersonalSign", "User.setTitle", "User.setMoreInfo"}) {
            assertEquals(service, "https", scheme(service));
        }
    }

    /** A change that the network loses is reported, and the screen stays for another try. */
    @Test
    public void aLostChangeIsReported() {
        login(newAccount(), PASSWORD);
        // The edit screen is built directly with type "nick", the extra the nickname row would
        // pass.
        MineInfoEditActivity edit = Robolectric.buildActivity(MineInfoEditActivity.class, new Intent().putExtra("type", "nick")).setup().get();
        type(edit, R.id.etChange, "小明");
        // network(true) sits in finally so a timed-out wait does not leave later tests offline.
        network(false);
        try {
            click(edit, R.id.btnOk);
            waitFor(() -> ShadowToast.showedToast(edit.getString(R.string.mine_info_save_failed)));
        } finally {
            network(true);
        }
        // A failed save must not finish the screen, so the typed value stays for another try.
        assertFalse(edit.isFinishing());
    }

    /** B22 and B23: sex from its dialog, area typed in its dialog. */
    @Test
    public void changeSexAndArea() throws Exception {
        login(newAccount(), PASSWORD);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        click(info, R.id.rlSex);
        ListView choices = find(info.getWindow().getDecorView(), ListView.class);
        // Sex is saved on the item click alone, with no confirm button; waitFor polls until the
        // label shows it.
        choices.performItemClick(choices.getChildAt(2), 2, 2);   // 女
        waitFor(() -> "女".equals(text(info, R.id.tvSex)));

        click(info, R.id.rlArea);
        // The latest dialog is read straight after the click, so the area dialog must be shown
        // synchronously. It is a MaterialDialog with an input field.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("上海");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "上海".equals(text(info, R.id.tvArea)));
        // profile() is called twice here, making two separate requests, and both must show the
        // saved values.
        assertEquals("女 上海", profile().getString("sex") + " " + profile().getString("areaName"));
    }

    /** B26: log out goes back to the login screen with the user's data cleared. */
    @Test
    public void logOut() {
        login(newAccount(), PASSWORD);
        MineInfoActivity info = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // This confirms login stored an id, so the empty value after logout shows it was cleared.
        assertNotEquals("", SharedPref.getString("USER_ID"));
        click(info, R.id.btnLogout);
        // No waitFor is used: LoginActivity must be started, and the id and nickname must be empty
        // strings, directly after the click.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", SharedPref.getString("USER_ID"));
        assertEquals("", SharedPref.getString("nickname"));
    }

    private static JSONObject profile() throws Exception {
        // getJSONObject throws if data or info is absent, which fails the calling test.
        return post("User.getBaseInfo", "userId", SharedPref.getString("USER_ID")).getJSONObject("data").getJSONObject("info");
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
