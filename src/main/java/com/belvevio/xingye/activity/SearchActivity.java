/*
 * Shows a paged feed of posts of the type given by the "ctype" extra, which can be narrowed by a
 * search keyword or by one tag from a side drawer. Each getData request is built from three pieces
 * of state: labelId from the chosen tag, the trimmed search text, and lastId, the paging cursor.
 * Search submit, pull-to-refresh and a tag click reset lastId to 0, so the response replaces
 * mList; load-more keeps lastId, so the response is appended. Search and tag filtering exclude
 * each other: a search resets labelId and a tag click clears the text. getTag fills the drawer's
 * tag grid, and filterPosition marks which tag is highlighted.
 */
package com.belvevio.xingye.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.CommonAdapter;
import com.belvevio.xingye.adapter.CommonViewHolder;
import com.belvevio.xingye.adapter.DynamicRecyclerAdapter;
import com.belvevio.xingye.entity.BreakItem;
import com.belvevio.xingye.entity.CommentItem;
import com.belvevio.xingye.entity.HxAccount;
import com.belvevio.xingye.entity.Tag;
import com.belvevio.xingye.entity.Thumbs;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.MyDefaultItemAnimator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//搜索界面
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private GridView gv_condition;//筛选条件
    private TextView tv_cancel;//取消按钮
    private EditText et_search;//搜索框
    private DrawerLayout dl_filter;//滑动抽屉
    private TextView tv_filter;
    private XRefreshView xrv;
    private CommonAdapter commonAdapter;
    private RecyclerView rv_dynamic;
    /**
     * Post type from the "ctype" intent extra, sent unchanged with every getData request.
     */
    private String ctype;
    /**
     * Backing list handed to the DynamicRecyclerAdapter in initData; getData changes it in place
     * and then notifies that adapter.
     */
    private ArrayList<BreakItem> mList = new ArrayList<>();
    /**
     * Paging cursor. A value of 0 requests the first page and makes getData clear mList; otherwise
     * it holds the msgId of the last item parsed from the previous response.
     */
    private int lastId = 0;
    /**
     * Filled by getTag; the tag click handler reads it with the grid position.
     */
    private ArrayList<Tag> tag = new ArrayList<>();
    /**
     * A value of -1 means no tag is highlighted; otherwise it is the grid position whose tag is
     * drawn red.
     */
    private int filterPosition = -1;
    /**
     * Label filter sent to the server; "0" when no tag is chosen.
     */
    private String labelId = "0";
    private LinearLayout ll_layout;
    private ImageView iv_search;//调用搜索框的按钮

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initViews() {
        initTitle("搜索");

        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        ll_layout.setOnClickListener(this);

        gv_condition = (GridView) findViewById(R.id.gv_condition);

        ctype = getIntent().getStringExtra("ctype");

        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action starts a fresh keyword search: the tag filter is dropped and
                // paging restarts. Returning false leaves the editor's default handling for the
                // action in place.
                labelId = "0";
                lastId = 0;
                getData();
                closeKeyboard();
                return false;
            }
        });
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_filter = (TextView) findViewById(R.id.tv_filter);
        dl_filter = (DrawerLayout) findViewById(R.id.dl_filter);

        // The icon and the search box with its cancel button swap visibility. Cancel also empties
        // the text but does not reload the list.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_search.setText("");
                et_search.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                iv_search.setVisibility(View.VISIBLE);
            }
        });

        tv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dl_filter.openDrawer(Gravity.RIGHT);
            }
        });

        rv_dynamic = (RecyclerView) findViewById(R.id.rv_dynamic);
        rv_dynamic.setItemAnimator(new MyDefaultItemAnimator());
        xrv = (XRefreshView) findViewById(R.id.xrv);

        xrv.setAutoLoadMore(true);
        xrv.setMoveForHorizontal(true);
        // Refresh resets the cursor to reload the first page; load-more keeps the current lastId
        // so the next page is appended.
        xrv.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                lastId = 0;
                getData();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                getData();
            }
        });

        commonAdapter = new CommonAdapter<Tag>(getBaseContext(), R.layout.item_filter_tag) {
            @Override
            public void convert(CommonViewHolder holder, Tag t, int pos) {
                TextView tvTag = (TextView) holder.getView(R.id.tvTag);

                // Only the tag at filterPosition is drawn highlighted; the rebind after
                // notifyDataSetChanged is what moves the highlight.
                if (pos == filterPosition) {
                    tvTag.setBackgroundResource(R.drawable.btn_red);
                    tvTag.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvTag.setBackgroundResource(R.drawable.btn_little_gray);
                    tvTag.setTextColor(getResources().getColor(R.color.black));
                }
                tvTag.setText(t.getClassName());
            }
        };
        gv_condition.setAdapter(commonAdapter);

        // Both requests run asynchronously and separately, so the feed does not wait for the tags.
        getTag();
        getData();
    }

    @Override
    public void initListeners() {
        gv_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the highlighted tag again clears the filter, and tapping another tag
                // selects it. Either way the text is cleared and paging restarts. For example,
                // choosing position 2 sends labelId = tag.get(2).getClassId() with an empty
                // keyWord and lastId 0.
                if (position == filterPosition) {
                    filterPosition = -1;
                    labelId = "0";
                } else {
                    filterPosition = position;
                    labelId = tag.get(position).getClassId();
                }

                commonAdapter.notifyDataSetChanged();
                lastId = 0;
                et_search.setText("");//清空搜索框
                getData();//刷新界面
                dl_filter.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    @Override
    public void initData() {
        rv_dynamic.setHasFixedSize(true);//保持固定大小,这样有助于优化RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        rv_dynamic.setLayoutManager(layoutManager);
        // The adapter is given mList itself, which later getData responses fill.
        rv_dynamic.setAdapter(new DynamicRecyclerAdapter(this, mList));
    }

    //获取数据
    private void getData() {
        // classesId is always "0" here; keyWord is the trimmed box text, which is empty after
        // cancel or a tag click.
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.getMessages");
        map.put("ctype", ctype);
        map.put("classesId", "0");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("labelId", labelId);
        map.put("keyWord", et_search.getText().toString().trim());
        map.put("lastId", String.valueOf(lastId));

        // A new client is made for each request and nothing here cancels an earlier one, so each
        // response updates mList and lastId when it arrives.
        AsyncHttpClient client = new AsyncHttpClient();

        client.post("http://api.example/v1_1/", HttpSort.sort(getBaseContext(), map),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String result = new String(responseBody, "UTF-8");
                            JSONObject json = new JSONObject(result);
                            // Items are parsed only when ret is 200 and data.code is 0. Any other
                            // ret leaves mList untouched, but the finally block still notifies the
                            // adapter and stops the indicators.
                            if (json.getInt("ret") == 200) {
                                JSONObject data = json.getJSONObject("data");
                                if (data.getInt("code") == 0) {
                                    JSONArray array = data.getJSONArray("list");
                                    // The first page replaces the old results; later pages append
                                    // to them.
                                    if (lastId == 0) {
                                        mList.clear();
                                    }

                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);

                                        BreakItem breakItem = new BreakItem();
                                        breakItem.setMsgId(object.getString("msgId"));
                                        // lastId ends as the msgId of the last array element,
                                        // which becomes the cursor for the next load-more. For
                                        // example, msgIds 90, 85 and 80 leave lastId = 80.
                                        lastId = object.getInt("msgId");
                                        breakItem.setClassesId(object.getString("classesId"));
                                        breakItem.setClassName(object.getString("className"));
                                        breakItem.setUserId(object.getString("userId"));
                                        breakItem.setUserName(object.getString("userName"));
                                        breakItem.setIsCertified(object.getInt("isCertified"));
                                        breakItem.setUserPhoto(object.getString("userPhoto"));
                                        breakItem.setContent(object.getString("content"));

                                        // pics, comments, thumbs and hxAccount are read with
                                        // getJSONArray and getJSONObject, which throw when the key
                                        // is absent. The catch below swallows that, and items
                                        // parsed before the failure stay in mList.
                                        JSONArray picArray = object.getJSONArray("pics");
                                        ArrayList<String> pics = new ArrayList<>();
                                        pics.clear();
                                        for (int j = 0; j < picArray.length(); j++) {
                                            pics.add(picArray.getString(j));
                                        }
                                        breakItem.setPics(pics);
                                        breakItem.setPostTime(object.getString("postTime"));
                                        breakItem.setAddress(object.getString("address"));
                                        breakItem.setLongitude(object.getString("longitude"));
                                        breakItem.setLatitude(object.getString("latitude"));
                                        breakItem.setUseMoney(object.getString("useMoney"));
                                        breakItem.setHelpStatus(object.getString("helpStatus"));
                                        breakItem.setLabelId(object.getString("labelId"));
                                        breakItem.setIsTop(object.getString("isTop"));
                                        breakItem.setLabelName(object.getString("labelName"));

                                        JSONArray comment = object.getJSONArray("comments");
                                        ArrayList<CommentItem> commentList = new ArrayList<>();
                                        commentList.clear();
                                        for (int j = 0; j < comment.length(); j++) {
                                            JSONObject commentObject = comment.getJSONObject(j);

                                            CommentItem commentItem = new CommentItem();
                                            commentItem.setCommentId(commentObject.getString("commentId"));
                                            commentItem.setUserId(commentObject.getString("userId"));
                                            commentItem.setUserName(commentObject.getString("userName"));
                                            commentItem.setUserPhoto(commentObject.getString("userPhoto"));
                                            commentItem.setToUserId(commentObject.getString("toUserId"));
                                            commentItem.setToUserName(commentObject.getString("toUserName"));
                                            commentItem.setContent(commentObject.getString("content"));
                                            commentItem.setPostTime(commentObject.getString("postTime"));

                                            commentList.add(commentItem);
                                        }
                                        breakItem.setComments(commentList);

                                        ArrayList<Thumbs> thumbList = new ArrayList<>();
                                        thumbList.clear();
                                        JSONArray thumbs = object.getJSONArray("thumbs");
                                        for (int j = 0; j < thumbs.length(); j++) {
                                            JSONObject jsonObject = thumbs.getJSONObject(j);

                                            Thumbs item = new Thumbs();
                                            item.setUserId(jsonObject.getString("userId"));
                                            item.setUserName(jsonObject.getString("userName"));
                                            item.setUserPhoto(jsonObject.getString("userPhoto"));

                                            thumbList.add(item);
                                        }
                                        breakItem.setThumbs(thumbList);

                                        HxAccount hxAccount = new HxAccount();
                                        JSONObject hx = object.getJSONObject("hxAccount");
                                        hxAccount.setUsername(hx.getString("username"));
                                        hxAccount.setUuid(hx.getString("uuid"));

                                        breakItem.setHxAccount(hxAccount);

                                        // An item with isTop "1" is inserted at index 0, above
                                        // every result already loaded, including earlier pages.
                                        // Several pinned items in one page end up in reverse array
                                        // order.
                                        if (object.getString("isTop").equals("1")) {
                                            //添加到首部
                                            mList.add(0, breakItem);
                                        } else {
                                            //添加到尾部
                                            mList.add(breakItem);
                                        }
                                    }
                                } else {
                                    // On a non-zero code, a first-page request clears the list so
                                    // old results disappear, while a later page keeps what was
                                    // already loaded; the server message is shown in both cases.
                                    if (lastId == 0) {
                                        mList.clear();
                                    }
                                    Toast.makeText(getBaseContext(), data.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Whenever onSuccess runs, whether parsing succeeds, ret is not 200 or
                            // an exception is caught, the list is redrawn and both indicators
                            // stop.
                            rv_dynamic.getAdapter().notifyDataSetChanged();
                            xrv.stopRefresh();
                            xrv.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        // On a failure, mList and lastId stay unchanged and only the indicators
                        // stop.
                        xrv.stopRefresh();
                        xrv.stopLoadMore();
                    }
                });
    }

    //获取帖子标签列表
    private void getTag() {
        // Fixed request parameters; each codeId and codeName pair in the response becomes a Tag's
        // classId and className.
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getCodeList");
        map.put("ctype", "6");
        map.put("keyWord", "");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(getApplication(), map),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        try {
                            String result = new String(bytes, "UTF-8");
                            JSONObject json = new JSONObject(result);
                            if (json.getInt("ret") == 200) {

                                JSONObject data = json.getJSONObject("data");
                                if (data.getInt("code") == 0) {
                                    JSONArray array = data.getJSONArray("list");

                                    tag.clear();//标签列表清空

                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject object = array.getJSONObject(j);

                                        Tag tagInfo = new Tag();
                                        tagInfo.setClassId(object.getString("codeId"));
                                        tagInfo.setClassName(object.getString("codeName"));

                                        tag.add(tagInfo);
                                    }

                                    commonAdapter.addAll(tag);
                                }

                                // The server message is shown for any data.code once ret is 200,
                                // including a successful load.
                                ToastUtils.showMessage(data.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // No ids are handled, so clicks on ll_layout, the only view given this listener, do
        // nothing.
        switch (v.getId()) {
        }
    }
}
