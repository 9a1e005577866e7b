/*
 * Drives the login and password-reset screens under Robolectric against a server, using the
 * AppTest helpers. Each test builds its screens, types into and clicks views by id, and waits for
 * a toast or a SharedPref value before it asserts. Started screens are read back as intents, so a
 * null means nothing was opened. The reset test hands the reset screen's result back to the login
 * screen itself.
 */
package com.belvevio.xingye.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.belvevio.xingye.activity.ConfigSecretActivity;
import com.belvevio.xingye.activity.WebActivity;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.MainActivity;

import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import com.hyphenate.chat.EMClient;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** A3: mobile and password with the agreement ticked open the main screen, store the user and sign in to IM. */
    @Test
    public void loginOpensMainScreen() {
        String mobile = newAccount();
        // The login is expected to end on the main screen; the lines after it check the stored
        // grade and that the IM client's current user equals the stored imId.
        login(mobile, PASSWORD);
        assertEquals("https", scheme("User.login"));
        assertEquals("0", SharedPref.getString("grade"));
        assertEquals(SharedPref.getString("imId"), EMClient.getInstance().getCurrentUser());
    }

    /** An unticked agreement box stops the login; a wrong password is refused with the server's message. */
    @Test
    public void loginIsRefusedWithoutAgreementOrWithAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etAccount, STUDENT);
        type(login, R.id.etPassword, PASSWORD);
        // The agreement box starts unticked, so this click only raises the please-agree toast.
        click(login, R.id.btnLogin);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_please_agree),
                ShadowToast.getTextOfLatestToast());
        // Ticking the box lets the second attempt reach the server, whose refusal text is awaited
        // below.
        click(login, R.id.ivBox);
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.btnLogin);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started and USER_ID still reads as an empty string, so the refused login
        // stored no user.
        assertNull(shadowOfStarted());
        assertEquals("", SharedPref.getString("USER_ID"));
    }

    /** A4: the agreement link opens the web screen on the config's regUrl, served by the server. */
    @Test
    public void agreementOpensTheConfiguredPage() {
        ConfigInfo.getConfigInfo();
        // regUrl must be stored before the link is clicked, because the web screen's loaded URL is
        // compared with it.
        waitFor(() -> !SharedPref.getSysString("regUrl").isEmpty());
        assertEquals("https", scheme("App.getInitConfig"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvAgreement);
        WebActivity web = follow(WebActivity.class);
        assertEquals(SharedPref.getSysString("regUrl"),
                shadowOf((WebView) web.findViewById(R.id.wvMain)).getLastLoadedUrl());
    }

    /** A5: forgot password: SMS code, new password, back to login filled in, and that login goes through. */
    @Test
    public void resetPasswordThenLogIn() {
        String mobile = newAccount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ivBox);
        click(login, R.id.tv_forget_assert);
        // The request intent is kept so the result at the end can be delivered against it.
        Intent request = nextStarted();
        ConfigSecretActivity reset = Robolectric.buildActivity(ConfigSecretActivity.class, request).setup().get();
        type(reset, R.id.etAccount, mobile);
        click(reset, R.id.btnGetCaptcha);
        waitFor(() -> smsCode(mobile) != null);
        // The first code always differs from the real one: if the server's code is 0000 the test
        // types 1111, otherwise 0000, so the first finish must fail.
        type(reset, R.id.etCaptcha, "0000".equals(smsCode(mobile)) ? "1111" : "0000");
        type(reset, R.id.etPassword, "654321");
        click(reset, R.id.btnFinish);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the reset screen open.
        assertFalse(reset.isFinishing());
        type(reset, R.id.etCaptcha, smsCode(mobile));
        click(reset, R.id.btnFinish);
        waitFor(reset::isFinishing);
        assertEquals("https", scheme("User.resetPwd"));
        // Passes the reset screen's result intent back to the login screen as RESULT_OK, after
        // which the login screen opens the main screen with the mobile in its account field.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        follow(MainActivity.class);
        assertEquals(mobile, ((TextView) login.findViewById(R.id.etAccount)).getText().toString());
    }

    /**
     * Pops the next activity intent the application started, or null when none was.
     */
    private static Object shadowOfStarted() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
