/*
 * Shows one team: a header built from the intent extras sent by TeamAdapter, and a list of its
 * members fetched from the server by class id. initData fills the header and sets up the
 * RecyclerView, then calls getClassmateList. On success the members are parsed into ItemClassmate
 * objects for a ClassmateAdapter, or the member section is hidden when none come back. The chat
 * icon in the title opens ChatActivity with the team's groupId extra. It also writes the team's
 * logo and name into the EaseUser returned by the group profile manager.
 */
package com.belvevio.xingye.ui.team;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.ClassmateAdapter;
import com.belvevio.xingye.entity.ItemClassmate;
import com.belvevio.xingye.im.IMHelper;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TeamDetailActivity extends BaseActivity {

    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvAdmin)
    TextView tvAdmin;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rvTeam)
    RecyclerView rvTeam;
    @BindView(R.id.llTeam)
    LinearLayout llTeam;
    @BindView(R.id.ivPic)
    ImageView ivPic;

    private List<ItemClassmate> classmateList;
    private ClassmateAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_team_detail);
    }

    @Override
    public void initViews() {
        // The title button gets a chat icon; its click is handled in initListeners.
        initTitle(getString(R.string.mine_team_detail), R.drawable.ic_chat_white_24dp);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        ivTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ChatActivity.class).putExtra("chatType", 2).putExtra("userId", getIntent().getStringExtra("groupId")));
                // startActivity returns at once, so these avatar and nick changes are made before
                // the chat screen is actually created.
                EaseUser easeUser = IMHelper.getInstance().getGroupProManager().getCurrentUserInfo();
                easeUser.setAvatar(getIntent().getStringExtra("pic"));
                easeUser.setNick(getIntent().getStringExtra("className"));
            }
        });
    }

    @Override
    public void initData() {

        // The header comes only from intent extras, so this screen needs no request to show it.
        tvAdmin.setText("管理员：" + getIntent().getStringExtra("admin"));
        tvDate.setText(getIntent().getStringExtra("date"));
        tvTeam.setText(getIntent().getStringExtra("className"));

        // The logo is loaded with the same rounded options the team list uses.
        Glide.with(context).load(getIntent().getStringExtra("pic")).apply(GlideUtils.GlideRoundOptions).into(ivPic);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTeam.setLayoutManager(layoutManager);

        // Same half-dp divider as the team list screens.
        rvTeam.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .color(getResources().getColor(R.color.line)).size(DensityUtil.dip2px(0.5f)).build());

        getClassmateList();
    }

    private void getClassmateList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getUsersByClassId");
        // The classId extra set by TeamAdapter is the only key that selects the team's members.
        map.put("ClassId", getIntent().getStringExtra("classId"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.sample.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String info = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(info);
                    // As in the other team screens, ret 200 with data.code 0 means success, ret
                    // 401 logs the user out, and other ret values are ignored.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ItemClassmate>>() {
                            }.getType();
                            // The members sit one level deeper than in MineTeamActivity: data.list
                            // is an object, and getString returns the JSON text of its inner list
                            // field, which Gson parses with the TypeToken.
                            classmateList = gson.fromJson(data.getJSONObject("list").getString("list"), listType);

                            // With zero members the whole llTeam section is hidden instead of
                            // showing an empty list.
                            if (classmateList.size() > 0) {
                                adapter = new ClassmateAdapter(context, classmateList);
                                rvTeam.setAdapter(adapter);
                            } else {
                                llTeam.setVisibility(View.GONE);
                            }
                        }
                        // The server message is shown for every ret 200 reply, whatever the code.
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // Any missing key or parse error is only logged; the member list then stays
                    // unset.
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
