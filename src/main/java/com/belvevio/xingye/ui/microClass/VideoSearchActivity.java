/*
 * Searches videos by the keyword typed in the box, showing paged results with pull-to-refresh and
 * a blank notice when nothing is found. initData sets up the list and runs a first search with
 * page 1. The keyboard's search action and the swipe gesture rerun it from page 1, while the
 * scroll listener asks for the next page. The scroll listener and the reply callbacks share
 * videoList, pageIndex, total and loading to decide when another page may be requested and what to
 * keep.
 */
package com.belvevio.xingye.ui.microClass;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.microClass.model.ItemClass;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class VideoSearchActivity extends BaseActivity {

    /**
     * Sent as the page size and fixes how many items each page request asks for.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.tvBlank)
    TextView tvBlank;
    @BindView(R.id.srlNews)
    SwipeRefreshLayout srlNews;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * The list passed to the adapter; replies add to it before notifyDataSetChanged, and the
     * scroll check compares its size with total.
     */
    private List<ItemClass> videoList;
    private BaseRvAdapter<ItemClass> adapter;
    /**
     * Page numbers start at 1: reset to 1 on refresh, incremented before each next-page request
     * and decremented again if it fails.
     */
    private int pageIndex = 1;
    /**
     * Taken from each successful reply; more pages are requested only while fewer items than this
     * are held.
     */
    private int total;
    /**
     * A next page is on its way; until it is in, scrolling asks for no other.
     */
    private boolean loading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VideoSearchActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_video_search);
    }

    @Override
    public void initViews() {
        initTitle("");
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a search, but true is returned for every action,
                // so the editor treats each as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(true);
                }
                return true;
            }
        });
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when scrolling down, fewer items are held than the total, and
                // the last held item is visible, and no next page is on its way. For example, with
                // total 25, 20 held and last visible index 19, page 3 is requested.
                if (!loading && dy > 0 && videoList.size() < total && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == videoList.size() - 1) {
                    // Set before the request so that further scroll events send no duplicate until
                    // onFinish clears it.
                    loading = true;
                    pageIndex++;
                    search(false);
                }
            }
        });
        srlNews.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(true);
            }
        });
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMain.setLayoutManager(layoutManager);

        videoList = new ArrayList<>();

        adapter = ClassModel.getAdapter();
        adapter.setData(videoList);
        rvMain.setAdapter(adapter);

        // The box is empty at this point, so the first request carries no keyWord.
        search(true);
    }

    private void search(final boolean refresh) {
        if (refresh) {
            // A refresh restarts at page 1 before the parameters are built.
            pageIndex = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getVideoListByClass");
        params.put("cateId", "-2");
        // The keyword is sent only when the box has text; with an empty box the request has no
        // keyWord.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("keyWord", etSearch.getText().toString());
        }
        params.put("user_Id", SharedPref.getString("USER_ID"));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    JSONObject list = response.getJSONObject("list");
                    // The total is updated on every successful reply, refresh or not.
                    total = list.getInt("total");
                    if (refresh) {
                        videoList.clear();
                    }
                    videoList.addAll(GsonUtils.parseJsonArray(response.getJSONObject("list").getString("list"), ItemClass.class));
                    // Checked after merging, so an empty refresh hides the list and shows the
                    // blank text, while a next page that adds nothing keeps the list shown.
                    if (videoList.size() == 0) {
                        srlNews.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.VISIBLE);
                    } else {
                        adapter.notifyDataSetChanged();
                        srlNews.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // The next page that did not come is asked for again on the next scroll.
                if (!refresh) {
                    // A failed refresh leaves the page at 1; only a next page is rolled back.
                    pageIndex--;
                }
            }

            @Override
            protected void onFinish() {
                // Clearing loading lets scrolling ask for the next page again; the refresh spinner
                // is stopped as well.
                loading = false;
                srlNews.setRefreshing(false);
            }

        });
    }
}
