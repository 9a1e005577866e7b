/*
 * Shows a paged, pull-to-refresh list of live items, fetched ten at a time from the
 * "VideoLive.getVideoLiveList" service, with a banner of ad items as a list header when the
 * response has any. initData reads rvBase and layoutManager, so it depends on initViews having run
 * first. Pull-to-refresh and the first load ask for a refresh, and scrolling asks for the next
 * page; both go through getData. The adapter keeps the page index and the total. A refresh clears
 * the rows and, depending on whether ad items came back, shows the list either through a header
 * wrapper or bare.
 */
package com.belvevio.xingye.ui.live.ui;

import android.support.annotation.NonNull;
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
import com.belvevio.xingye.ui.banner.ADBean;
import com.belvevio.xingye.ui.banner.ADImageHolder;
import com.belvevio.xingye.ui.banner.LiveADRepository;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.RcvAdapterWrapper;
import com.belvevio.xingye.ui.live.model.ItemLive;
import com.belvevio.xingye.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LiveFragment extends BaseFragment {

    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;
    Unbinder unbinder;
    /**
     * Created in initData, so any getData call made before initData has run would fail on the page
     * index.
     */
    private BaseRvAdapter<ItemLive> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Header layout holding the banner; it is inflated without a parent and attached later by the
     * wrapper.
     */
    private FrameLayout headView;
    private ConvenientBanner banner;
    /**
     * Built once, on the first refresh that returns at least one ad item, and reused after that.
     */
    private RcvAdapterWrapper wrapper;
    /**
     * Replaced on every successful refresh; the banner click listener reads this field, so a click
     * index maps into the latest list.
     */
    private List<ADBean> ad;

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvBase.setLayoutManager(layoutManager);

        headView = (FrameLayout) LayoutInflater.from(context).inflate(R.layout
                .item_display, null);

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

        // Starts with no rows, which arrive through addData in getData. createItem ignores the
        // type, so every row uses LiveAdapterItem.
        adapter = new BaseRvAdapter<ItemLive>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new LiveAdapterItem();
            }
        };

        // The adapter reads the last visible position through this callback and calls loadData to
        // fetch the next page, with refresh false.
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

        // The first load counts as a refresh, so it resets the page index and is what attaches an
        // adapter to the list.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "VideoLive.getVideoLiveList");
        // A refresh sends clearPageIndex's value and a next page sends addPageIndex's. The index
        // is set before the request is sent, and onFailed sets it back.
        params.put("pageIndex", refresh ? adapter.clearPageIndex() : adapter.addPageIndex());
        params.put("pageSize", "10");
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // A non-zero code leaves the rows, the total and the attached adapter unchanged.
                if (response.getInt("code") == 0) {
                    if (refresh) {
                        // The total and the cleared list are set before the new rows are added, so
                        // the adapter compares against the new count.
                        adapter.setTotal(response.getJSONObject("list").getInt("total"));
                        adapter.getData().clear();
                        ad = GsonUtils.parseJsonArray(response.getJSONObject("list")
                                .getString("display_list"), ADBean.class);
                        if (ad.size() > 0) {
                            // The wrapper, header and banner setup run once: page dots centred,
                            // clicks passed to LiveADRepository, and pages turned every 4000 ms.
                            if (wrapper == null) {
                                wrapper = new RcvAdapterWrapper(adapter, layoutManager);
                                wrapper.setHeaderView(headView);
                                rvBase.setAdapter(wrapper);
                                banner.setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                LiveADRepository.parseAD(context, ad.get
                                                        (position));
                                            }
                                        })
                                        .startTurning(4000);
                            }
                            // Pages are set again on every refresh that has ad items, so the
                            // banner follows the latest list even when the wrapper already exists.
                            banner.setPages(new CBViewHolderCreator<ADImageHolder>() {
                                @Override
                                public ADImageHolder createHolder() {
                                    return new ADImageHolder();
                                }
                            }, ad);
                        } else {
                            // With no ad items the bare adapter is attached, so the list has no
                            // header.
                            rvBase.setAdapter(adapter);
                        }
                    }
                    // Runs for both refresh and paging; a refresh has cleared the old rows above.
                    adapter.addData(GsonUtils.parseJsonArray(response.getJSONObject("list")
                            .getString("list"), ItemLive.class));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // The page that did not come is asked for again on the next scroll.
                adapter.restorePageIndex();
            }

            @Override
            protected void onFinish() {
                // Ends both the load-more state and the pull-to-refresh spinner, whichever of them
                // started this request; after onDestroyView only the former is left.
                adapter.finishLoading();
                if (srlBase == null) return;
                srlBase.setRefreshing(false);
            }
        });
    }

}
