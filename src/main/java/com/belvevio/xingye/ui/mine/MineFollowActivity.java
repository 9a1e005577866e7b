/*
 * Shows the people the current user follows, loaded page by page from the Circle.getFollowsList
 * service into a RecyclerView. initData sets up the list and asks for page 1, and the scroll
 * listener asks for the next page once the last row is visible and fewer people are loaded than
 * the server's total. pageIndex, total and loading are shared between the scroll listener and the
 * network callbacks: the listener raises the page and sets loading, onFailure rolls the page back
 * and onFinish clears loading. Each successful reply also stores every listed person not yet in
 * the local DB as an IMMember. The Realm opened in initData is closed in onDestroy.
 */
package com.belvevio.xingye.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.PersonAdapter;
import com.belvevio.xingye.entity.ItemPerson;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineFollowActivity extends BaseActivity {
    @BindView(R.id.rvFollow)
    RecyclerView rvFollow;
    private List<ItemPerson> followList;
    private PersonAdapter adapter;
    private Realm realm;
    private static final int PAGE_SIZE = 10;
    /**
     * 1-based page number sent to the server, raised before each next-page request.
     */
    private int pageIndex = 1;
    /**
     * Total count of followed people from the last successful reply. It starts at 0, so no scroll
     * paging happens before the first page arrives.
     */
    private int total;
    /**
     * Set while a next page is on its way, so that further scroll events don't ask for another one.
     */
    private boolean loading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineFollowActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_follow);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_follow);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        rvFollow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //向下滚动到最后一项且还有更多数据时加载下一页
                if (dy > 0) {
                    // Paging stops once everything is loaded: with a total of 23, pages of 10, 10
                    // and 3 bring the list to 23 and the size check then fails.
                    if (!loading && followList.size() < total) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        // Only the very last row counts, for example position 9 after a first page
                        // of 10 rows.
                        if (lastVisibleItemPosition == followList.size() - 1) {
                            loading = true;
                            pageIndex++;
                            getFollowList(false);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        realm = Realm.getDefaultInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFollow.setLayoutManager(layoutManager);
        rvFollow.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.line))
                .size(DensityUtil.dip2px(0.5f))
                .build());
        followList = new ArrayList<>();
        adapter = new PersonAdapter(context, followList);
        rvFollow.setAdapter(adapter);
        getFollowList(true);
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * On ret 200 and data code 0 it adds the page's people to followList, clearing the list first
     * when isRefresh is set, and takes total from the reply. isRefresh also decides whether a
     * failure rolls pageIndex back.
     */
    private void getFollowList(boolean isRefresh) {

        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.getFollowsList");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("pageSize", String.valueOf(PAGE_SIZE));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String data = new String(responseBody, "UTF-8");
                    JSONObject object = new JSONObject(data);
                    // A ret of 401 logs the user out, and any other ret is dropped without a
                    // message.
                    if (object.getInt("ret") == 200) {
                        JSONObject response = object.getJSONObject("data");
                        if (response.getInt("code") == 0) {

                            if (isRefresh) {
                                followList.clear();
                            }
                            JSONObject pageInfo = response.getJSONObject("list");
                            total = pageInfo.getInt("total");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<ItemPerson>>() {
                            }.getType();
                            // The TypeToken keeps the List<ItemPerson> element type that erasure
                            // would lose, so Gson builds ItemPerson objects instead of maps.
                            followList.addAll(gson.<List<ItemPerson>>fromJson(pageInfo.getJSONArray("list").toString(), type));
                            adapter.notifyDataSetChanged();

                            // Walks the whole list, and the DBManager.getMember check skips anyone
                            // already stored, so people seen on earlier pages are not added twice.
                            for (ItemPerson item : followList) {
                                if (DBManager.getMember(item.getUserId()) == null) {
                                    IMMember member = new IMMember();
                                    member.setUserId(item.getUserId());
                                    member.setUserName(item.getUserName());
                                    member.setSex(item.getSex());
                                    member.setSign(item.getPersonalSign());
                                    member.setMobile(item.getMobile());
                                    member.setAvatar(item.getPic());
                                    member.setStatus("0");
                                    DBManager.addMember(member);
                                }
                            }

                        }
                        // The server's message is shown whenever ret is 200, whatever the code.
                        ToastUtils.showMessage(response.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }

                } catch (Exception e) {
                    // JSON errors and missing keys end up here and are only logged; the list keeps
                    // what it had.
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The page that failed is asked for again on the next scroll.
                if (!isRefresh) pageIndex--;
            }

            @Override
            public void onFinish() {
                // Runs after success and failure alike, so another page can be requested on the
                // next scroll either way.
                loading = false;
            }
        });
    }

}
