/*
 * Lists the friends that the signed-in user and the viewed user have in common, or shows a blank
 * text when there are none. initViews binds the views with ButterKnife. initData sets up a
 * vertical list with dividers, reads the viewed user's id from the activity intent and posts
 * Circle.getCommonFriendList. On success the nested friend array is parsed with Gson into
 * ItemPerson objects and appended to friendList. Then either tvBlank or a PersonAdapter over that
 * list is shown.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.PersonAdapter;
import com.belvevio.xingye.entity.ItemPerson;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PersonFriendFragment extends BaseFragment {
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.tvBlank)
    TextView tvBlank;
    /**
     * Id of the viewed user, read from the activity's "userId" intent extra in initData and sent
     * as otherId.
     */
    private String userId;

    /**
     * Created in initData and only appended to by the response; the adapter is built on this same
     * list.
     */
    private List<ItemPerson> friendList;

    private PersonAdapter adapter;

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMain.setLayoutManager(manager);
        // Horizontal dividers between rows in R.color.line, with thickness 0.5 passed through
        // DensityUtil.dip2px.
        rvMain.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context)
                        .color(getResources().getColor(R.color.line))
                        .size(DensityUtil.dip2px(0.5f))
                        .build()
        );
        userId = getActivity().getIntent().getStringExtra("userId");
        friendList = new ArrayList<>();

        getCommonFriend();
    }

    private void getCommonFriend() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Circle.getCommonFriendList");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("otherId", userId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://service.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String data = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(data);
                    // A ret other than 200 or a code other than 0 leaves both views as the layout
                    // set them.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        if (dataObj.getInt("code") == 0) {
                            // The array sits two levels down: data.list is an object whose list
                            // field holds the friends, and getString returns that array as JSON
                            // text for Gson to parse.
                            JSONObject listObj = dataObj.getJSONObject("list");
                            Gson gson = new Gson();
                            Type friendListType = new TypeToken<List<ItemPerson>>() {
                            }.getType();
                            friendList.addAll((List<ItemPerson>) gson.fromJson(listObj.getString("list"), friendListType));
                            // An empty result hides the list and shows tvBlank; otherwise a new
                            // PersonAdapter is attached each time a non-empty response arrives.
                            if(friendList.size() == 0){
                                rvMain.setVisibility(View.GONE);
                                tvBlank.setVisibility(View.VISIBLE);
                            }else {
                                rvMain.setVisibility(View.VISIBLE);
                                tvBlank.setVisibility(View.GONE);
                                adapter = new PersonAdapter(context, friendList);
                                rvMain.setAdapter(adapter);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view error is only logged; the views keep their current
                    // visibility.
                    MyLog.e("getVideoListByClass error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_friend;
    }

    @Override
    protected void initListeners() {

    }
}
