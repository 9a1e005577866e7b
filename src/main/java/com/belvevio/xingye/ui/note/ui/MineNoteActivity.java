/*
 * Lists the current user's notes in a vertical RecyclerView, fetched ten per page from the
 * "Videos.getMyNotes" service. initListeners builds the adapter, and initData attaches it and
 * loads the first page, so initListeners must run first. The adapter tracks the page index and
 * total. Scrolling triggers load(false) to append the next page. Tapping a note opens
 * NoteDetailActivity for a result, and a RESULT_OK coming back reloads the list from the first
 * page.
 */
package com.belvevio.xingye.ui.note.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.note.model.ItemNote;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

import org.json.JSONObject;

public class MineNoteActivity extends BaseActivity {
    /**
     * Request code passed to NoteDetailActivity; onActivityResult does not check it, so any
     * RESULT_OK reloads the list.
     */
    private static final int UPDATE = 1;//标识码，更新

    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    //属性
    private LinearLayoutManager layoutManager;
    /**
     * Shared between the scroll callback and load, which reads and moves its page index and fills
     * its data.
     */
    private BaseRvAdapter<ItemNote> adapter;

    //启动页面
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineNoteActivity.class));
    }

    @Override
    public void setContentView() {
        //加载布局
        setContentView(R.layout.activity_base_rv);
    }

    @Override
    public void initViews() {
        //绑定
        ButterKnife.bind(this);
        //初始化界面
        initTitle("我的笔记");
        //初始化线性布局管理器
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        rvBase.setLayoutManager(layoutManager);
    }

    @Override
    public void initListeners() {
        //初始化适配器
        adapter = new BaseRvAdapter<ItemNote>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                //获取adapterItem
                return new NoteAdapterItem(new OnItemSimpleClickListener<ItemNote>() {
                    @Override
                    public void onItemClick(ItemNote data) {
                        //点击监听
                        NoteDetailActivity.launch((Activity) context, data.getNoteId(), UPDATE);
                    }
                });
            }
        };
        //设置滚动监听
        adapter.setupScroll(rvBase, new BaseRvAdapter.CallBack() {
            @Override
            public int findLastVisibleItemPosition() {
                return layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void loadData() {
                //获取笔记列表
                load(false);
            }
        });
    }

    @Override
    public void initData() {
        //设置适配器
        rvBase.setAdapter(adapter);
        //获取笔记列表
        load(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading with refresh set resets the page index and replaces the whole list, so deleted
        // or edited notes show correctly.
        if (resultCode == Activity.RESULT_OK) {
            load(true);
        }
    }
    /**
     * 获取笔记列表
     * @param refresh 是否刷新
     */
    private void load(final boolean refresh) {
        // Builds the request for one page. With refresh, the page index is reset through
        // clearPageIndex. Otherwise it is advanced through addPageIndex. Both return the page
        // value as a string for the map.
        HashMap<String, String> map = new HashMap<>();
        //服务名称
        map.put("service", "Videos.getMyNotes");
        //用户ID
        map.put("userId", SharedPref.getString("USER_ID"));
        //页数
        map.put("pageIndex", refresh ? adapter.clearPageIndex() : adapter.addPageIndex());
        //单页数量
        map.put("pageSize", "10");

        //请求
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                // Expects {"code":0,"list":{"total":n,"list":[...]}}. Any other code leaves the
                // list and the page index as they are.
                if (response.getInt("code") == 0) {
                    // The total is only set on a refresh. Later pages are appended with addData
                    // rather than replacing the data, so the earlier rows stay.
                    if (refresh) {
                        //设置总数
                        adapter.setTotal(response.getJSONObject("list").getInt("total"));
                        //设置列表
                        adapter.setData(GsonUtils.parseJsonArray(response.getJSONObject("list").getString("list"), ItemNote.class));
                    } else {
                        //设置列表
                        adapter.addData(GsonUtils.parseJsonArray(response.getJSONObject("list").getString("list"), ItemNote.class));
                    }
                }
            }

            @Override
            protected void onFailed(int code, Exception cause) {
                //页码退回，下次滑动再取这一页
                adapter.restorePageIndex();
            }

            @Override
            protected void onFinish() {
                adapter.finishLoading();
            }
        });
    }
}
