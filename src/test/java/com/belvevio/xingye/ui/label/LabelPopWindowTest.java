/*
 * Opens the WE+ tab's circle list and its label popup, picks the fourth label and confirms. The
 * list must then show the CHAT post and drop the PINNED one. Reopening the popup and pressing
 * reset brings PINNED back and leaves the popup closed.
 */
package com.belvevio.xingye.ui.label;

import static com.belvevio.xingye.ui.share.share.ShareCentreTest.fragment;
import static com.belvevio.xingye.ui.share.share.ShareCentreTest.tab;
import static com.belvevio.xingye.ui.share.share.ShareCentreTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.share.share.ShareCentreTest;
import com.belvevio.xingye.ui.we.ui.circle.CircleModuleFragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LabelPopWindowTest extends AppTest {
    private static final String PINNED = "新学期学习指南：选课、听课、做笔记，一步步开启新学期。";
    private static final String CHAT = "坚持每天学习一节微课，一个月下来收获满满！";

    /** A31: the circle list's filter offers the circle labels; a picked label narrows the list, 重置 clears it. */
    @Test
    public void pickALabelFilterOnTheCircleList() {
        MainActivity main = ShareCentreTest.startApp(newAccount());
        tab(main.findViewById(R.id.tlMain), "WE+");
        View circle = fragment(main, CircleModuleFragment.class).getView();
        RecyclerView rows = circle.findViewById(R.id.rvBase);
        waitFor(() -> texts(rows, R.id.tvContent).contains(PINNED));

        circle.findViewById(R.id.ivLabel).performClick();
        idle(20);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView labels = pop.findViewById(R.id.gvLabel);
        // Exactly four labels are expected; index 3, the last, is checked by name before it is
        // picked.
        waitFor(() -> labels.getChildCount() == 4);
        assertEquals("闲聊", ((TextView) labels.getChildAt(3).findViewById(R.id.tvName)).getText().toString());
        // Position and id 3 fire the grid's item-click listener as a tap on that cell would.
        labels.performItemClick(labels.getChildAt(3), 3, 3);
        pop.findViewById(R.id.tvOk).performClick();
        // The two posts are read from different views: CHAT from expandable_text and PINNED from
        // tvContent.
        waitFor(() -> texts(rows, R.id.expandable_text).contains(CHAT) && !texts(rows, R.id.tvContent).contains(PINNED));

        circle.findViewById(R.id.ivLabel).performClick();
        idle(20);
        // pop is the content view from the first opening, so the reopened popup is expected to
        // reuse it.
        pop.findViewById(R.id.tvReset).performClick();
        waitFor(() -> texts(rows, R.id.tvContent).contains(PINNED));
        // Reset must also dismiss the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
