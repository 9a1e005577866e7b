/*
 * Shows the user's class list, fetched through CollectionResp and reloaded by pull-to-refresh.
 * initViews binds the views and sets a vertical layout manager, initListeners wires the refresh
 * gesture, and initData takes the adapter from ClassModel and loads the data. Each getData call
 * turns the spinner on, replaces the whole list on code 0, and turns the spinner off in onFinish.
 * There is no paging.
 */
package com.belvevio.xingye.ui.microClass;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.microClass.model.ItemClass;

import org.json.JSONObject;

public class MineClassFragment extends BaseFragment {


    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;

    Unbinder unbinder;

    private BaseRvAdapter<ItemClass> adapter;

    public static MineClassFragment newInstance() {
        return new MineClassFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        rvBase.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void initListeners() {
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the entire list rather than one page.
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter, and so the row layout, comes from ClassModel.getAdapter rather than being
        // built here.
        adapter = ClassModel.getAdapter();
        rvBase.setAdapter(adapter);
        // The first load goes through getData, so it shows the spinner like a pull does.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvBase and srlBase to null, which is why onFinish checks srlBase first.
        unbinder.unbind();

    }

    private void getData() {
        // Turned on here so the spinner also shows on the first load, which is not started by a
        // pull gesture.
        srlBase.setRefreshing(true);
        // "1" is passed as the first argument to CollectionResp.get; the response is handled below
        // like the other lists.
        CollectionResp.get("1", new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject object) throws Exception {
                if (object.getInt("code") == 0) {
                    // setData replaces the whole list with the parsed "list" array on every
                    // successful load.
                    adapter.setData(GsonUtils.parseJsonArray(object.getString("list"), ItemClass.class));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }

            @Override
            protected void onFinish() {
                // Cleared here instead of inside the code == 0 branch, so a non-zero code still
                // stops the spinner. After onDestroyView there is no spinner left to stop.
                if (srlBase == null) return;
                srlBase.setRefreshing(false);
            }
        });
    }
}
