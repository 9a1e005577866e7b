/*
 * Shows content categories as a two-column grid with pull-to-refresh. Both fetchData and every
 * swipe call getData, which posts App.getNewsCate with the stored USER_ID. On code 0, getData
 * scrolls to the top, replaces the contents of the list field in place and notifies the adapter,
 * which initData built over that same list. The spinner is stopped in onFinish, which is guarded
 * against views already released in onDestroyView through the unbinder kept from initViews.
 * Tapping a tile opens that category's list screen.
 */
package com.belvevio.xingye.ui.share.share;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.base.BasePageFragment;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.share.bean.ItemCate;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareFragment extends BasePageFragment {
    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;

    Unbinder unbinder;

    private List<ItemCate> list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share;
    }

    @Override
    protected void initViews() {
        // getData clears and refills this same instance, which is the one the adapter in initData
        // receives, so the field must not be reassigned later.
        list = new ArrayList<>();
        // The returned unbinder is kept so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, rootView);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        rvBase.setLayoutManager(manager);
        // 14 dp becomes the outer column margin and, split in half on each side, the gap between
        // the columns; see SpacesItemDecoration.
        rvBase.addItemDecoration(new SpacesItemDecoration(DensityUtil.dip2px(getActivity(), 14.0F)));
    }

    @Override
    protected void initListeners() {
        srlBase.setOnRefreshListener(onRefreshListener);
    }

    @Override
    protected void initData() {
        rvBase.setAdapter(new BaseRvAdapter<ItemCate>(list) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new ShareAdapterItem();
            }
        });
    }

    @Override
    protected void fetchData() {
        getData();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getNewsCate");
        params.put("userId", SharedPref.getString("USER_ID"));

        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject json) throws Exception {
                if (0 == json.getInt("code")) {
                    rvBase.scrollToPosition(0);
                    list.clear();
                    list.addAll(GsonUtils.parseJsonArray(json.getString("list"), ItemCate.class));
                    // The list was changed in place, so this full notify is the only change signal
                    // the adapter gets.
                    rvBase.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {

            }

            @Override
            protected void onFinish() {
                // Stops the pull spinner here, independent of the code check in onSuccess. After
                // onDestroyView there is no spinner left to stop.
                if (srlBase == null) return;
                srlBase.setRefreshing(false);
            }
        });
    }

    /**
     * Gives each tile side margins and vertical spacing for a two-column grid. It is an inner
     * class so its constructor can call getActivity to convert 16 dp to pixels.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;
        private int topspace;

        public SpacesItemDecoration(int space) {
            this.space = space;
            topspace = DensityUtil.dip2px(getActivity(), 16.0F);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            int position = parent.getChildLayoutPosition(view);

            // first row gets a top margin
            if (position == 0 || position == 1) {
                outRect.top = topspace;
            }
            // Every tile gets the same bottom margin. Rows are therefore spaced by topspace, and
            // the first row also has topspace above it.
            outRect.bottom = topspace;

            // halve the inner gap between the two columns
            if (position % 2 == 0) {
                // Parity stands for the column because every tile spans one of two columns. With
                // space at 28 px, position 0 gets left 28 and right 14, and position 1 gets left
                // 14 and right 28. The gap between them is then 28, the same as each outer edge.
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space;
            }
        }
    }

    /**
     * Assigned in a field initializer, so it already exists when initListeners registers it.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getData();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvBase and srlBase to null. A response that arrives later sees srlBase as
        // null in onFinish.
        unbinder.unbind();
    }
}
