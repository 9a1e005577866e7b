/*
 * Lists all teams ten at a time, with keyword search and load-more on scroll. pageIndex, keyWord,
 * total, loading and the shared teamList carry state between the scroll listener, the search box
 * and getTeamList. A search or cancel starts again at page 1 and clears the list when the reply
 * arrives. Scrolling down to the last loaded row requests the next page and appends it. A failed
 * next-page request rolls pageIndex back so the same page is asked for again.
 */
package com.belvevio.xingye.ui.team;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemTeam;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TeamListActivity extends BaseActivity {

    @BindView(R.id.rvTeam)
    RecyclerView rvTeam;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Rows asked for per page; together with total from the reply it decides when paging stops.
     */
    private static final int PAGE_SIZE = 10;
    private int pageIndex = 1;
    private String keyWord = "";
    private List<ItemTeam> teamList;
    private TeamListAdapter adapter;
    private int total;
    /**
     * True from the start of a load-more request until its onFinish, so scroll events in between
     * do not start more page requests.
     */
    private boolean loading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TeamListActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_team_list);
    }

    @Override
    public void initViews() {
        initTitle(R.string.team_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        rvTeam.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load the next page once the last loaded item becomes visible
                if (!loading && dy > 0 && teamList.size() < total && ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition() == teamList.size() - 1) {
                    // loading is set before the request so the many onScrolled calls of one fling
                    // start only one request. Example: with total 25 and 10 rows loaded, reaching
                    // row index 9 while scrolling down asks for page 2. Once all 25 rows are
                    // loaded, size is no longer below total and no further page is requested.
                    loading = true;
                    pageIndex++;
                    getTeamList(false, keyWord);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The typed text is stored in keyWord, so later pages use the same filter.
                    keyWord = etSearch.getText().toString();
                    getTeamList(true, keyWord);
                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });

    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeam.setLayoutManager(layoutManager);

        rvTeam.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.line)).size(DensityUtil.dip2px(0.5f)).build());
        // The adapter wraps this same list object, so later clear and addAll calls change what it
        // shows.
        teamList = new ArrayList<>();
        adapter = new TeamListAdapter(context, teamList);
        // First load: page 1 with an empty keyword, which gives the unfiltered list.
        getTeamList(true, keyWord);
    }


    private void getTeamList(final boolean clear, String keyWord) {
        // A clear request always starts from page 1; otherwise the page already advanced by the
        // scroll listener is used.
        pageIndex = clear ? 1 : pageIndex;
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getClasses");
        map.put("user_Id", SharedPref.getString("USER_ID"));
        map.put("keyWord", keyWord);
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.sample.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String info = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(info);
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            // The list is cleared only after a successful reply, so a failed
                            // search leaves the old rows on screen.
                            if (clear) {
                                teamList.clear();
                            }
                            JSONObject list = data.getJSONObject("list");
                            // total is the server's count of all matching teams, which the scroll
                            // listener compares with the number of rows loaded.
                            total = list.getInt("total");
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ItemTeam>>() {
                            }.getType();
                            // New rows are appended after the ones already loaded, so pages build
                            // up in teamList.
                            teamList.addAll(gson.<List<ItemTeam>>fromJson(list.getString("list"), listType));


                            // Setting the adapter again makes the RecyclerView rebind from the
                            // updated teamList; no notify call is made.
                            rvTeam.setAdapter(adapter);

                        }
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Undoes the scroll listener's increment so the next scroll asks for the same page
                // again; clear requests reset the index to 1 and need no rollback.
                if (!clear) pageIndex--;
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, turning load-more back on.
                loading = false;
            }
        });
    }

    /**
     * The search icon shows the search box; cancel hides it, empties the keyword and reloads the
     * unfiltered first page.
     */
    @OnClick({R.id.ivSearch, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                etSearch.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                break;
            case R.id.tvCancel:
                etSearch.setText("");
                etSearch.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);

                keyWord = "";
                getTeamList(true, keyWord);
                break;
        }
    }
}
