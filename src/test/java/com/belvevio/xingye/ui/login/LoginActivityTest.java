package com.belvevio.xingye.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        login(mobile, PASSWORD);
        assertEquals("0", SharedPref.getString("grade"));
        assertEquals(SharedPref.getString("imId"), EMClient.getInstance().getCurrentUser());
    }

    /** An unticked agreement box stops the login; a wrong password is refused with the server's message. */
    @Test
    public void loginIsRefusedWithoutAgreementOrWithAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etAccount, STUDENT);
        type(login, R.id.etPassword, PASSWORD);
        click(login, R.id.btnLogin);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_please_agree),
                ShadowToast.getTextOfLatestToast());
        click(login, R.id.ivBox);
        type(login, R.id.etPassword, "wrong");
        click(login, R.id.btnLogin);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOfStarted());
        assertEquals("", SharedPref.getString("USER_ID"));
    }

    private static Object shadowOfStarted() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
