/*
 * Shows the signed-in user's orders as a paged list with pull-to-refresh. initData sets up the
 * RecyclerView over orderList and loads page 1. The scroll listener asks for the next page when
 * the last row is visible, and the refresh listener reloads page 1. getOrderList posts the
 * request, then replaces or extends orderList, updates total and switches between the list and the
 * blank text. Its onFinish clears loading and the spinner, so pageIndex, total and loading are
 * shared between the listeners and the request callbacks.
 */
package com.belvevio.xingye.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.MineOrderAdapter;
import com.belvevio.xingye.entity.ItemOrder;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineOrderActivity extends BaseActivity {

    /**
     * Sent as the type field of every request; getOrderList is only ever called with this value.
     */
    private static final int ALL = 0;

    private RecyclerView rvOrder;
    private MineOrderAdapter adapter;
    private List<ItemOrder> orderList;
    private SwipeRefreshLayout srlOrder;

    /**
     * pageIndex is the page number sent with the next request. total is the server's order count,
     * and no further pages are requested once the list holds that many. loading is set while a
     * next page is on its way, so that further scroll events don't ask for another one.
     */
    private int pageIndex = 1, total;
    private boolean loading;
    /**
     * Sent as pageSize. The scroll listener compares against total, not this value, to tell when
     * the last page has arrived.
     */
    private int PAGE_SIZE = 10;

    private TextView tvBlank;

    /**
     * Parses fromTime and toTime in the form the server sends them; dateFormat then renders the
     * parsed dates for display.
     */
    private SimpleDateFormat upFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    private static final int UNPAY = 1;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_order);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_order);

        rvOrder = findViewById(R.id.rvOrder);
        srlOrder = findViewById(R.id.srlOrder);
        tvBlank = findViewById(R.id.tvBlank);
    }

    @Override
    public void initListeners() {
        // Loads the next page only when all of these hold: the user is scrolling down, no page is
        // in flight, fewer orders are held than total, and the last held row is visible. With
        // total 25 and 10 per page, reaching row 9 asks for page 2 and row 19 asks for page 3;
        // once 25 are held, no more requests go out.
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    if (!loading && orderList.size() < total) {
                        if (((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findLastVisibleItemPosition() == orderList.size() - 1) {

                            // loading is set before the request so that further onScrolled calls
                            // during the same fling skip this block until onFinish clears it.
                            loading = true;
                            pageIndex = pageIndex + 1;
                            getOrderList(ALL, false);
                        }
                    }
                }
            }
        });

        // Pull-to-refresh reloads from page 1 with init true, so the list is cleared only once the
        // new first page has arrived; a failed refresh leaves the old rows on screen.
        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getOrderList(ALL, true);
            }
        });
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(manager);
        rvOrder.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(1).color(getResources().getColor(R.color.line)).build());
        // getOrderList only clears and appends to this list object and never reassigns it, and the
        // adapter is built over this same object.
        orderList = new ArrayList<>();
        adapter = new MineOrderAdapter(context, orderList);
        rvOrder.setAdapter(adapter);

        getOrderList(ALL, true);
    }

    /**
     * Posts one page request for pageIndex, with the keys passed through HttpSort.sort. When init
     * is true, a successful response replaces orderList; otherwise its orders are appended. The
     * response must carry ret "200", data.code "0", and a data.list object holding total and the
     * order array. A ret of "401" logs the user out instead, and any other ret is ignored.
     */
    private void getOrderList(int type, final boolean init) {
        HashMap<String, String> keys = new HashMap<>();
        keys.put("service", "Pinnc.getOrderList");
        keys.put("userId", SharedPref.getString("USER_ID"));
        keys.put("type", String.valueOf(type));
        keys.put("pageIndex", String.valueOf(pageIndex));
        keys.put("pageSize", String.valueOf(PAGE_SIZE));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(context, keys), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject object = new JSONObject(str);
                    if (object.getString("ret").equals("200")) {
                        JSONObject data = object.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            if (init) {
                                orderList.clear();
                            }
                            JSONObject pageInfo = data.getJSONObject("list");
                            // total is overwritten by every page, so the scroll check always uses
                            // the latest count from the server.
                            total = pageInfo.getInt("total");
                            JSONArray array = pageInfo.getJSONArray("list");
                            int len = array.length();
                            for (int i = 0; i < len; i++) {
                                ItemOrder itemOrder = new ItemOrder();
                                JSONObject order = array.getJSONObject(i);
                                // getString and getInt throw when a key is missing, which sends
                                // control to the catch below. The optString reads from the items
                                // entry fall back to an empty string instead.
                                itemOrder.setOrderId(order.getString("orderId"));
                                itemOrder.setTotalFee(order.getString("totalFee"));
                                itemOrder.setOrderTime(order.getString("orderTime"));
                                itemOrder.setOrderStatus(order.getInt("orderStatus"));
                                JSONArray items = order.getJSONArray("items");
                                // Title, cover and dates come from the first entry of items only;
                                // an order with an empty items array shows none of them.
                                JSONObject first = items.length() > 0 ? items.getJSONObject(0) : new JSONObject();
                                itemOrder.setTitle(first.optString("itemTitle"));
                                itemOrder.setPic(first.optString("itemCover"));
                                // Both dates arrive as yyyy-MM-dd and are joined into one
                                // yyyy.MM.dd-yyyy.MM.dd range; an empty toTime leaves the start
                                // date alone.
                                String fromTime = first.optString("fromTime");
                                String toTime = first.optString("toTime");
                                // A date that does not match upFormat throws ParseException into
                                // the same catch.
                                if (!TextUtils.isEmpty(fromTime))
                                    itemOrder.setTime(dateFormat.format(upFormat.parse(fromTime))
                                            + (TextUtils.isEmpty(toTime) ? "" : "-" + dateFormat.format(upFormat.parse(toTime))));
                                else itemOrder.setTime("");
                                orderList.add(itemOrder);
                            }
                            // The blank text appears only when this response holds no orders and
                            // the server total is zero. An empty later page with a nonzero total
                            // keeps the list visible.
                            if (len == 0 && total == 0) {
                                tvBlank.setVisibility(View.VISIBLE);
                                rvOrder.setVisibility(View.GONE);
                            } else {
                                tvBlank.setVisibility(View.GONE);
                                rvOrder.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // The server message is toasted for every ret "200" response, including
                        // those whose data.code is not "0".
                        ToastUtils.showMessage(data.getString("message"));
                    }else if (object.getString("ret").equals("401")) {
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure ends here; loading and the spinner are still
                    // reset by onFinish.
                    MyLog.e("getOrderList error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The page that failed is asked for again on the next scroll.
                if (!init) pageIndex = pageIndex - 1;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure, so the refresh spinner always
                // stops and the next page can be asked for.
                srlOrder.setRefreshing(false);
                loading = false;
            }
        });
    }

}
