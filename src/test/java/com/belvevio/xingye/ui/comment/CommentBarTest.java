package com.belvevio.xingye.ui.comment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.microClass.details.VideoClassActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CommentBarTest extends AppTest {

    /** A16: a class collected from its bar shows as collected when opened again, and is uncollected there; sharing offers the app's share link. */
    @Test
    public void collectAndShareAClass() {
        ConfigInfo.getConfigInfo(); // as the splash screen does: it stores the share link
        MainActivity main = login(newAccount(), PASSWORD);
        click(open(main, "10"), R.id.flCollection);
        waitFor(() -> collected().contains("Excel 数据透视表入门"));
        VideoClassActivity again = open(main, "10");
        click(again, R.id.flCollection);
        waitFor(() -> !collected().contains("Excel 数据透视表入门"));
        click(again, R.id.flShare);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://api.example/download.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Collecting needs a logged-in user: without one the bar asks to log in. */
    @Test
    public void collectingNeedsALogin() {
        VideoClassActivity video = Robolectric.buildActivity(VideoClassActivity.class, new Intent().putExtra("id", "10")).setup().get();
        click(video, R.id.flCollection);
        assertEquals("登陆后才能收藏", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the class as the 微课 list does, once its info has arrived. */
    private static VideoClassActivity open(MainActivity main, String id) {
        VideoClassActivity.launch(main, id, false);
        VideoClassActivity video = follow(VideoClassActivity.class);
        waitFor(() -> ((TextView) video.findViewById(R.id.tvTitle)).getText().length() > 0);
        return video;
    }

    private static String collected() {
        return post("Collections.get", "userId", SharedPref.getString("USER_ID"), "ctype", "1").toString();
    }
}
