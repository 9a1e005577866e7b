/*
 * Covers the poll composer in two cases. A complete poll with three options, a picture on the
 * first option, an end date, a class and a label is found afterwards in 班级. A poll with no class
 * chosen is refused by the screen. The picture picker is answered with pick and file from the
 * normal-post test.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.we.WeTest;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.luck.picture.lib.config.PictureConfig;
import java.io.IOException;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PublishVoteActivityTest extends WeTest {

    /** B3: a poll with three options (the first with a picture), an end date, the class and a label shows in 班级. */
    @Test
    public void publishPoll() throws IOException {
        MainActivity main = start(newAccount());
        post("App.joinClasses", "userId", userId(), "classId", "2");
        CircleModuleFragment list = circle(main, 1);
        waitFor(() -> ReflectionHelpers.<Boolean>getField(list, "hasTeam"));
        tap(list.getView(), R.id.btnPublish);
        tap(list.getView(), R.id.flVote);
        PublishVoteActivity publish = follow(PublishVoteActivity.class);
        GridView labels = publish.findViewById(R.id.gvLabel);
        waitFor(() -> labels.getAdapter() != null);

        String content = "选哪天" + userId();
        type(publish, R.id.etContent, content);
        RecyclerView options = publish.findViewById(R.id.rvVote);
        // Tapping the add control at position 2 makes a third option; positions 0 to 2 then each
        // take one of the texts.
        tap(row(options, 2), R.id.flAdd);
        String[] texts = {"周六", "周日", "都行"};
        for (int i = 0; i < texts.length; i++) {
            ((EditText) row(options, i).findViewById(R.id.etVote)).setText(texts[i]);
        }
        // The picture goes to the first option and is checked later as an uploaded file URL.
        tap(row(options, 0), R.id.ivPic);
        PublishNormalActivityTest.pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, PublishNormalActivityTest.file("sat.png"));
        click(publish, R.id.tvTime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Using next year keeps the end date in the future whatever today's date is.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // DatePicker months count from 0, so 5 is June, matching the -06-01 checked below.
        date.updateDate(year, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(20);
        assertTrue(((TextView) publish.findViewById(R.id.tvTime)).getText().toString().startsWith(year + "-06-01 "));
        click(publish, R.id.tvClass);
        MaterialDialog classes = (MaterialDialog) ShadowDialog.getLatestDialog();
        classes.setSelectedIndex(0);
        classes.getActionButton(DialogAction.POSITIVE).performClick();
        // Grid item 3 is the label checked below as 闲聊.
        labels.performItemClick(null, 3, 3);
        click(publish, R.id.tvTitleButton);
        waitFor(publish::isFinishing);

        View row = find(list, content);
        ItemCircle poll = posts(list).get(0);
        // The search leaves this poll first in the list's data, so index 0 is the poll.
        assertEquals(3, poll.getQusList().size());
        assertEquals("都行", poll.getQusList().get(2).getQuestion());
        assertTrue(poll.getQusList().get(0).getPic().startsWith("http://api.example/files/"));
        assertEquals("闲聊", poll.getLabelName().get(0).getCodeName());
        // The author has not voted yet, so the vote button shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnVote).getVisibility());
    }

    /** A poll without a chosen class is refused on the screen and nothing is published. */
    @Test
    public void pollNeedsAClass() {
        login(newAccount(), PASSWORD);
        PublishVoteActivity publish = Robolectric.buildActivity(PublishVoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishVoteActivity.class).putExtra("isClass", "1")).setup().get();
        type(publish, R.id.etContent, "没有班级的投票");
        // The end time is typed straight into the field, skipping the date dialog, so the class is
        // the only thing missing.
        type(publish, R.id.tvTime, "2099-01-01 12:00");
        click(publish, R.id.tvTitleButton);
        idle(500);
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        // Asked for this user's class posts, the server must answer with code 1, which the test
        // takes to mean nothing was published.
        assertEquals(1, post("Circle.getMyCircle", "userId", userId(), "ctype", "0", "isClass", "1", "friendId", "", "lastId", "")
                .optJSONObject("data").optInt("code"));
    }
}
