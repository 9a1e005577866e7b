/*
 * Shows a list of the user's books fetched once when the screen opens. launch starts the activity;
 * initViews binds rvBase, sets the title and a vertical layout manager, and initData builds the
 * adapter and sends a single request. getData posts the service name with the stored user id, and
 * on code 0 replaces the adapter's data with items parsed from the "list" string. There is no
 * paging or refresh; a non-zero code or a failure leaves the list empty.
 */
package com.belvevio.xingye.ui.microClass;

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
import com.belvevio.xingye.ui.microClass.adapterItem.MicroAdapterItem;
import com.belvevio.xingye.ui.microClass.model.ItemClass;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

import org.json.JSONObject;

public class MineBookActivity extends BaseActivity {
    @BindView(R.id.rvBase)
    RecyclerView rvBase;

    private BaseRvAdapter<ItemClass> adapter;

    /**
     * Builds an explicit intent for this activity and starts it from the given context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MineBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_base_rv);
    }

    @Override
    public void initViews() {
        // Binds rvBase from the activity's content view; no Unbinder is kept.
        ButterKnife.bind(this);
        // Sets the screen title text through initTitle.
        initTitle("我的图书");
        rvBase.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Starts with null data; every row, whatever its type, is drawn by a MicroAdapterItem.
        adapter = new BaseRvAdapter<ItemClass>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new MicroAdapterItem();
            }
        };
        rvBase.setAdapter(adapter);
        // The adapter is attached before the request, so the list is shown empty until a response
        // arrives.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Videos.getMyReadVideoList");
        // The user id is read from SharedPref under "USER_ID"; the request is sent with whatever
        // value is stored there.
        map.put("user_Id", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject object) throws Exception {
                if (object.getInt("code") == 0) {
                    // Here "list" holds the JSON array string itself, with no nested object around
                    // it.
                    adapter.setData(GsonUtils.parseJsonArray(object.getString("list"), ItemClass.class));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
