package com.belvevio.xingye.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppTest {

    /**
     * A6: mobile and SMS code, then avatar (相册, the chooser's first entry under its title row; then crop), nickname,
     * password, referee, title and location: a new user of grade 0. The server, not the app, checks the code.
     */
    @Test
    public void registerANewAccount() throws Exception {
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etAccount, mobile);
        click(register, R.id.btn_obtion_secret);
        waitFor(() -> smsCode(mobile) != null);
        type(register, R.id.et_text_code, "0000".equals(smsCode(mobile)) ? "1111" : "0000");
        click(register, R.id.ivBox);
        click(register, R.id.btn_next);
        device();
        complete(follow(CompleteInformationActivity.class));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(register, R.id.et_text_code, smsCode(mobile));
        click(register, R.id.btn_next);
        complete(follow(CompleteInformationActivity.class));
        follow(MainActivity.class);
        assertEquals("https", scheme("User.register"));
        assertEquals("0", SharedPref.getString("grade"));
        assertEquals("新同学", SharedPref.getString("nickname"));
        login(mobile, "abc123");
    }

    /** Fills in the second register screen, its avatar from the album, and sends it. */
    private static void complete(CompleteInformationActivity complete) throws Exception {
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
    }

    /** On a phone without a crop app the picked avatar is not cropped, and the screen stays; recycled rows show their own entry. */
    @Test
    public void aPhoneWithoutCropKeepsTheScreen() throws Exception {
        device();
        ComponentName album = new ComponentName("com.android.camera", "Camera");
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).clearIntentFilterForActivity(album);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(album, pick);
        CompleteInformationActivity complete = Robolectric.buildActivity(CompleteInformationActivity.class,
                new Intent().putExtra("mobile", "13700000000").putExtra("token", "0000")).setup().get();
        click(complete, R.id.ivAvatar);
        ListView choices = find(complete.getWindow().getDecorView(), ListView.class);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        idle(300);
        answer(complete, nextStarted(), PICTURE);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("拍照", ((TextView) choices.getAdapter().getView(2, choices.getAdapter().getView(1, null, choices), choices)
                .findViewById(R.id.tvSelect)).getText().toString());
    }
}
