/*
 * Opens the 共享 → 链城小站 tab through ShareCentreTest's helpers and checks the default city's sites,
 * the header search and both kinds of banner tap. It also provides `openSites`, `tapSite` and
 * `dialogText` for other tests, such as the city picker test.
 */
package com.belvevio.xingye.fragment;

import static com.belvevio.xingye.ui.share.share.ShareCentreTest.fragment;
import static com.belvevio.xingye.ui.share.share.ShareCentreTest.tab;
import static com.belvevio.xingye.ui.share.share.ShareCentreTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.WebActivity;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.main.FindFragment;
import com.belvevio.xingye.ui.share.share.ShareCentreTest;
import com.bigkoo.convenientbanner.ConvenientBanner;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LianchengFragmentTest extends AppTest {

    /** B40: the sites of the configured city under the banner; a search narrows them; a grade-0 tap gets the upgrade dialog. */
    @Test
    public void browseSitesOfTheCitySearchAndBanner() {
        RecyclerView rows = openSites(newAccount()).getView().findViewById(R.id.rvLancheng);
        // The two sites of the default city, in server order.
        waitFor(() -> texts(rows, R.id.tvName).equals(Arrays.asList("中关村共享会议室", "国贸联合办公工位")));
        View head = rows.getChildAt(0);
        assertEquals("北京", ((TextView) head.findViewById(R.id.tvCity)).getText().toString());

        EditText search = head.findViewById(R.id.etSearch);
        search.setText("工位");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search keeps only the site whose name contains 工位.
        waitFor(() -> texts(rows, R.id.tvName).equals(Arrays.asList("国贸联合办公工位")));

        ConvenientBanner<?> banner = rows.getChildAt(0).findViewById(R.id.cbTop);
        // Two banner pages must be loaded before either is tapped.
        waitFor(() -> banner.getViewPager().getChildCount() == 2);
        banner.getViewPager().getChildAt(0).performClick(); // a site: behind the grade-2 gate
        assertEquals("需要升级vip2", dialogText());
        banner.getViewPager().getChildAt(1).performClick(); // a web page
        // A web banner starts WebActivity with the page address in "linkUrl".
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://api.example/activity.html", web.getStringExtra("linkUrl"));
    }

    /** Starts the app, logs in and opens 共享 → 链城小站. */
    public static LianchengFragment openSites(String mobile) {
        MainActivity main = ShareCentreTest.startApp(mobile);
        tab(main.findViewById(R.id.tlMain), "共享");
        // The inner tab row belongs to FindFragment, so that fragment must be shown before the
        // site tab can be chosen.
        tab(fragment(main, FindFragment.class).getView().findViewById(R.id.tlWePlus), "链城小站");
        return fragment(main, LianchengFragment.class);
    }

    /** Taps the site row with this title. */
    public static void tapSite(RecyclerView rows, String title) {
        // `texts` lists only site names, while child 0 of the list is the header, hence the +1; an
        // unknown title gives index -1, so the header is tapped instead.
        rows.getChildAt(texts(rows, R.id.tvName).indexOf(title) + 1).performClick();
        idle(20);
    }

    /** The message of the dialog that shows, which is then closed. */
    public static String dialogText() {
        // Waits until the latest dialog is a MaterialDialog that is showing, since another dialog
        // may be the latest one earlier.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Dismissed before returning, so the next call waits for a new dialog; the text can still
        // be read after dismissal.
        dialog.dismiss();
        return dialog.getContentView().getText().toString();
    }
}
