/*
 * Opens the older 我的动态 screen with extra type "0" after publishing one open post, then checks its
 * title and that the post's text appears somewhere in its view tree.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineCircleOldActivityTest extends AppTest {

    /** B47: type "0" opens 我的动态 with the user's own posts. */
    @Test
    public void showsMyDynamics() {
        login(newAccount(), PASSWORD);
        // nanoTime makes the text unique, so an exact match can only be this post.
        String content = "我的动态" + System.nanoTime();
        post("Circle.publishMessage", "userId", SharedPref.getString("USER_ID"), "ctype", "1", "classesId", "0", "content", content);
        MineCircleOldActivity mine = Robolectric.buildActivity(MineCircleOldActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineCircleOldActivity.class).putExtra("type", "0")).setup().get();
        assertEquals("我的动态", ((TextView) mine.findViewById(R.id.tvTitle)).getText().toString());
        waitFor(() -> shows(mine.getWindow().getDecorView(), content));
    }

    /**
     * Depth-first search of the view tree for a TextView with exactly this text; for a view that
     * is not a group the loop ends at once.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
