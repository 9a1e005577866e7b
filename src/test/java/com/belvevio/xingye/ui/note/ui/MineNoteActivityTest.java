package com.belvevio.xingye.ui.note.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineNoteActivityTest extends AppTest {

    /** A20: 我的 → 笔记 lists the notes; one opens, is edited, and the list shows its new text; share opens the share sheet. */
    @Test
    public void editANoteFromMyNotes() {
        MineNoteActivity list = myNotes("初读", "团队需要目标");
        NoteDetailActivity detail = open(list, "初读");
        click(detail, R.id.ivShare);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        click(detail, R.id.ivEdit);
        NoteUpdateActivity edit = follow(NoteUpdateActivity.class);
        assertEquals("团队需要目标", text(edit, R.id.etContent));
        type(edit, R.id.etContent, "团队需要目标与信任");
        click(edit, R.id.tvTitleButton);
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitFor(() -> "团队需要目标与信任".equals(text(detail, R.id.tvNoteContent)));
        detail.onBackPressed();
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        waitFor(() -> "团队需要目标与信任".equals(text(row(list.findViewById(R.id.rvBase), R.id.tvNote, "初读"), R.id.tvContent)));
    }

    /** Deleting asks first: cancel keeps the note, confirming deletes it and the list drops it. */
    @Test
    public void deleteAsksForConfirmation() {
        MineNoteActivity list = myNotes("待删", "这条笔记会被删除");
        NoteDetailActivity detail = open(list, "待删");
        click(detail, R.id.ivDelete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        idle(20);
        assertFalse(detail.isFinishing());
        click(detail, R.id.ivDelete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(list).receiveResult(detail.getIntent(), Activity.RESULT_OK, null);
        RecyclerView rows = list.findViewById(R.id.rvBase);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    /** Eleven notes: the second page, failed to come once (the network down), comes on the next scroll. */
    @Test
    public void aFailedPageComesOnTheNextScroll() {
        MainActivity main = login(newAccount(), PASSWORD);
        for (int i = 0; i < 11; i++) post("Videos.addNotes", "userId", SharedPref.getString("USER_ID"), "videoId", "5", "titel", "笔记" + i, "content", "第" + i + "条");
        openMine(main, "笔记");
        RecyclerView rows = follow(MineNoteActivity.class).findViewById(R.id.rvBase);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        scrollOfflineThenAgain(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
    }

    /** A new user with one note on the book class 5, on 我的 → 笔记. */
    private static MineNoteActivity myNotes(String title, String content) {
        MainActivity main = login(newAccount(), PASSWORD);
        post("Videos.addNotes", "userId", SharedPref.getString("USER_ID"), "videoId", "5", "titel", title, "content", content);
        openMine(main, "笔记");
        return follow(MineNoteActivity.class);
    }

    private static NoteDetailActivity open(MineNoteActivity list, String title) {
        row(list.findViewById(R.id.rvBase), R.id.tvNote, title).findViewById(R.id.flNote).performClick();
        idle(20);
        NoteDetailActivity detail = follow(NoteDetailActivity.class);
        waitFor(() -> title.equals(text(detail, R.id.tvNoteTitle)));
        assertEquals("团队的力量", text(detail, R.id.tvBookName));
        return detail;
    }

    /** 我的 → the menu entry of that name, tapped as a user does (also used by the other 我的 screens' tests). */
    public static void openMine(MainActivity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tlMain);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        row(main.findViewById(R.id.rvMenus), R.id.tvName, name).findViewById(R.id.flMenu).performClick();
        idle(20);
    }

    /** The row of a list whose text view shows that text, scrolling down to it once the list has it. */
    public static View row(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text.equals(text(list.getChildAt(i), textId))) found[0] = list.getChildAt(i);
            }
            if (found[0] == null) list.scrollBy(0, list.getHeight() / 2);
            return found[0] != null;
        });
        return found[0];
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
