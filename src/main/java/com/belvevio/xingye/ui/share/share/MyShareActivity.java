/*
 * Shows the current user's shared items as a vertical list. Each time the screen resumes, getData
 * posts a Collections.get request with ctype 3 and the stored USER_ID. On a reply whose code is 0,
 * it parses the list array into ItemShare rows and hands them to the adapter. Every row is drawn
 * by a ShareListAdapterItem. The adapter is assigned in initData and is read by the success
 * callback.
 */
package com.belvevio.xingye.ui.share.share;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MyShareActivity extends BaseActivity {
    /**
     * Starts this screen with no extras; the request needs only the user id kept in SharedPref.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyShareActivity.class));
    }

    @BindView(R.id.rvBase)
    RecyclerView rvBase;

    private BaseRvAdapter<ItemShare> adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_share);
    }

    @Override
    public void initViews() {
        initTitle("我的共享");
        ButterKnife.bind(this);
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Created with a null list, so rows arrive later through setData. createItem ignores its
        // type argument, so every row uses the same item view.
        adapter = new BaseRvAdapter<ItemShare>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new ShareListAdapterItem();
            }
        };

        rvBase.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initData reloads the list each time the screen comes
        // back to the foreground, so changes made elsewhere show up.
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Collections.get");
        params.put("ctype", "3");
        params.put("userId", SharedPref.getString("USER_ID"));

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject json) throws Exception {
                // A non-zero code or a failure (onFailed does nothing) leaves the rows already
                // shown unchanged.
                if (0 == json.getInt("code")) {
                    List<ItemShare> data = GsonUtils.parseJsonArray(json.getString("list"), ItemShare.class);
                    adapter.setData(data);
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {

            }
        });
    }
}
