/*
 * Binds CircleDetailActivity's views: rvBase and cbComment are assigned to the activity's fields,
 * while ivTitleButton and ivShare only get click listeners that forward the tapped view to
 * onViewClicked. unbind clears the two fields and both listeners.
 */
package com.belvevio.xingye.ui.we.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.we.ui.detail.comment.CommentBar;

public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The two clicked views are kept only so unbind can detach their listeners; neither is stored
     * on the activity here.
     */
    private View view2131296644;
    private View view2131296641;

    @UiThread
    public CircleDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
        target.cbComment = Utils.findRequiredViewAsType(source, R.id.cbComment, "field 'cbComment'", CommentBar.class);
        // ivTitleButton and ivShare are looked up for their click listeners alone.
        view = Utils.findRequiredView(source, R.id.ivTitleButton, "method 'onViewClicked'");
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets onViewClicked tell the delete and share buttons apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvBase = null;
        target.cbComment = null;

        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        target = null;
    }
}
