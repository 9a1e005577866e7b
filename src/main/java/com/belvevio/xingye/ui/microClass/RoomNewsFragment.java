/*
 * Shows a paged, pull-to-refresh list of items for one category id, with an optional auto-turning
 * banner header above it. initViews binds the views and inflates the header that holds the banner,
 * initListeners ties the swipe gesture to a refreshing load, and initData takes the adapter from
 * ClassModel and ties scrolling to a next-page load. getData reads the adapter for its page
 * number, so initData must run before the first load that fetchData starts. Each refresh reply
 * decides whether the list shows the banner header or the bare adapter.
 */
package com.belvevio.xingye.ui.microClass;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.banner.ADBean;
import com.belvevio.xingye.ui.banner.ADImageHolder;
import com.belvevio.xingye.ui.banner.ADRepository;
import com.belvevio.xingye.ui.base.BasePageFragment;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.RcvAdapterWrapper;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.microClass.model.ItemClass;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class RoomNewsFragment extends BasePageFragment {

    /**
     * Bundle key written by newInstance and read back in getData.
     */
    private static final String ID = "id";
    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;
    /**
     * Kept so onDestroyView can clear the bound fields again.
     */
    Unbinder unbinder;


    /**
     * Banner entries from the latest refresh; the click listener looks entries up here by
     * position, so it sees the list as last replaced.
     */
    private List<ADBean> ad;
    private LinearLayoutManager layoutManager;
    private BaseRvAdapter<ItemClass> adapter;
    private ConvenientBanner banner;
    private FrameLayout headView;
    /**
     * Built on the first refresh that brings banner entries and reused by later ones, so the
     * banner's indicator, click listener and turning are set up only once.
     */
    private RcvAdapterWrapper wrapper;
    private List<Object> data;

    /**
     * getData reads the category id from these arguments, so a fragment made without this method
     * has no arguments to read it from.
     */
    public static RoomNewsFragment newInstance(String id) {
        RoomNewsFragment fragment = new RoomNewsFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rv;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvBase.setLayoutManager(layoutManager);
        // Inflated without a parent, because it is handed to the wrapper as its header later.
        headView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.item_display, null);
        banner = (ConvenientBanner) headView.findViewById(R.id.cbTop);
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
        adapter = ClassModel.getAdapter();
        // The adapter is given two hooks: one that loads the next page and one that reports the
        // last visible position from this layout manager.
        adapter.setupScroll(rvBase, new BaseRvAdapter.CallBack() {
            @Override
            public void loadData() {
                getData(false);
            }

            @Override
            public int findLastVisibleItemPosition() {
                return layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void getData(final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Videos.getVideoListByClass");
        params.put("cateId", getArguments().getString(ID));
        params.put("user_Id", SharedPref.getString("USER_ID"));
        // On refresh the page number comes from clearPageIndex, otherwise from addPageIndex;
        // either return value is sent as the page string.
        params.put("pageIndex", refresh ? adapter.clearPageIndex() : adapter.addPageIndex());
        params.put("pageSize", "10");
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Any other code changes no data; only onFinish still runs its clean-up.
                if (response.getInt("code") == 0) {
                    if (refresh) {
                        // Old items are dropped before the new total is set, so a refresh replaces
                        // the list instead of adding to it.
                        adapter.getData().clear();
                        adapter.setTotal(response.getJSONObject("list").getInt("total"));
                        ad = GsonUtils.parseJsonArray(response.getJSONObject("list").getString("display_list"), ADBean.class);
                        // With banner entries the list gets the wrapper with the banner as its
                        // header; with none it gets the bare adapter.
                        if (ad.size() > 0) {
                            if (wrapper == null) {
                                wrapper = new RcvAdapterWrapper(adapter, layoutManager);
                                wrapper.setHeaderView(headView);
                                rvBase.setAdapter(wrapper);
                                // Two dot drawables mark the pages, and the banner turns to the
                                // next page every 4000 ms.
                                banner.setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        ADRepository.parseAD(context, ad.get(position));
                                    }
                                }).startTurning(4000);
                            }

                            // The pages are set on every refresh that brings entries, not just the
                            // first, so the banner always shows the latest list.
                            banner.setPages(new CBViewHolderCreator<ADImageHolder>() {
                                @Override
                                public ADImageHolder createHolder() {
                                    return new ADImageHolder();
                                }
                            }, ad);
                        } else {
                            rvBase.setAdapter(adapter);
                        }
                    }

                    // Runs for both a refresh and a next page, so the new items are appended after
                    // whatever the adapter still holds.
                    adapter.addData(GsonUtils.parseJsonArray(response.getJSONObject("list").getString("list"), ItemClass.class));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // The page that did not come is asked for again on the next scroll.
                adapter.restorePageIndex();
            }

            @Override
            protected void onFinish() {
                // Clears both the adapter's loading state and the pull-to-refresh spinner; after
                // onDestroyView only the former is left.
                adapter.finishLoading();
                if (srlBase == null) return;
                srlBase.setRefreshing(false);
            }
        });
    }

    @Override
    protected void fetchData() {
        // The first load counts as a refresh, so the page number starts over and the header choice
        // is made.
        getData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets rvBase and srlBase to null, which is why onFinish checks srlBase before
        // using it.
        unbinder.unbind();
    }
}
