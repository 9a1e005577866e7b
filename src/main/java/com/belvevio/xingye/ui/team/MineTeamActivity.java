/*
 * Shows the current user's teams in a vertical list, and the title button opens the team search
 * screen. initData sets up the RecyclerView's layout and dividers, then calls getTeamList, which
 * posts the stored user id to the server. On a successful reply the JSON list is parsed into
 * ItemTeam objects and handed to a new TeamAdapter. A reply with ret 401 shows the logged-off
 * message and logs the user out.
 */
package com.belvevio.xingye.ui.team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineTeamActivity extends BaseActivity {

    @BindView(R.id.rvTeam)
    RecyclerView rvTeam;

    private List<ItemTeam> teamList;
    private TeamAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_team);
    }

    @Override
    public void initViews() {
        initTitle(getString(R.string.mine_team), R.drawable.icon_add);
        // Fills the @BindView fields; rvTeam stays null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        ivTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the add icon opens TeamListActivity, where teams can be browsed and
                // searched.
                startActivity(new Intent(context, TeamListActivity.class));
            }
        });
    }

    @Override
    public void initData() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeam.setLayoutManager(layoutManager);

        // Draws a half-dp horizontal divider in the line colour between rows; dip2px turns the 0.5
        // dp into pixels for the current screen.
        rvTeam.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.line)).size(DensityUtil.dip2px(0.5f)).build());

        getTeamList();
    }


    private void getTeamList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getUserClasses");
        // The stored user id decides whose teams the server returns.
        map.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.sample.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String info = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(info);
                    // The status is checked at two levels. With ret 200 and data.code 0 the list
                    // is shown. With ret 200 and any other code only the message toast appears.
                    // With ret 401 the user is logged out. Any other ret is ignored.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ItemTeam>>() {
                            }.getType();
                            // The array sits directly under data, so it is turned back into JSON
                            // text and parsed with a TypeToken to keep the element type ItemTeam.
                            teamList = gson.fromJson(data.getJSONArray("list").toString(), listType);

                            // A new adapter is built for each reply, so the list shows exactly the
                            // teams just received.
                            adapter = new TeamAdapter(context, teamList);
                            rvTeam.setAdapter(adapter);

                        }
                        // The server message is shown whenever ret is 200, whether or not code was
                        // 0.
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // Any missing key, wrong type or decoding error lands here and is only logged,
                    // so the list keeps whatever it showed before.
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
