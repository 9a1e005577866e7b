package com.belvevio.xingye.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.mine.ui.MoreActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordActivityTest extends AppTest {

    /** B39: from the settings, the old password and the new one twice change it; the new one logs in. */
    @Test
    public void newPasswordLogsIn() {
        String mobile = newAccount();
        ChangePasswordActivity change = open(mobile);
        fill(change, PASSWORD, "654321", "654321");
        waitFor(change::isFinishing);
        assertTrue(ShadowToast.showedToast("密码已修改"));
        login(mobile, "654321");
    }

    /** A mismatched confirmation is refused on the screen, a wrong old password by the server; the old one still logs in. */
    @Test
    public void mismatchOrWrongOldPasswordIsRefused() {
        String mobile = newAccount();
        ChangePasswordActivity change = open(mobile);
        fill(change, PASSWORD, "654321", "654322");
        assertTrue(ShadowToast.showedToast(change.getString(R.string.affirm_password_error)));
        fill(change, "000000", "654321", "654321");
        waitFor(() -> ShadowToast.showedToast("原密码错误"));
        assertFalse(change.isFinishing());
        login(mobile, PASSWORD);
    }

    private static ChangePasswordActivity open(String mobile) {
        login(mobile, PASSWORD);
        click(Robolectric.buildActivity(MoreActivity.class).setup().get(), R.id.tvPassword);
        return follow(ChangePasswordActivity.class);
    }

    private static void fill(ChangePasswordActivity change, String old, String password, String again) {
        type(change, R.id.etOld, old);
        type(change, R.id.etNew, password);
        type(change, R.id.etAffirm, again);
        click(change, R.id.tvTitleButton);
    }
}
