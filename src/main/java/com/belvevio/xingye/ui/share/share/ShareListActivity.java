/*
 * Lists the shared items of one category, passed in as the cateId and cateName extras, with
 * keyword search, a label filter, pull-to-refresh and paging. Every request goes through
 * onRequest. Refreshes come from initData, a swipe, the search key and a label choice, and they
 * reset the page index. The adapter's scroll callback asks for a following page instead. A refresh
 * replaces the rows and the adapter's total, while a following page is appended. The keyword,
 * label and category are read anew for each request.
 */
package com.belvevio.xingye.ui.share.share;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.share.share.model.ItemShare;
import com.belvevio.xingye.view.LabelPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareListActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivLabel)
    ImageView ivLabel;
    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;
    @BindView(R.id.vUp)
    View vUp;

    /**
     * Extra keys shared by launch and by the reads in initViews and onRequest.
     */
    private static final String CATE_ID = "cateId";
    private static final String CATE_NAME = "cateName";

    private List<ItemShare> list;

    public static void launch(Context context, String cateId, String cateName) {
        context.startActivity(new Intent(context, ShareListActivity.class).putExtra(CATE_ID, cateId).putExtra(CATE_NAME, cateName));
    }

    private BaseRvAdapter<ItemShare> adapter;
    private LinearLayoutManager layoutManager;
    private LabelPopWindow labelPopWindow;

    @Override
    public void setContentView() {
        setContentView(R.layout.fragment_share_list);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The category name passed to launch becomes the title.
        initTitle(getIntent().getStringExtra(CATE_NAME));

        list = new ArrayList<>();
        // Picking a label starts a refresh with the current trimmed keyword and that label.
        labelPopWindow = new LabelPopWindow(context, new LabelPopWindow.LabelListener() {
            @Override
            public void select(String label) {
                onRequest(true, etSearch.getText().toString().trim(), label);
            }
        });

        // Wraps list; the response handler changes rows only through the adapter's getData and
        // addData.
        adapter = new BaseRvAdapter<ItemShare>(list) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new ShareListAdapterItem();
            }
        };

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvBase.setLayoutManager(layoutManager);
        rvBase.setItemAnimator(new DefaultItemAnimator());
        rvBase.setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        srlBase.setOnRefreshListener(onRefreshListener);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action sends a request, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    onRequest(true, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
                return true;
            }
        });

        // Through this callback the adapter reads the last visible position from layoutManager,
        // and loadData asks for the next page with the current keyword and label.
        adapter.setupScroll(rvBase, new BaseRvAdapter.CallBack() {
            @Override
            public int findLastVisibleItemPosition() {
                return layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void loadData() {
                onRequest(false, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
            }
        });
    }

    @Override
    public void initData() {
        // The first load is a refresh with whatever the search box and the label window hold at
        // start.
        onRequest(true, etSearch.getText().toString(), labelPopWindow.getLabel());
    }

    /**
     * isRefresh is final so the response handler can read it. The reply is expected to hold the
     * rows under list.list and the count under list.total.
     */
    private void onRequest(final boolean isRefresh, String keyWord, String labelId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getNewsList");
        params.put("labelId", labelId);
        params.put("cateId", getIntent().getStringExtra(CATE_ID));
        params.put("keyWord", keyWord);
        // Reset on refresh, advanced for a follow-up page. The index is taken before the request
        // is sent, and set back if it fails.
        params.put("pageIndex", isRefresh ? adapter.clearPageIndex() : adapter.addPageIndex());
        // Ten rows are requested per page.
        params.put("pageSize", "10");

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject json) throws Exception {
                if (0 == json.getInt("code")) {
                    if (isRefresh) {
                        // total is read only on a refresh, so following pages keep the value from
                        // the last refresh.
                        adapter.setTotal(json.getJSONObject("list").getInt("total"));
                        // Clearing after the reply rather than before the request keeps the old
                        // rows on screen while a refresh is pending, and after it fails.
                        adapter.getData().clear();
                    }
                    // One append serves both cases: onto the emptied list for a refresh, or after
                    // the shown rows for a following page.
                    adapter.addData(GsonUtils.parseJsonArray(json.getJSONObject("list").getString("list"), ItemShare.class));
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {
                // The page index goes back to what the rows shown were loaded with.
                adapter.restorePageIndex();
            }

            @Override
            protected void onFinish() {
                // This runs apart from the code check, so finishLoading and the spinner stop also
                // happen on a non-zero code.
                adapter.finishLoading();
                srlBase.setRefreshing(false);
            }
        });
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Jumps back to the first row before the refresh replaces the rows.
            rvBase.scrollToPosition(0);
            onRequest(true, etSearch.getText().toString(), labelPopWindow.getLabel());
        }
    };


    /**
     * Shows the label window anchored at vUp. A label picked there starts a refresh through the
     * listener set up in initViews.
     */
    public void onScreen(View v) {
        labelPopWindow.showPopupWindow(vUp);
    }
}
