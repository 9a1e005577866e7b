/*
 * Shows a pull-to-refresh vertical list of circle posts fetched through CollectionResp, and draws
 * each row with an adapter item chosen by the post's ctype. initViews binds the views and sets the
 * layout manager. initListeners ties pull-to-refresh to getData. initData builds the adapter,
 * attaches it and makes the first request. getData needs both srlBase and the adapter, so it must
 * not run before binding and initData have happened. One mCollapsedStatus map is shared by the
 * rows it is handed to.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.we.model.CType;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.utils.GsonUtils;

import org.json.JSONObject;

public class CircleCollectionFragment extends BaseFragment {

    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;

    Unbinder unbinder;
    private BaseRvAdapter<ItemCircle> adapter;
    /**
     * A single map for the fragment's lifetime, passed to every normal and vote item the adapter
     * creates, so those items all work on the same state rather than each holding its own.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    public static CircleCollectionFragment newInstance() {
        return new CircleCollectionFragment();
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);

        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initListeners() {
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Starts with null data. Rows are keyed on ctype: CType.CIRCLE gives a normal item,
        // CType.VOTE a vote item, and any other value the web item.
        adapter = new BaseRvAdapter<ItemCircle>(null) {
            @Override
            public Object getItemType(ItemCircle itemCircle) {
                return itemCircle.getCtype();
            }

            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                // type is the ctype value that getItemType returned for the row, so it is cast
                // back to String here.
                switch ((String) type) {
                    case CType.CIRCLE:
                        return new CircleNormalAdapterItem(mCollapsedStatus);
                    case CType.VOTE:
                        return new CircleVoteAdapterItem(mCollapsedStatus);
                    default:
                        return new CircleWebAdapterItem();
                }
            }
        };
        rvBase.setAdapter(adapter);

        // The first load runs only after the adapter is attached, because onSuccess writes its
        // result into adapter.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvBase and srlBase, which is what the null check in onFinish relies on.
        unbinder.unbind();
    }

    private void getData() {
        // The spinner shows for both the first load and a pull; onFinish turns it off whether the
        // request succeeded or failed.
        srlBase.setRefreshing(true);

        CollectionResp.get("2", new HttpResponseHandler() {

            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only a reply with code 0 touches the list. It replaces the whole data set
                // instead of appending, so each refresh shows exactly the list the server
                // returned.
                if (response.getInt("code") == 0) {
                    adapter.setData(GsonUtils.parseJsonArray(response.getString("list"), ItemCircle.class));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }

            @Override
            protected void onFinish() {
                // The view is gone when the screen was left before the reply.
                if (srlBase == null) return;
                srlBase.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }
}
