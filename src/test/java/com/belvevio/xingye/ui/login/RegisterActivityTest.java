package com.belvevio.xingye.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {

    /** A6: mobile and SMS code, then avatar (相册, the chooser's first entry under its title row; then crop), nickname, password, referee, title and location: a new user of grade 0. */
    @Test
    public void registerANewAccount() throws Exception {
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etAccount, mobile);
        click(register, R.id.btn_obtion_secret);
        waitFor(() -> !SharedPref.getString("token").isEmpty());
        type(register, R.id.et_text_code, "0000".equals(SharedPref.getString("token")) ? "1111" : "0000");
        click(register, R.id.ivBox);
        click(register, R.id.btn_next);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.captcha_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_text_code, SharedPref.getString("token"));
        click(register, R.id.btn_next);

        device();
        CompleteInformationActivity complete = follow(CompleteInformationActivity.class);
        click(complete, R.id.ivAvatar);
        ListView choices = find(complete.getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getChildAt(1), 1, 1);   // 相册, under the chooser's title row
        idle(300);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        answer(complete, pick, PICTURE);
        answer(complete, nextStarted(), PICTURE);   // the crop

        type(complete, R.id.etNick, "新同学");
        type(complete, R.id.etPassword, "abc123");
        type(complete, R.id.etReferee, "T9001");
        type(complete, R.id.etTitle, "学员");
        click(complete, R.id.btnComplete);
        follow(MainActivity.class);
        assertEquals("0", SharedPref.getString("grade"));
        assertEquals("新同学", SharedPref.getString("nickname"));
        login(mobile, "abc123");
    }
}
