/*
 * A vertical layout that folds its text to four lines and adds a toggle below it when the text
 * runs longer. onFinishInflate finds the child with id expandable_text and appends the toggle, so
 * setText works only after inflation. setText binds the text and a row position, and each click
 * flips the state, stores it in the caller's array and remeasures. onMeasure measures the full
 * text, then applies the line limit and shows the toggle as needed.
 */
package com.belvevio.xingye.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevio.xingye.R;

/**
 * 可展开/收起的文本。布局里包含一个 id 为 expandable_text 的 TextView，
 * 超过 MAX_COLLAPSED_LINES 行时在下面显示“全文/收起”
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;

    private TextView tvContent;
    private TextView tvToggle;
    private boolean collapsed = true;
    /**
     * 列表中每行的展开状态，由调用方持有
     */
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvContent = (TextView) findViewById(R.id.expandable_text);
        tvToggle = new TextView(getContext());
        tvToggle.setTextColor(getResources().getColor(R.color.app_main_color));
        tvToggle.setVisibility(GONE);
        tvToggle.setOnClickListener(this);
        addView(tvToggle);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        // A row with no stored entry starts collapsed.
        collapsed = collapsedStatus.get(position, true);
        tvContent.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            // Writing the state back lets a recycled view restore this row's state on its next
            // setText.
            collapsedStatus.put(position, collapsed);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先量出全部行数，再决定是否折叠
        tvContent.setMaxLines(Integer.MAX_VALUE);
        tvToggle.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At four lines or fewer the toggle stays GONE and the whole text shows, whatever the
        // collapsed state is.
        if (tvContent.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (collapsed) {
            tvContent.setMaxLines(MAX_COLLAPSED_LINES);
        }
        tvToggle.setText(collapsed ? "全文" : "收起");
        tvToggle.setVisibility(VISIBLE);
        // A second pass, so the size includes the line limit and the toggle that is now visible.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
