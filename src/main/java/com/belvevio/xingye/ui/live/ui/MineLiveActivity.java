/*
 * Lists the signed-in user's own live items with one unpaged request to
 * "VideoLive.getMyVideoLiveList", sending the stored USER_ID. initViews binds the list and sets
 * the title, and initData sends the request. On code 0 a new adapter is built over the parsed
 * "list" array and attached. There is no refresh and no paging.
 */
package com.belvevio.xingye.ui.live.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.live.model.ItemLive;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的直播
 */
public class MineLiveActivity extends BaseActivity {

    @BindView(R.id.rvBase)
    RecyclerView rvBase;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MineLiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_base_rv);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        initTitle("我的直播");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "VideoLive.getMyVideoLiveList");
        params.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // A new adapter is built over the parsed rows on each success, and every row
                    // uses LiveAdapterItem whatever its type.
                    rvBase.setAdapter(new BaseRvAdapter<ItemLive>(GsonUtils.parseJsonArray
                            (response.getString("list"), ItemLive.class)) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(@NonNull Object type) {
                            return new LiveAdapterItem();
                        }
                    });
                }
            }

            // On failure, or on a non-zero code, no adapter is set, so the list stays empty.
            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
