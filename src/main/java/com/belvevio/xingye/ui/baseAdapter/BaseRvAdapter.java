/*
 * Maps each row's getItemType value to a stable viewType index, and createItem builds an
 * AdapterItem per type that is kept on the ViewHolder. Page numbers are tracked with a one-step
 * rollback. A loading flag is set by the scroll listener and cleared by finishLoading.
 */
package com.belvevio.xingye.ui.baseAdapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用RecyclerView适配器：条目由 createItem 按 getItemType 的类型创建，带分页页码和滑到底部加载更多
 */
public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvAdapter.ViewHolder> {

    private List<T> data;
    /**
     * getItemType 返回的类型，下标即 viewType
     */
    private final List<Object> types = new ArrayList<>();
    /**
     * Used only by setupScroll's check; while it is 0, setupScroll never loads.
     */
    private int total;
    private int pageIndex = 1;
    /**
     * clearPageIndex/addPageIndex 之前的页码，请求失败时退回
     */
    private int lastPageIndex = 1;
    /**
     * Set when a load starts. The caller must call finishLoading after every load, whether it
     * succeeds or fails, or no later load fires.
     */
    private boolean loading;

    /**
     * 直接持有传入的列表，调用方改动列表后 notify 即可
     */
    public BaseRvAdapter(@Nullable List<T> data) {
        // null becomes an empty list so getItemCount and addData work from the start.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 条目类型，默认只有一种
     */
    public Object getItemType(T t) {
        return 0;
    }

    @NonNull
    public abstract AdapterItem createItem(@NonNull Object type);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Appends to the held list itself, so the caller's list grows too.
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * 刷新：页码回到1
     */
    public String clearPageIndex() {
        // Example: on page 3 this returns "1" and remembers 3; restorePageIndex after a failed
        // refresh puts 3 back.
        lastPageIndex = pageIndex;
        pageIndex = 1;
        return String.valueOf(pageIndex);
    }

    /**
     * 下一页
     */
    public String addPageIndex() {
        lastPageIndex = pageIndex;
        // Example: from page 1 this returns "2"; after a failure restorePageIndex goes back to 1,
        // so the next call asks for "2" again.
        pageIndex++;
        return String.valueOf(pageIndex);
    }

    /**
     * 请求失败：页码退回请求之前，下次加载的还是没拿到的那一页
     */
    public void restorePageIndex() {
        pageIndex = lastPageIndex;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * 滑到最后一条且还有数据（已有条数少于 setTotal 的总数）时加载下一页
     */
    public void setupScroll(RecyclerView recyclerView, CallBack callBack) {
        addLoadMore(recyclerView, callBack, true);
    }

    /**
     * 滑到最后一条就加载下一页（不按总数判断，由调用方决定还有没有数据）
     */
    public void setupLastScroll(RecyclerView recyclerView, CallBack callBack) {
        addLoadMore(recyclerView, callBack, false);
    }

    private void addLoadMore(RecyclerView recyclerView, final CallBack callBack, final boolean checkTotal) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Ignores upward or zero scrolls and scrolls during a load. With checkTotal, it
                // stops once the list holds total rows, e.g. 20 of 20.
                if (loading || dy <= 0 || (checkTotal && data.size() >= total)) {
                    return;
                }
                // 位置按RecyclerView当前的适配器（可能带头部）计算
                if (callBack.findLastVisibleItemPosition() >= rv.getAdapter().getItemCount() - 1) {
                    loading = true;
                    callBack.loadData();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object type = getItemType(data.get(position));
        // indexOf compares with equals, so equal type objects share one viewType. The first type
        // seen gets 0 and the next new one gets 1; indices never shift because types only grows.
        int viewType = types.indexOf(type);
        if (viewType < 0) {
            types.add(type);
            viewType = types.size() - 1;
        }
        return viewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView asks getItemViewType before creating a holder, so the index is already in
        // types; createItem receives the original type object.
        AdapterItem item = createItem(types.get(viewType));
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        // Binding runs once per holder; later binds only call onUpdateViews.
        item.bindViews(view);
        return new ViewHolder(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.item.onUpdateViews(data.get(position), position);
    }

    /**
     * findLastVisibleItemPosition comes from the caller's layout manager; loadData is called to
     * fetch the next page.
     */
    public interface CallBack {
        int findLastVisibleItemPosition();

        void loadData();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterItem item;

        ViewHolder(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
        }
    }
}
