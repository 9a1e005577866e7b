/*
 * Exercises the WE+ post list on the main screen as a newly registered user: browsing, search,
 * paging, the label filter, voting in a poll, collecting, opening link and document posts, and
 * publishing in 班级 without a class. Posts are seeded through direct server calls and then found in
 * the list by searching for their text. Outcomes are checked both on screen and through server
 * queries such as the collection list.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.share.share.DocumentDetailActivity;
import com.belvevio.xingye.ui.team.TeamListActivity;
import com.belvevio.xingye.ui.we.WeTest;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.ui.detail.CircleDetailActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class CircleModuleFragmentTest extends WeTest {

    /** B1: 课间 lists the open posts, pinned first; a search narrows them, the end loads the next page, a label filters. */
    @Test
    public void browseSearchPageAndFilter() {
        CircleModuleFragment list = circle(start(newAccount()), 0);
        waitFor(() -> !posts(list).isEmpty());
        // Before any search, the first post is expected to be pinned (isTop 1).
        assertEquals(1, posts(list).get(0).getIsTop());
        // The mark contains this account's id, so a search for it matches only the eleven posts
        // made below.
        String mark = "第" + userId() + "篇";
        for (int i = 1; i <= 11; i++) {
            // Even i take label 1022 and odd i take 1024, giving five posts (2 to 10) against six
            // (1 to 11).
            post("Circle.publishMessage", "userId", userId(), "ctype", "1", "classesId", "0", "content", mark + i,
                    "labelId", i % 2 == 0 ? "1022" : "1024");
        }
        find(list, mark);
        // There are eleven matches but only ten are loaded, newest (number 11) first, so the first
        // page holds ten.
        assertEquals(10, posts(list).size());
        assertEquals(mark + 11, posts(list).get(0).getContent());
        RecyclerView rv = list.getView().findViewById(R.id.rvBase);
        // Scrolling far past the end reaches the bottom, which must bring in the eleventh match.
        rv.scrollBy(0, 100000);
        waitFor(() -> posts(list).size() == 11);

        tap(list.getView(), R.id.ivLabel);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView labels = pop.getContentView().findViewById(R.id.gvLabel);
        // The label grid gets its adapter only once the labels arrive, so an earlier click would
        // hit an empty grid.
        waitFor(() -> labels.getAdapter() != null);
        labels.performItemClick(null, 1, 1);
        tap(pop.getContentView(), R.id.tvOk);
        // Five posts remain, which is the even-numbered group, so grid item 1 is their label,
        // named 求助 as checked below.
        waitFor(() -> posts(list).size() == 5);
        for (ItemCircle p : posts(list)) {
            assertTrue(p.getContent().startsWith(mark));
            assertEquals("求助", p.getLabelName().get(0).getCodeName());
        }
    }

    /** B4: a class member votes in the class's poll; the row then shows the totals instead of the vote button. */
    @Test
    public void voteInAPoll() {
        MainActivity main = start(newAccount());
        post("App.joinClasses", "userId", userId(), "classId", "2");
        String question = "周末活动" + userId();
        post("Circle.publishMessage", "userId", userId(), "ctype", "2", "classesId", "2", "content", question,
                "questions", "[\"周六\",\"周日\"]", "endTime", "2099-01-01 12:00");
        CircleModuleFragment list = circle(main, 1);
        View row = find(list, question);
        // The total sits in the same parent as the vote button, so it is reached through that
        // parent.
        TextView total = ((View) row.findViewById(R.id.btnVote).getParent()).findViewById(R.id.tvVote);
        assertEquals("投票后查看结果", total.getText().toString());
        tap(row, R.id.btnVote);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick(); // nothing chosen
        // The empty confirmation above must leave the vote button usable, since it is tapped again
        // here.
        tap(row, R.id.btnVote);
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 1 picks the second option, 周日.
        choice.setSelectedIndex(1);
        choice.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "共计：1票".equals(total.getText().toString()));
        assertEquals(View.GONE, row.findViewById(R.id.btnVote).getVisibility());
        // Child 1 of the option list is the option voted for; with one vote in all it reads 100%.
        assertEquals("100%", ((TextView) ((RecyclerView) row.findViewById(R.id.rvVote)).getChildAt(1).findViewById(R.id.tvLv)).getText());
        RecyclerView rows = list.getView().findViewById(R.id.rvBase);
        rows.getAdapter().notifyDataSetChanged(); // the row bound again, as after scrolling it away and back
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.btnVote).getVisibility());
    }

    /** B5: the star collects a post (it is then among the user's collected posts); a second tap uncollects it. */
    @Test
    public void collectAndUncollect() throws Exception {
        View row = find(circle(start(newAccount()), 0), "坚持每天学习一节微课");
        tap(row, R.id.flCollection);
        ImageView star = row.findViewById(R.id.ivCollection);
        // The star is compared by the drawable resource it was created from, which the Robolectric
        // shadow records.
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect_sel);
        // The server's collection list must now start with this post, whose msgId is 3.
        assertEquals("3", collected().getJSONObject(0).optString("msgId"));
        tap(row, R.id.flCollection);
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect);
        assertEquals(0, collected().length());
    }

    /** B7: a link post opens its page, a document post the document; the link post's detail opens too. */
    @Test
    public void openLinkAndDocumentPosts() {
        CircleModuleFragment list = circle(start(newAccount()), 0);
        tap(find(list, "新学期学习指南"), R.id.flLink);
        WebActivity web = follow(WebActivity.class);
        assertEquals("http://api.example/guide.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.wvMain)).getLastLoadedUrl());
        tap(find(list, "共享文档推荐"), R.id.flLink);
        DocumentDetailActivity document = follow(DocumentDetailActivity.class);
        // The document name is filled in only after its details load, hence the wait.
        waitFor(() -> "新任管理者工作手册".equals(((TextView) document.findViewById(R.id.tvName)).getText().toString()));
        tap(find(list, "新学期学习指南"), R.id.llCircle);
        CircleDetailActivity detail = follow(CircleDetailActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rvBase);
        waitFor(() -> rows.getChildCount() > 0);
        assertNotNull(rows.getChildAt(0).findViewById(R.id.flLink));
    }

    /** Publishing in 班级 without a class offers to apply for one instead. */
    @Test
    public void classPostWithoutAClassOffersToJoin() {
        CircleModuleFragment list = circle(start(newAccount()), 1);
        tap(list.getView(), R.id.btnPublish);
        tap(list.getView(), R.id.flNormal);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A new account is in no class, so the normal-post choice in 班级 gives this dialog instead
        // of the composer.
        assertEquals("当前暂未加入班级，是否申请？", offer.getContentView().getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(TeamListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Asks the server for the current user's collections of ctype 2 and returns the list array
     * inside the reply's data.
     */
    private static org.json.JSONArray collected() {
        return post("Collections.get", "ctype", "2", "userId", userId()).optJSONObject("data").optJSONArray("list");
    }
}
