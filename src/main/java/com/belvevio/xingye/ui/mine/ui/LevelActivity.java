/*
 * Fetches the user's level table in one POST and shows it as a vertical list. initViews binds
 * rvLevel through ButterKnife, and initData configures the RecyclerView and calls getLevelList. On
 * success, Gson converts the JSON list into ItemLevel objects, which are handed to a new
 * LevelAdapter.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.LevelAdapter;
import com.belvevio.xingye.entity.ItemLevel;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LevelActivity extends BaseActivity {

    @BindView(R.id.rvLevel)
    RecyclerView rvLevel;

    private List<ItemLevel> list;
    private LevelAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_level);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_info_level);
        // rvLevel stays null until this bind, and initData uses it, so initData depends on
        // initViews having run first.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLevel.setLayoutManager(manager);
        // A 10dp divider in the background color spaces the rows apart rather than drawing a thin
        // line.
        rvLevel.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.bg)).size(DensityUtil.dip2px(10)).build());

        getLevelList();
    }

    /**
     * Uses the one-argument HttpSort.sort and the key user_Id, unlike the order request, which
     * passes context and the key userId.
     */
    private void getLevelList() {
        HashMap<String, String> keys = new HashMap<>();
        keys.put("service", "App.getUserLevelSet");
        keys.put("user_Id", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(keys), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("ret") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<ItemLevel>
                            // type at runtime, so Gson knows the element class to build.
                            Type type = new TypeToken<List<ItemLevel>>() {
                            }.getType();
                            // Each successful response replaces the whole list and sets a fresh
                            // adapter, so a repeat call redraws from scratch.
                            list = gson.fromJson(data.getJSONArray("list").toString(), type);
                            adapter = new LevelAdapter(context, list);
                            rvLevel.setAdapter(adapter);
                        }
                        // The server message is toasted for every ret 200, whatever data.code is.
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        // On 401, the login-off string is shown before the logout.
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getLevelList error=" + e);
                }
            }

            // A failed request leaves the RecyclerView without an adapter and shows nothing to the
            // user.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
