package com.belvevio.xingye.ui.microClass;

import static com.belvevio.xingye.ui.microClass.MicroClassRoomFragmentTest.row;
import static com.belvevio.xingye.ui.microClass.MicroClassRoomFragmentTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.WebActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class VideoSearchActivityTest extends AppTest {

    /** A11: a keyword lists the classes it matches; a keyword matching none shows the empty page. */
    @Test
    public void searchVideos() {
        VideoSearchActivity search = openSearch(newAccount());
        RecyclerView list = search.findViewById(R.id.rvMain);
        search(search, "沟通");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("[高效沟通实战]", titles(list).toString());
        search(search, "天文");
        waitFor(() -> search.findViewById(R.id.tvBlank).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.srlNews).getVisibility());
    }

    /** The VIP gate: a VIP class asks a grade-0 user to upgrade, and opens for a member of grade 1. */
    @Test
    public void vipClassesOpenForMembersOnly() {
        VideoSearchActivity search = openSearch(newAccount());
        search(search, "报告");
        RecyclerView list = search.findViewById(R.id.rvMain);
        waitFor(() -> titles(list).toString().equals("[VIP专享：行业研究报告]"));
        tap(row(list, "VIP专享：行业研究报告"));
        assertEquals("需要升级vip", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        VideoSearchActivity member = openSearch(member(newAccount(), 1));
        search(member, "报告");
        RecyclerView memberList = member.findViewById(R.id.rvMain);
        waitFor(() -> titles(memberList).toString().equals("[VIP专享：行业研究报告]"));
        tap(row(memberList, "VIP专享：行业研究报告"));
        assertEquals(WebActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A next page that failed to come (the network down) comes on the next scroll. */
    @Test
    public void aFailedPageComesOnTheNextScroll() {
        RecyclerView list = openSearch(newAccount()).findViewById(R.id.rvMain);
        scrollOfflineThenAgain(list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    /** Logs in and opens the search from the 微课 tab; it first lists all classes, a page of 10. */
    private static VideoSearchActivity openSearch(String mobile) {
        click(login(mobile, PASSWORD), R.id.tvSearch);
        VideoSearchActivity search = follow(VideoSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rvMain);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        return search;
    }

    /** Types the keyword and presses the keyboard's search key. */
    private static void search(VideoSearchActivity search, String keyword) {
        type(search, R.id.etSearch, keyword);
        ((EditText) search.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
