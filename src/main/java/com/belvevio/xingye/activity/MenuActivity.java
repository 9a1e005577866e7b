/*
 * Shows an always-editable channel grid. My channels come from the MENU_LIST string and all
 * channels from the ALL_LIST string, both parsed into ClassType lists and given to MenuAdapter. A
 * RecyclerViewDragDropManager wraps that adapter so items can be dragged. The manager is built in
 * initData and released in onDestroy.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.microClass.ClassTypeUtils;
import com.belvevio.xingye.ui.microClass.menu.MenuAdapter;
import com.belvevio.xingye.ui.microClass.model.ClassType;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.List;

/**
 * 频道编辑页：拖动排序我的频道，点击移除或添加，结果保存在 MENU_LIST；点击频道返回其位置 index
 */
public class MenuActivity extends BaseActivity {
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.ivClick)
    ImageView ivClick;
    @BindView(R.id.rlClick)
    RelativeLayout rlClick;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;

    /**
     * Kept as a field because onDestroy must release it; it is assigned only in initData.
     */
    private RecyclerViewDragDropManager dragDropManager;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_menu);
    }

    @Override
    public void initViews() {
        // The @BindView fields stay null until this call, so setup that touches ivClick, tvFinish
        // or rvMain must run after it.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        // Closing this way sets no result, so the caller sees RESULT_CANCELED and no index extra.
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        ivClick.setOnClickListener(finishListener);
        tvFinish.setOnClickListener(finishListener);
    }

    @Override
    public void initData() {
        // An empty stored string is replaced by "[]", so nothing saved yet parses to an empty list
        // instead of parsing empty text.
        final List<ClassType> menuList = GsonUtils.parseJsonArray(SharedPref.getString(ClassTypeUtils.MENU_LIST).isEmpty()
                ? "[]" : SharedPref.getString(ClassTypeUtils.MENU_LIST), ClassType.class);
        List<ClassType> allList = GsonUtils.parseJsonArray(SharedPref.getString(ClassTypeUtils.ALL_LIST).isEmpty()
                ? "[]" : SharedPref.getString(ClassTypeUtils.ALL_LIST), ClassType.class);
        MenuAdapter adapter = new MenuAdapter(context, menuList, allList) {
            @Override
            public void setIndex(int index) {
                setResult(RESULT_OK, new Intent().putExtra("index", index));
                finish();
            }
        };
        // 本页一直处于编辑状态
        adapter.setDragMode(true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 我的频道后面的两行标题占满一行
                return position == menuList.size() || position == menuList.size() + 1 ? 4 : 1;
            }
        });
        dragDropManager = new RecyclerViewDragDropManager();
        dragDropManager.setInitiateOnMove(true);
        dragDropManager.setLongPressTimeout(750);
        // Makes the manager ask the adapter whether each drop position is allowed before moving an
        // item there.
        dragDropManager.setCheckCanDropEnabled(true);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(dragDropManager.createWrappedAdapter(adapter));
        rvMain.setItemAnimator(new RefactoredDefaultItemAnimator());
        dragDropManager.attachRecyclerView(rvMain);
    }

    @Override
    protected void onDestroy() {
        dragDropManager.release();
        super.onDestroy();
    }
}
