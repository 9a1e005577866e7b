/*
 * Drives the settings screen as a new, logged-in user and checks where each entry leads. Each row
 * is tapped in turn, and the intent the screen started next is compared with the expected target
 * class or with a link kept in SharedPref. The config links must already be stored before the
 * screen is built, because both the screen and the assertions read them from there. Logging out is
 * expected to open the login screen and leave the stored user id empty.
 */
package com.belvevio.xingye.ui.mine.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.ChangePasswordActivity;
import com.belvevio.xingye.activity.FeedbackActivity;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreActivityTest extends AppTest {

    /** The settings screen opens the password change, feedback, the agreement and about pages, and logs out. */
    @Test
    public void settingsOpenWhatTheyList() {
        ConfigInfo.getConfigInfo();   // as the start screen does
        // The test goes on only once the about link is stored, so the screen and the later
        // comparisons read the same non-empty links.
        waitFor(() -> !SharedPref.getSysString("aboutme").isEmpty());
        login(newAccount(), PASSWORD);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more, R.id.tvPassword);
        follow(ChangePasswordActivity.class);
        click(more, R.id.tvFeedback);
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(more, R.id.tvAgreement);
        // For the agreement only the linkUrl extra is compared, not the started class.
        assertEquals(SharedPref.getSysString("regUrl"), nextStarted().getStringExtra("linkUrl"));
        click(more, R.id.tvAbout);
        Intent about = nextStarted();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(SharedPref.getSysString("aboutme"), about.getStringExtra("linkUrl"));
        click(more, R.id.btnLogout);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Logout leaves an empty string under USER_ID, not a missing value.
        assertEquals("", SharedPref.getString("USER_ID"));
    }
}
