/*
 * Shows a two-column grid of listings under a full-width header row, fed by a paged listing
 * request and a separate banner request, with pull-to-refresh, scroll paging, keyword search and
 * city choice. initData builds the adapter, then starts the banner request and the first page, and
 * the refresh listener repeats both. Every listing request goes through getListData, which resets
 * or keeps the shared page index, then either replaces or appends to lianchengList and records
 * total. The chosen city lives in the static selectCity, first read from stored preferences and
 * then overwritten by each getListData call, so later refreshes and pages reuse the last city
 * passed in.
 */
package com.belvevio.xingye.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.CitySelectActivity;
import com.belvevio.xingye.adapter.LianChengRecyclerAdapter;
import com.belvevio.xingye.base.BaseFragment;
import com.belvevio.xingye.entity.ItemAdvice;
import com.belvevio.xingye.entity.ItemCity;
import com.belvevio.xingye.entity.ItemLiancheng;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LianchengFragment extends BaseFragment {
    /**
     * Request code for the city picker; onActivityResult acts only on results carrying it.
     */
    private static final int CITY = 0;
    private static final int PAGE_SIZE = 10;
    private LianChengRecyclerAdapter mRecyclerAdapter;
    private RecyclerView rvLancheng;
    private SwipeRefreshLayout srlLian;
    /**
     * barList and linkList are filled pairwise by the banner response, so equal indexes describe
     * the same banner entry; the adapter holds these same lists, which is why they are cleared in
     * place rather than reassigned.
     */
    private List<String> barList = new ArrayList<>();
    private List<ItemAdvice> linkList = new ArrayList<>();
    /**
     * Handed to the adapter by reference and only ever mutated in place after creation.
     */
    private List<ItemLiancheng> lianchengList;
    private ImageView ivSearch;
    private TextView tvCancel;
    private EditText etSearch;
    private ConvenientBanner cbTop;
    private Context context;
    /**
     * One-based page number: reset to 1 for a first load, raised before a next-page request and
     * lowered again if that request fails.
     */
    private int index = 1;
    /** True while a next-page request is pending, so further scroll events don't page again. */
    private boolean loading;
    /**
     * Sent with every listing request, so a search filter stays in force across refreshes and
     * paging until the adapter's search callback replaces it.
     */
    private String keyword = "";

    @Override
    public View initView() {
        context = getContext();
        View view = View.inflate(getActivity(), R.layout.fragment_liancheng, null);
        rvLancheng = (RecyclerView) view.findViewById(R.id.rvLancheng);
        srlLian = (SwipeRefreshLayout) view.findViewById(R.id.srlLiancheng);
        ivSearch = (ImageView) view.findViewById(R.id.ivSearch);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        cbTop = (ConvenientBanner) view.findViewById(R.id.cbTop);

        return view;
    }

    @Override
    public void initData() {
        // Must exist before initRecyclerView, because the adapter keeps this list instance.
        lianchengList = new ArrayList<>();
        initRecyclerView();
        getBannerDataFromNet();
        // Uses the selectCity that initRecyclerView just read from preferences.
        getListData(true, selectCity);
        srlLian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBannerDataFromNet();
                getListData(true, selectCity);
            }
        });
        rvLancheng.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls page, and paging stops once the loaded count reaches
                // total; total is 0 until the first response, so no paging happens before it.
                if (dy > 0 && lianchengList.size() < total) {
                    int lastVisibleItem = ((GridLayoutManager) (recyclerView.getLayoutManager()))
                            .findLastVisibleItemPosition();
                    // Position 0 is the title row, so the last loaded item sits at position size.
                    // With 10 items loaded, seeing position 10 requests page 2.
                    if (lastVisibleItem == lianchengList.size() && !loading) {
                        loading = true;
                        index++;
                        getListData(false, selectCity);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
    }

    /**
     * Total item count reported by the latest listing response.
     */
    private int total = 0;

    /**
     * Static, so its value is shared by every instance of this fragment.
     */
    public static String selectCity;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CITY) {// 返回城市ｉｄ
            // The picker is expected to return an ItemCity under the "city" extra.
            ItemCity itemCity = (ItemCity) data.getSerializableExtra("city");
            // 选中城市
            getListData(true, itemCity.getCityId());
            mRecyclerAdapter.setCity(itemCity.getCityName());
            mRecyclerAdapter.notifyDataSetChanged();
        }


    }

    private void initRecyclerView() {
        rvLancheng.setHasFixedSize(true);
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The title row spans both columns; every other position takes one, giving two
                // listings per row.
                if (position == 0) {
                    // title
                    return 2;
                }
                return 1;
            }
        });
        rvLancheng.setLayoutManager(gridLayoutManager);

        mRecyclerAdapter = new LianChengRecyclerAdapter(getContext(), lianchengList, barList, linkList, new OnItemSimpleClickListener() {
            @Override
            public void onItemClick(Object model) {
                // Opens the city picker with the current city id; the choice returns through
                // onActivityResult with request code CITY.
                startActivityForResult(new Intent(context, CitySelectActivity.class).putExtra("id", selectCity), CITY);
            }
        }) {

            @Override
            public void search(String keywords) {
                // Stores the keyword first, so the new page-1 request and all later ones carry it.
                keyword = keywords;
                getListData(true, selectCity);
            }
        };
        try {
            // The stored "city" preference holds JSON with cityId and cityName. If it does not
            // parse or lacks a key, the exception is caught, selectCity keeps its previous value
            // and getListData then omits cityId when it is empty.
            JSONObject cityObj = new JSONObject(SharedPref.getSysString("city"));
            selectCity = cityObj.getString("cityId");
            mRecyclerAdapter.setCity(cityObj.getString("cityName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        rvLancheng.setAdapter(mRecyclerAdapter);
    }

    //初始化banner
    private void getBannerDataFromNet() {
        final String URL = "http://api.host.example/v1_1/";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "Beseness.getSiteIndex");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(URL, HttpSort.sort(getContext(), params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                String htmlString;
                try {
                    htmlString = new String(responseBody, "UTF-8");
                    JSONObject js = new JSONObject(htmlString);
                    String ret = js.getString("ret");
                    // Only a ret of "200" with a data code of "0" changes the banner lists; any
                    // other reply leaves them as they were.
                    if (ret.equals("200")) {
                        JSONObject data = js.getJSONObject("data");
                        String code = data.getString("code");
                        if (code.equals("0")) {
                            // Cleared only after a successful reply, so a failed refresh keeps the
                            // old banner.
                            barList.clear();
                            linkList.clear();
                            JSONObject listObj = data.getJSONObject("list");
                            JSONArray display_listArray = listObj.getJSONArray("display_list");
                            int size_ = display_listArray.length();
                            for (int i = 0; i < size_; i++) {
                                JSONObject itemObj = display_listArray.getJSONObject(i);
                                String picUrl = itemObj.getString("pic");
                                String urlId = itemObj.getString("outLinkOrId");
                                String linkUrl = itemObj.getString("site_detail_url");
                                barList.add(picUrl);
                                ItemAdvice itemAdvice = new ItemAdvice(urlId, linkUrl);
                                linkList.add(itemAdvice);
                            }
                            mRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * With first true, page 1 is fetched and replaces the list; with first false, the page at the
     * current index is appended. The cityId argument becomes the new selectCity before sending.
     */
    public void getListData(final boolean first, String cityId) {
        if (first) {
            index = 1;
        }
        final String URL = "http://api.host.example/v1_1/";
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Beseness.getSiteMessages");
        selectCity = cityId;
        // A null or empty city sends no cityId parameter.
        if (!TextUtils.isEmpty(selectCity)) {
            params.put("cityId", selectCity);
        }
        params.put("keyWord", keyword);
        params.put("pageIndex", String.valueOf(index));
        params.put("pageSize", String.valueOf(PAGE_SIZE));// 10条数据

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(URL, HttpSort.sort(getActivity(), params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                String htmlString;
                try {
                    htmlString = new String(responseBody, "UTF-8");
                    JSONObject js = new JSONObject(htmlString);
                    String ret = js.getString("ret");
                    if (ret.equals("200")) {
                        JSONObject data = js.getJSONObject("data");
                        String code = data.getString("code");
                        if (code.equals("0")) {
                            // The list is cleared when the reply arrives rather than when the
                            // request starts, so old items stay visible meanwhile.
                            if (first) {
                                lianchengList.clear();
                            }
                            JSONObject listObj = data.getJSONObject("list");
                            // Overwritten on every successful reply and used by the scroll
                            // listener as the paging limit.
                            total = listObj.getInt("total");
                            JSONArray listArray = listObj.getJSONArray("list");
                            int size_ = listArray.length();
                            for (int i = 0; i < size_; i++) {
                                JSONObject itemObj = listArray.getJSONObject(i);

                                ItemLiancheng item = new ItemLiancheng();
                                item.setPic(itemObj.getString("pic"));
                                item.setUrl(itemObj.getString("site_detail_url"));
                                item.setUnit(itemObj.getString("unit"));
                                item.setPrice(itemObj.getString("price"));
                                item.setType(itemObj.getString("codeName"));
                                item.setTitle(itemObj.getString("title"));
                                item.setId(itemObj.getString("SiteId"));
                                item.setUserIdIM(itemObj.getString("userIdIM"));
                                lianchengList.add(item);
                            }
                            // The whole data set is redrawn, since items may have been both
                            // removed and added.
                            mRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; onFinish still clears loading and the refresh
                    // spinner.
                    MyLog.e("get liancheng list error="+e);
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("TAG", "get liancheng list error--onFailure-");
                // A failed next page is asked for again on the next scroll.
                if (!first) {
                    index--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the loading flag is released
                // either way and the next qualifying scroll can page again.
                loading = false;
                srlLian.setRefreshing(false);
            }
        });
    }
}
