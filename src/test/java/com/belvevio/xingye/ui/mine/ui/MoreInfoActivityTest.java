/*
 * Walks the more-info screen through each of its edit rows as a new user. Each child screen's
 * result is handed back by hand through Robolectric shadows, and the profile saved on the server
 * is then read with User.getBaseInfo and compared in one string. A second test turns the network
 * off just before a tag choice is handed back. It expects a save-failed toast, and the tag screen
 * opened next gets an empty tag list.
 */
package com.belvevio.xingye.ui.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.UserBriefActivity;
import com.belvevio.xingye.activity.UserTagActivity;
import com.belvevio.xingye.ui.mine.MineInfoEditActivity;
import com.belvevio.xingye.utils.SharedPref;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MoreInfoActivityTest extends AppTest {

    /** B24: brief, a resource tag with its note, an industry, and phone, hobby, knowledge and city. */
    @Test
    public void editMoreInfo() throws Exception {
        login(newAccount(), PASSWORD);
        MoreInfoActivity more = open();

        click(more, R.id.rlBrief);
        UserBriefActivity brief = follow(UserBriefActivity.class);
        type(brief, R.id.etOpinion, "十年培训经验");
        click(brief, R.id.btnSubmit);
        // Pairs the oldest for-result start still queued on the caller with the finished screen's
        // result, so each started screen must be returned once, in the order it was started.
        returnResult(more, brief);
        waitFor(() -> "十年培训经验".equals(text(more, R.id.tvBrief)));

        click(more, R.id.rlResource);
        UserTagActivity tags = follow(UserTagActivity.class);
        RecyclerView rows = tags.findViewById(R.id.rvMain);
        // The tag rows only exist once the list has its data and has been laid out, so before this
        // the first child could be missing.
        idle(50);
        rows.getChildAt(0).findViewById(R.id.cbTag).performClick();   // 资金
        idle(50);
        ((TextView) rows.getChildAt(0).findViewById(R.id.etRemark)).setText("可投早期项目");
        tags.findViewById(R.id.tvTitleButton).performClick();
        returnResult(more, tags);
        waitFor(() -> "资金".equals(text(more, R.id.tvResource)));
        // The save request is expected to have used the https scheme.
        assertEquals("https", scheme("User.setMoreInfo"));

        // A fresh screen opens the tag list with the saved tag already ticked, so only its note is
        // changed. The wait reads the stored resource rather than the screen, because the shown
        // tag name stays the same and a wait on the screen text would pass at once.
        MoreInfoActivity again = open();   // the tags now come from what was kept, and their notes can be changed
        click(again, R.id.rlResource);
        UserTagActivity retag = follow(UserTagActivity.class);
        idle(50);
        ((TextView) ((RecyclerView) retag.findViewById(R.id.rvMain)).getChildAt(0).findViewById(R.id.etRemark)).setText("可投天使轮");
        retag.findViewById(R.id.tvTitleButton).performClick();
        returnResult(again, retag);
        waitFor(() -> SharedPref.getString("resource").contains("可投天使轮"));

        // Goes back to the first screen, still alive, for the industry row; the third row is the
        // one chosen.
        click(more, R.id.rlIndustry);
        UserTagActivity industries = follow(UserTagActivity.class);
        RecyclerView choices = industries.findViewById(R.id.rvMain);
        idle(50);
        choices.getChildAt(2).findViewById(R.id.cbTag).performClick();   // 教育培训
        industries.findViewById(R.id.tvTitleButton).performClick();
        returnResult(more, industries);
        waitFor(() -> "教育培训".equals(text(more, R.id.tvIndustry)));
        assertEquals("https", scheme("User.setIndustryId"));

        // Row ids and values are paired by index. These four rows share one editor that saves on
        // its own, so no result is handed back; the test only waits for each editor to close and
        // checks the saved values at the end.
        int[] rowIds = {R.id.rlTel, R.id.rlHobby, R.id.rlKnowledge, R.id.rlCity};
        String[] values = {"010-12345678", "读书", "项目管理", "北京"};
        for (int i = 0; i < rowIds.length; i++) {
            click(more, rowIds[i]);
            MineInfoEditActivity edit = follow(MineInfoEditActivity.class);
            type(edit, R.id.etChange, values[i]);
            click(edit, R.id.btnOk);
            waitFor(edit::isFinishing);
        }

        JSONObject p = post("User.getBaseInfo", "userId", SharedPref.getString("USER_ID")).getJSONObject("data").getJSONObject("info");
        // label_have comes back as a string holding a JSON array, so it is parsed a second time
        // and its first label is read.
        JSONObject label = new JSONArray(p.getString("label_have")).getJSONObject(0);
        assertEquals("十年培训经验 资金:可投天使轮 教育培训 010-12345678 读书 项目管理 北京", p.getString("brief") + " "
                + label.getString("codeName") + ":" + label.getString("meno") + " " + p.getString("industryName") + " "
                + p.getString("linkTel") + " " + p.getString("hobby") + " " + p.getString("knowledge") + " " + p.getString("runingCity"));
    }

    /** Tags that the network fails to save are reported, and the screen keeps the saved ones. */
    @Test
    public void lostTagsAreReportedAndDropped() throws Exception {
        login(newAccount(), PASSWORD);
        MoreInfoActivity more = open();
        click(more, R.id.rlResource);
        UserTagActivity tags = follow(UserTagActivity.class);
        idle(50);
        ((RecyclerView) tags.findViewById(R.id.rvMain)).getChildAt(0).findViewById(R.id.cbTag).performClick();
        tags.findViewById(R.id.tvTitleButton).performClick();
        // The network goes down after the tag screen has finished but before its result reaches
        // the caller, so only the save fails. The finally block brings it back for the tests that
        // follow.
        network(false);
        try {
            returnResult(more, tags);
            waitFor(() -> ShadowToast.showedToast(more.getString(R.string.mine_info_save_failed)));
        } finally {
            network(true);
        }
        click(more, R.id.rlResource);
        // The tagList extra handed to the next tag screen is empty, so the unsaved choice was
        // dropped.
        assertEquals(0, ((List<?>) nextStarted().getSerializableExtra("tagList")).size());
    }

    /** The screen, once the three code lists have come. */
    private static MoreInfoActivity open() {
        // Earlier toasts are cleared so that the count of three only covers this screen.
        ShadowToast.reset();
        MoreInfoActivity more = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
        waitFor(() -> ShadowToast.shownToastCount() >= 3);
        return more;
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        // getNextStartedActivityForResult takes the request off the caller's queue, so a second
        // call for the same start would find nothing.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
