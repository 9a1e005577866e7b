package com.belvevio.xingye.ui.we;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.ui.circle.CircleModuleFragment;
import com.belvevio.xingye.utils.SharedPref;
import java.util.List;

/** Base of the WE+ tests: the main screen with its WE+ tab, its post lists and their rows. */
public abstract class WeTest extends AppTest {

    /** Loads the config as the start screen does (it shows WE+), then logs in; returns the main screen. */
    protected static MainActivity start(String mobile) {
        ConfigInfo.getConfigInfo();
        waitFor(() -> "0".equals(SharedPref.getSysString("isAndroidChecking", "1")));
        return login(mobile, PASSWORD);
    }

    /** Opens WE+ and its tab 课间 (0) or 班级 (1); returns that post list. */
    protected static CircleModuleFragment circle(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tlMain)).getTabAt(1).select();
        ((TabLayout) main.findViewById(R.id.tlWePlus)).getTabAt(tab).select();
        idle(100);
        ViewPager pager = main.findViewById(R.id.vpWePlus);
        return (CircleModuleFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** Searches the list for `text` (the keyboard's search key) and returns the row of the post that has it. */
    protected static View find(CircleModuleFragment list, String text) {
        EditText search = list.getView().findViewById(R.id.etSearch);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !posts(list).isEmpty() && posts(list).stream().allMatch(p -> p.getContent().contains(text)));
        return row(list.getView().findViewById(R.id.rvBase), 0);
    }

    @SuppressWarnings("unchecked")
    protected static List<ItemCircle> posts(CircleModuleFragment list) {
        RecyclerView rv = list.getView().findViewById(R.id.rvBase);
        return ((BaseRvAdapter<ItemCircle>) rv.getAdapter()).getData();
    }

    /** The row at that position, scrolled into view. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        idle(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the view `id` inside `root`, then the looper runs. */
    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle(20);
    }

    protected static String userId() {
        return SharedPref.getString("USER_ID");
    }
}
