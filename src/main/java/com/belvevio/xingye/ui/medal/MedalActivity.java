/*
 * Shows the logged-in user's medals in a three-column grid. initViews sets the title, binds views
 * and gives rvBase its grid layout. initData then builds an empty adapter, attaches it, and posts
 * one request whose success replaces the adapter's data. initData uses rvBase, so it depends on
 * initViews having bound the views first.
 */
package com.belvevio.xingye.ui.medal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.medal.model.ItemMedal;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 我的勋章
 */
public class MedalActivity extends BaseActivity {
    @BindView(R.id.rvBase)
    RecyclerView rvBase;

    private BaseRvAdapter<ItemMedal> adapter;

    /**
     * Starts the screen with no extras, because the user id is read from SharedPref instead.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MedalActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_base_rv);
    }

    @Override
    public void initViews() {
        initTitle("我的勋章");
        // Binding finds views in the content layout, so it has to follow setContentView.
        ButterKnife.bind(this);
        // Three cells per row, and each cell is one MedalAdapterItem.
        rvBase.setLayoutManager(new GridLayoutManager(context, 3));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The adapter starts with no data, so the grid is empty until the request succeeds.
        // createItem ignores the type, so every row is a medal cell.
        adapter = new BaseRvAdapter<ItemMedal>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new MedalAdapterItem();
            }
        };
        rvBase.setAdapter(adapter);

        // The request names the service to call and passes the user id stored under USER_ID.
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getMedals");
        map.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                // Only code 0 fills the grid. Any other code leaves it empty and shows nothing to
                // the user.
                if (response.getInt("code") == 0) {
                    // The "list" array is parsed into ItemMedal objects that replace the adapter's
                    // data in one step.
                    adapter.setData(GsonUtils.parseJsonArray(response.getString("list"), ItemMedal.class));
                }
            }

            // Failures are ignored and the grid simply stays empty.
            @Override
            protected void onFailed(int code, Exception cause) {
            }
        });
    }
}
