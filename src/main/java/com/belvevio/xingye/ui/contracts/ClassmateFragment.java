/*
 * Shows a paged, searchable list of classmates loaded from the server, with an optional tag filter
 * in a right-hand drawer. getClassmateList builds each request from the search text, the choices
 * held in tagLists and pageIndex. It then replaces or extends classmateList, which the adapter
 * shows, and adds people not yet in the local IM store. Filter groups are loaded by getFilterList
 * only when the stored brand info is empty or its brand id is 0. Search, cancel, reset and each
 * filter change reload page 1, and scrolling to the last row loads the next page while total
 * allows it.
 */
package com.belvevio.xingye.ui.contracts;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.PersonAdapter;
import com.belvevio.xingye.entity.ItemPerson;
import com.belvevio.xingye.entity.ItemTagList;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.contracts.filter.TagFilterAdapter;
import com.belvevio.xingye.ui.mine.model.BrandInfo;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同学
 */
public class ClassmateFragment extends BaseFragment {
    /**
     * Page size sent with each request; together with pageIndex it tells the scroll listener
     * whether rows remain on the server.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Created in initData; the scroll listener asks it for the last visible row to decide when to
     * load the next page.
     */
    LinearLayoutManager layoutManager;
    @BindView(R.id.rvFriend)
    RecyclerView rvClassmate;
    @BindView(R.id.srlClassmate)
    SwipeRefreshLayout srlClassmate;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.rvFilter)
    RecyclerView rvFilter;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvOk)
    TextView tvOk;
    @BindView(R.id.dlFilter)
    DrawerLayout dlFilter;
    /**
     * Shared with the adapter, so it is only cleared and refilled in place, never replaced.
     */
    private List<ItemPerson> classmateList;
    private PersonAdapter adapter;
    /**
     * Row count from the last successful list reply; it starts at 0, so no paging can start before
     * the first reply arrives.
     */
    private int total;
    /**
     * One-based page for the next request: reset to 1 on refresh, raised by the scroll listener,
     * and lowered again when that page fails.
     */
    private int pageIndex = 1;
    /**
     * True while a next-page request is in flight, so further scroll events do not page again.
     */
    private boolean loading;

    /**
     * Filter groups from the server, each keeping its own chosen codeId or codeList; empty until
     * getFilterList succeeds, so earlier requests carry no tag parameters.
     */
    private List<ItemTagList> tagLists;

    private TagFilterAdapter filterAdapter;

    /**
     * Set, together with type, only in the filter branch of initData; getFilterList uses both to
     * parse each group's tags.
     */
    private Gson gson;

    private Type type;

    public static ClassmateFragment newInstance() {
        return new ClassmateFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classmate;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initListeners() {
        // A pull reloads page 1 and replaces the rows; onFinish of that request hides the spinner
        // again.
        srlClassmate.setOnRefreshListener(() -> getClassmateList(true));

        //RecyclerView滑动监听
        rvClassmate.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll can reach the end of the list, so upward scrolls never
                // page.
                if (dy > 0) {
                    //是否获取数据
                    if (!loading && pageIndex * PAGE_SIZE < total && layoutManager
                            .findLastVisibleItemPosition() == classmateList.size() - 1) {
                        // Example: with total 25, after page 2 (2*10=20<25) reaching the last row
                        // loads page 3; then 3*10=30 is not below 25, so paging stops. The flag is
                        // set before the request and cleared in its onFinish.
                        loading = true;
                        pageIndex++;
                        getClassmateList(false);
                    }
                }
            }
        });

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Reloads page 1 with the typed keyword; the redraw here shows the current rows,
                // and the new ones replace them when the reply arrives.
                getClassmateList(true);
                adapter.notifyDataSetChanged();
            }
            return true;
        });

        // Cancel hides the search bar, clears the keyword and every tag choice, and reloads page 1
        // so the list shows unfiltered results again.
        tvCancel.setOnClickListener(view -> {
            etSearch.setText("");
            etSearch.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);

            clearFilter();
            getClassmateList(true);
            // filterAdapter stays null until the filter groups have loaded, or for good when the
            // filter is hidden.
            if (filterAdapter != null) {
                filterAdapter.notifyDataSetChanged();
            }
        });

        ivSearch.setOnClickListener(view -> {
            etSearch.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        });
    }

    @Override
    public void initData() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClassmate.setLayoutManager(layoutManager);
        rvClassmate.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).color(getResources().getColor(R.color.line))
                        .size(DensityUtil.dip2px(0.5f)).build());
        classmateList = new ArrayList<>();
        adapter = new PersonAdapter(context, classmateList);
        rvClassmate.setAdapter(adapter);

        tagLists = new ArrayList<>();

        // This first load is unfiltered because tagLists is still empty; once getFilterList
        // succeeds its filter() call loads page 1 again with the groups in place.
        getClassmateList(true);
        // The filter button is hidden when brand info is stored and its brand id is not 0;
        // otherwise the filter UI is shown and its groups are requested.
        if (!SharedPref.getString("brandInfo").isEmpty()
                && Integer.valueOf(GsonUtils.parseJson(SharedPref.getString("brandInfo"), BrandInfo.class).getBrandId())
                != 0) {
            tvFilter.setVisibility(View.GONE);
        } else {
            tvFilter.setVisibility(View.VISIBLE);
            gson = new Gson();
            type = new TypeToken<List<ItemUserTag>>() {
            }.getType();
            // Tags fill three columns; a group title takes a whole row of three.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // a group title spans the whole row
                    if (filterAdapter.getItemViewType(position) == TagFilterAdapter.ITEM_TITLE) {
                        return 3;
                    }
                    return 1;
                }
            });
            rvFilter.setLayoutManager(gridLayoutManager);
            getFilterList();
        }
    }

    /**
     * Requests the search code groups (ctype "2") and builds the drawer's adapter from them.
     */
    private void getFilterList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getSeacherCodes");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("ctype", "2");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String string = new String(bytes, "UTF-8");
                    JSONObject object = new JSONObject(string);
                    // Groups are built only for ret 200 with data code 0; ret 401 shows the
                    // logged-off message and logs out. The data message is shown for any ret 200
                    // reply, even when code is not 0.
                    if (object.getInt("ret") == 200) {
                        JSONObject dataObject = object.getJSONObject("data");
                        if (dataObject.getInt("code") == 0) {
                            JSONArray array =
                                    dataObject.getJSONObject("list").getJSONArray("seacher_list");
                            for (int j = 0; j < array.length(); j++) {
                                ItemTagList tagList = new ItemTagList();
                                JSONObject itemObject = array.getJSONObject(j);
                                tagList.setPareName(itemObject.getString("pareName"));
                                tagList.setPareLable(itemObject.getString("pareLable"));
                                // Each tag is marked with j, the index of its group in the reply
                                // array.
                                List<ItemUserTag> list = gson.fromJson(itemObject.getString("list"), type);
                                for (ItemUserTag userTag : list) {
                                    userTag.setListIndex(j);
                                }
                                tagList.setList(list);
                                tagLists.add(tagList);
                            }
                            // filter() is overridden so each filter change also reloads page 1
                            // with the new choices; the call right after setting the adapter runs
                            // the first filtered load.
                            filterAdapter = new TagFilterAdapter(context, tagLists) {
                                @Override
                                public void filter() {
                                    super.filter();
                                    getClassmateList(true);
                                }
                            };
                            rvFilter.setAdapter(filterAdapter);
                            filterAdapter.filter();
                        }
                        ToastUtils.showMessage(dataObject.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // JSON or parse errors are only logged; tagLists keeps whatever groups were
                    // added before the error.
                    MyLog.e("getLevelList error=" + e);
                }
            }

            // A failed request leaves the drawer empty and filterAdapter null.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * 获取同学
     *
     * @param refresh 是否刷新
     */
    private void getClassmateList(final boolean refresh) {
        // A refresh restarts at page 1; a next-page call keeps the pageIndex already raised by the
        // scroll listener.
        if (refresh) {
            pageIndex = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Circle.getUserList");
        // Each group with a choice adds one parameter named by its pareName.
        for (int i = 0; i < tagLists.size(); i++) {
            ItemTagList tagList = tagLists.get(i);

            // The industryId group sends its single codeId; every other group sends its chosen
            // codes joined by commas. Groups with nothing chosen send nothing.
            if ("industryId".equals(tagList.getPareName())) {
                if (!TextUtils.isEmpty(tagList.getCodeId())) {
                    params.put(tagList.getPareName(), tagList.getCodeId());
                }
            } else {
                if (!tagList.getCodeList().isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder("");
                    for (String tagId : tagList.getCodeList()) {
                        stringBuilder.append(tagId + ",");
                    }
                    // Cuts the trailing comma: codes ["3","7"] build "3,7," and become "3,7". The
                    // list is non-empty here, so the length is at least 1.
                    String codeId = stringBuilder.subSequence(0, stringBuilder.length() - 1).toString();
                    params.put(tagList.getPareName(), codeId);
                }
            }
        }
        // The keyword is sent only when the field holds text.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("keyWord", etSearch.getText().toString());
        }
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String string = new String(bytes, "UTF-8");
                    JSONObject object = new JSONObject(string);
                    if (object.getInt("ret") == 200) {
                        JSONObject dataObject = object.getJSONObject("data");
                        if (dataObject.getInt("code") == 0) {
                            // The old rows are cleared only after a successful reply, so a failed
                            // refresh keeps them on screen.
                            if (refresh) {
                                classmateList.clear();
                            }
                            JSONObject listObject = dataObject.getJSONObject("list");
                            // total is updated from every page, so the paging check follows the
                            // server's latest count.
                            total = listObject.getInt("total");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<ItemPerson>>() {
                            }.getType();
                            List<ItemPerson> personList =
                                    gson.fromJson(listObject.getJSONArray("list").toString(), type);
                            for (ItemPerson person : personList) {
                                // People missing from the local member store are added with status
                                // "0"; people already there are left unchanged.
                                if (DBManager.getMember(person.getUserId()) == null) {
                                    //添加到IM
                                    IMMember member = new IMMember();
                                    member.setUserId(person.getUserId());
                                    member.setUserName(person.getUserName());
                                    member.setSex(person.getSex());
                                    member.setSign(person.getPersonalSign());
                                    member.setMobile(person.getMobile());
                                    member.setAvatar(person.getPic());
                                    member.setStatus("0");
                                    member.setIsCertified(person.getIsCertified());
                                    DBManager.addMember(member);
                                }
                            }
                            // Rows are appended, so a next page extends the list and a refresh
                            // fills the list cleared above.
                            classmateList.addAll(personList);
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showMessage(dataObject.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // The failed page is asked for again on the next scroll.
                if (!refresh) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so the paging flag and the refresh
                // spinner are released either way.
                loading = false;
                srlClassmate.setRefreshing(false);
                super.onFinish();
            }
        });
    }

    /**
     * Clears the choice of every group: the single codeId, the chosen codeList and the tags' marks.
     * The loop does nothing when no filter list was loaded.
     */
    private void clearFilter() {
        // The loop does nothing when no filter groups were loaded, so reset and cancel work with
        // the filter hidden too.
        for (ItemTagList itemTagList : tagLists) {
            itemTagList.setCodeId("");
            itemTagList.getCodeList().clear();
            for (ItemUserTag tag : itemTagList.getList()) {
                tag.setCheck(false);
            }
        }
    }

    @OnClick({R.id.tvFilter, R.id.tvReset, R.id.tvOk})
    public void onClick(View view) {
        // Reset clears every choice and reloads page 1 but leaves the drawer open; OK only closes
        // the drawer.
        switch (view.getId()) {
            case R.id.tvFilter:
                dlFilter.openDrawer(Gravity.RIGHT);
                break;
            case R.id.tvReset:
                clearFilter();
                if (filterAdapter != null) {
                    filterAdapter.notifyDataSetChanged();
                }
                getClassmateList(true);
                break;
            case R.id.tvOk:
                dlFilter.closeDrawer(Gravity.RIGHT);
                break;
        }
    }
}
