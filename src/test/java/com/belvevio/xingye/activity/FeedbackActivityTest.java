/*
 * Checks that an empty feedback is not sent and that a written one is answered with the thanks
 * toast.
 */
package com.belvevio.xingye.activity;

import static org.junit.Assert.assertFalse;

import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTest {

    /** B37: an empty text is not sent; a written one is, and the server thanks. */
    @Test
    public void feedbackIsSentUnlessEmpty() {
        login(STUDENT, PASSWORD);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.btnSubmit);
        // An empty submit gives no answer to wait for, so a fixed pause comes before the check
        // that no thanks toast appeared.
        idle(500);
        assertFalse(ShadowToast.showedToast("感谢您的反馈"));
        type(feedback, R.id.etOpinion, "希望增加夜间模式");
        click(feedback, R.id.btnSubmit);
        waitFor(() -> ShadowToast.showedToast("感谢您的反馈"));
    }
}
