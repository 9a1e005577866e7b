// Stand-in for XRefreshView (not served by any registry): pulling its RecyclerView down at the top refreshes, scrolling it to the end loads more.
package com.andview.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * The header is a plain text line and the content jumps to each offset through setTranslationY
 * with no animation, where the library uses its own header view and scrolls the content back
 * smoothly.
 */
public class XRefreshView extends FrameLayout {
    private final int touchSlop;
    private final int headerHeight;
    private View content;
    private TextView header;
    private XRefreshViewListener listener;
    private boolean autoLoadMore;
    private boolean moveForHorizontal;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downX;
    private float downY;

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The first child from the layout is the content; a header text sits behind it, seen while
     * the content is pulled down.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setVisibility(INVISIBLE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && !loadingMore && !refreshing && listener != null
                            && recyclerView.canScrollVertically(-1) && lastItemShown(recyclerView)) {
                        loadingMore = true;
                        showFooterLoading(true);
                        listener.onLoadMore(false);
                    }
                }
            });
        }
    }

    private static boolean lastItemShown(RecyclerView recyclerView) {
        int count = recyclerView.getChildCount();
        return count > 0 && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(count - 1))
                == recyclerView.getAdapter().getItemCount() - 1;
    }

    private void showFooterLoading(boolean loading) {
        if (content instanceof RecyclerView && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
            if (footer instanceof XRefreshViewFooter) {
                ((XRefreshViewFooter) footer).setLoading(loading);
            }
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * When true, a mostly sideways move is left to the content instead of starting a pull.
     */
    public void setMoveForHorizontal(boolean isForHorizontalMove) {
        moveForHorizontal = isForHorizontalMove;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        content.setTranslationY(headerHeight);
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        content.setTranslationY(0);
        header.setVisibility(INVISIBLE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        showFooterLoading(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!refreshing && dy > touchSlop && (!moveForHorizontal || dy > Math.abs(dx))
                        && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (refreshing || ev.getY() - downY <= touchSlop || content.canScrollVertically(-1))) {
                    return true;
                }
                dragging = true;
                float offset = Math.max(0, (ev.getY() - downY) / 2);
                content.setTranslationY(offset);
                header.setText(offset >= headerHeight ? "松开刷新" : "下拉刷新");
                header.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (content.getTranslationY() >= headerHeight) {
                        startRefresh();
                    } else {
                        stopRefresh();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
