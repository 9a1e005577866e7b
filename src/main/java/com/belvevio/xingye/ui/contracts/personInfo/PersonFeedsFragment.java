/*
 * Shows the viewed user's posts in a pull-to-refresh list that can load further pages. initView
 * inflates the layout and wires up the list, adapter and refresh listener, and initData attaches
 * the adapter and loads the first page. Every load goes through getData. It posts
 * Circle.getMyCircle with lastId as a paging cursor and parses the reply into BreakItem objects in
 * mList, the list the adapter was built on. A refresh resets the cursor to 0, and load-more keeps
 * it.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.DynamicRecyclerAdapter;
import com.belvevio.xingye.base.BaseFragment;
import com.belvevio.xingye.entity.BreakItem;
import com.belvevio.xingye.entity.Thumbs;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.MyDefaultItemAnimator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonFeedsFragment extends BaseFragment {

    private XRefreshView xrv;
    private RecyclerView rv_dynamic;
    /**
     * Passed to dynamicRecyclerAdapter at construction; getData clears and appends to this same
     * list, then calls notifyDataSetChanged.
     */
    private ArrayList<BreakItem> mList = new ArrayList<BreakItem>();
    /**
     * Paging cursor sent as the lastId parameter: 0 asks for the first page, otherwise it holds
     * the msgId of the last item parsed from the previous response.
     */
    private int lastId = 0;
    private DynamicRecyclerAdapter dynamicRecyclerAdapter;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_person_feeds, null);
        initItemView(view);
        return view;
    }

    protected void initItemView(View view) {

        xrv = (XRefreshView) view.findViewById(R.id.xrv);
        rv_dynamic = (RecyclerView) view.findViewById(R.id.rv_dynamic);
        rv_dynamic.setItemAnimator(new MyDefaultItemAnimator());
        dynamicRecyclerAdapter = new DynamicRecyclerAdapter(getActivity(), mList);

        xrv.setAutoLoadMore(true);
        xrv.setMoveForHorizontal(true);
        dynamicRecyclerAdapter.setCustomLoadMoreView(new XRefreshViewFooter(getContext()));

        xrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting the cursor before the request makes onSuccess clear mList, so a
                // refresh replaces the list instead of appending to it.
                lastId = 0;
                getData();
            }

            @Override
            public void onLoadMore(boolean isLoadMore) {
                // Load-more keeps the current cursor, so the request carries the msgId of the last
                // item already parsed.
                getData();
            }
        });
    }

    @Override
    public void initData() {

        // Uses rv_dynamic and the adapter created in initItemView, so initView must have run
        // first; fixed size tells RecyclerView its own bounds don't depend on the adapter's
        // contents.
        rv_dynamic.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        rv_dynamic.setLayoutManager(lm);
        rv_dynamic.setAdapter(dynamicRecyclerAdapter);
        getData();
    }


    /**
     * Builds one Circle.getMyCircle request for the user id in PersonActivity.userId with the
     * current lastId; whether success resets or extends mList depends on lastId when the response
     * arrives.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.getMyCircle");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("friendId", PersonActivity.userId);
        map.put("ctype", "1");
        map.put("pubType", "1");
        map.put("lastId", String.valueOf(lastId));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://service.example/v1_1/", HttpSort.sort(getContext(), map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

                try {
                    String re = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(re);
                    // Only ret 200 with data.code 0 counts as a page of results; any other ret
                    // leaves the list untouched and just stops the indicators in finally.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            JSONArray array = data.getJSONArray("list");
                            // A response taken with lastId 0 drops the old items first; if that
                            // page is empty the list ends up empty and lastId stays 0.
                            if (lastId == 0) {
                                mList.clear();
                            }
                            for (int n = 0; n < array.length(); n++) {
                                JSONObject feedObject = array.getJSONObject(n);
                                BreakItem item = new BreakItem();
                                item.setMsgId(feedObject.getString("msgId"));
                                // The cursor advances with every item, so after the loop it equals
                                // the last item's msgId; e.g. items with msgId 30, 25, 21 leave
                                // lastId at 21 for the next load-more.
                                lastId = feedObject.getInt("msgId");
                                item.setClassesId(feedObject.getString("classesId"));
                                item.setClassName(feedObject.getString("className"));
                                item.setUserId(feedObject.getString("userId"));
                                item.setUserName(feedObject.getString("userName"));
                                item.setIsCertified(feedObject.getInt("isCertified"));
                                item.setUserPhoto(feedObject.getString("userPhoto"));
                                item.setContent(feedObject.getString("content"));
                                // Each post's picture strings and its thumbs entries (userId,
                                // userName, userPhoto) are copied into fresh lists owned by that
                                // item.
                                JSONArray picArray = feedObject.getJSONArray("pics");
                                ArrayList<String> picList = new ArrayList<String>();
                                picList.clear();
                                for (int k = 0; k < picArray.length(); k++) {
                                    picList.add(picArray.getString(k));
                                }
                                item.setPics(picList);
                                item.setPostTime(feedObject.getString("postTime"));
                                item.setAddress(feedObject.getString("address"));
                                item.setLongitude(feedObject.getString("longitude"));
                                item.setLatitude(feedObject.getString("latitude"));
                                item.setUseMoney(feedObject.getString("useMoney"));
                                item.setHelpStatus(feedObject.getString("helpStatus"));
                                item.setLabelId(feedObject.getString("labelId"));
                                item.setIsTop(feedObject.getString("isTop"));
                                item.setLabelName(feedObject.getString("labelName"));

                                ArrayList<Thumbs> thumbsList = new ArrayList<Thumbs>();
                                thumbsList.clear();
                                JSONArray thumbsArray = feedObject.getJSONArray("thumbs");
                                for (int j = 0; j < thumbsArray.length(); j++) {
                                    JSONObject thumbsObject = thumbsArray.getJSONObject(j);
                                    Thumbs thumbs = new Thumbs();
                                    thumbs.setUserId(thumbsObject.getString("userId"));
                                    thumbs.setUserName(thumbsObject.getString("userName"));
                                    thumbs.setUserPhoto(thumbsObject.getString("userPhoto"));
                                    thumbsList.add(thumbs);
                                }
                                item.setThumbs(thumbsList);
                                mList.add(item);
                            }
                            // A single notify once the whole page is parsed; a missing or mistyped
                            // key throws before this, so the catch logs it and the adapter is not
                            // notified for that page.
                            dynamicRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code shows the server's message as a toast and leaves
                            // mList as it was.
                            ToastUtils.showMessage(data.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {

                    // Done in finally so both indicators stop whatever the parsing outcome.
                    xrv.stopRefresh();
                    xrv.stopLoadMore();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // On a failed request only the indicators stop; mList and lastId keep their
                // values.
                xrv.stopRefresh();
                xrv.stopLoadMore();
            }
        });

    }
}
