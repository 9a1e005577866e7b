/*
 * Shows the user's point total and point records. initViews binds the views and gives the list a
 * vertical layout. initData attaches an adapter that builds a PointAdapterItem for each row, then
 * asks PointModel.getPoint for data. On a reply with code 0, the info object fills the total text,
 * and the records array, parsed into ItemPoint objects, becomes the adapter's data; any other code
 * leaves the screen as it was.
 */
package com.belvevio.xingye.ui.point;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.point.model.ItemPoint;
import com.belvevio.xingye.ui.point.model.PointModel;
import com.belvevio.xingye.utils.GsonUtils;

import org.json.JSONObject;

/**
 * 我的积分：积分总数和积分记录
 */
public class PointActivity extends BaseActivity {
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.rvBase)
    RecyclerView rvBase;

    private BaseRvAdapter<ItemPoint> adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, PointActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_point);
    }

    @Override
    public void initViews() {
        initTitle("我的积分");
        ButterKnife.bind(this);
        // Needs the bind call above to have set rvBase; otherwise this line hits a null field.
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // createItem ignores its type argument, so every row, whatever its type, gets the same
        // PointAdapterItem view.
        adapter = new BaseRvAdapter<ItemPoint>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new PointAdapterItem();
            }
        };
        rvBase.setAdapter(adapter);
        PointModel.getPoint(new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    JSONObject info = response.getJSONObject("info");
                    tvPoint.setText(info.getString("point"));
                    // records is read with getString as a JSON string and handed to GsonUtils,
                    // which turns it into a list of ItemPoint.
                    adapter.setData(GsonUtils.parseJsonArray(info.getString("records"), ItemPoint.class));
                }
            }

            @Override
            protected void onFailed(int code, Exception cause) {
            }
        });
    }
}
