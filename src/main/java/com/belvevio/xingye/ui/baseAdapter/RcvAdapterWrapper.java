/*
 * Wraps an adapter with an optional single header at position 0. When the header is set, counts,
 * view types and binds shift by one, and inner change notifications are re-sent with the same
 * offset. For a grid, the span lookup is replaced so the header fills a full row.
 */
package com.belvevio.xingye.ui.baseAdapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 给适配器加一个头部View，数据变化的通知转给外层（位置加上头部）
 */
public class RcvAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Integer.MIN_VALUE stays clear of inner view types, such as BaseRvAdapter's indices that
     * start at 0.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;
    private View headerView;

    public RcvAdapterWrapper(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        // Inner positions start at 0, and each range is moved past the header; e.g. an inner
        // insert at 0 becomes an insert at 1 when a header exists.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves fall back to a full refresh instead of being offset.
                notifyDataSetChanged();
            }
        });
        // 网格布局时头部占满一行
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The existing lookup is captured here, so a custom lookup must already be set on the
            // grid. Inner positions are passed to it shifted back; e.g. with span count 3,
            // position 0 gets 3 and position 4 asks the old lookup for 3.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < getHeaderCount()) {
                        return grid.getSpanCount();
                    }
                    return lookup.getSpanSize(position - getHeaderCount());
                }
            });
        }
    }

    public void setHeaderView(View headerView) {
        if (headerView.getLayoutParams() == null) {
            // A header with no layout params gets full width and its own height.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        this.headerView = headerView;
        // Full refresh, because the item count can change from n to n + 1.
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return adapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The holder wraps the single header view itself instead of inflating one.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind; other positions are shifted back before they reach the
        // inner adapter.
        if (position >= getHeaderCount()) {
            adapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }
}
