/*
 * Shows a paged list of system messages fetched over HTTPS, with pull-to-refresh reloading the
 * list from the first page and scrolling loading further pages. initViews binds the views and
 * builds the layout manager, initListeners wires the refresh gesture, and initData builds the
 * adapter, attaches it and requests the first page. Every request goes through getData, whose
 * refresh flag decides whether the adapter's page index is reset and its data replaced, or the
 * index advanced and the data appended. onFinish clears the spinner and the adapter's loading
 * state after each request.
 */
package com.belvevio.xingye.ui.message;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class SystemMessageFragment extends BaseFragment {


    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;
    Unbinder unbinder;
    /**
     * Holds the message list, the page index and the total count between requests; getData reads
     * and updates all three through it.
     */
    private BaseRvAdapter<ItemMessage> adapter;

    private LinearLayoutManager layoutManager;

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        // The same instance is given to rvBase in initData and queried by the scroll callback, so
        // both see the same visible positions.
        layoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);

    }

    @Override
    protected void initListeners() {
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with null data; every row, whatever its type, is drawn by a MessageAdapterItem.
        adapter = new BaseRvAdapter<ItemMessage>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new MessageAdapterItem();
            }
        };
        // The adapter uses this callback to read the last visible row and to ask for more data;
        // loadData requests with refresh false, so the page index is advanced and rows are
        // appended.
        adapter.setupScroll(rvBase, new BaseRvAdapter.CallBack() {
            @Override
            public int findLastVisibleItemPosition() {
                return layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void loadData() {
                getData(false);
            }
        });
        rvBase.setAdapter(adapter);
        rvBase.setLayoutManager(layoutManager);
        // The first load is a refresh, so the page index starts from its reset value and the
        // server total is recorded.
        getData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvBase and srlBase to null, which is why onFinish checks srlBase before
        // using it.
        unbinder.unbind();

    }

    private void getData(final boolean refresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getMessageList");
        // A refresh resets the page index before the request and a scroll load advances it, so the
        // value sent is the page this request is meant to fill.
        map.put("pageIndex", refresh ? adapter.clearPageIndex() : adapter.addPageIndex());
        // Each request asks for ten messages.
        map.put("pageSize", "10");
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject object) throws Exception {
                // With a non-zero code the adapter keeps its current rows and total.
                if (object.getInt("code") == 0) {
                    if (refresh) {
                        // The total is read only on a refresh; pages appended later rely on the
                        // value stored here.
                        adapter.setTotal(object.getJSONObject("list").getInt("total"));
                        adapter.setData(GsonUtils.parseJsonArray(object.getJSONObject("list").getString("list"), ItemMessage.class));
                    } else {
                        // Appends the next page to the rows already shown rather than replacing
                        // them.
                        adapter.addData(GsonUtils.parseJsonArray(object.getJSONObject("list").getString("list"), ItemMessage.class));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }

            @Override
            protected void onFinish() {
                // Cleared here instead of inside the code == 0 branch, so a non-zero code still
                // stops the spinner and ends the adapter's loading state. After onDestroyView the
                // views are unbound and there is nothing left to update.
                if (srlBase == null) return;
                srlBase.setRefreshing(false);
                adapter.finishLoading();
            }
        });
    }
}
