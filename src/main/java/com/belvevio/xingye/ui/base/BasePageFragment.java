/*
 * Gates fetchData behind two signals, view creation and the visibility hint. Whichever signal
 * arrives second triggers the load. prepareFetchData decides using three flags shared by
 * onViewCreated, setUserVisibleHint and onDestroyView.
 */
package com.belvevio.xingye.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * ViewPager 里的 Fragment：视图建好且对用户可见时才调用 fetchData() 加载数据，
 * 只加载一次；forceUpdate 为 true 时每次可见都重新加载
 */
public abstract class BasePageFragment extends BaseFragment {

    /**
     * Subclasses set this to reload every time the page becomes visible.
     */
    protected boolean forceUpdate;
    private boolean isViewInitiated;
    private boolean isDataInitiated;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 视图重建后适配器也是新建的，需要重新加载
        isViewInitiated = true;
        isDataInitiated = false;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that visibility changes while the view is gone do not fetch; the next
        // onViewCreated resets it.
        isViewInitiated = false;
    }

    private void prepareFetchData() {
        // A hint of true arriving before the view does nothing, and onViewCreated then fetches.
        // Outside a ViewPager the hint keeps its default of true, so creating the view is enough.
        if (getUserVisibleHint() && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            isDataInitiated = true;
            fetchData();
        }
    }

    protected abstract void fetchData();
}
