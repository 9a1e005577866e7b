/*
 * Connects the vote publishing screen's views to fields of the target activity, adds click
 * handling, and removes both on unbind. The constructor finds each view in the source hierarchy
 * and assigns it to the matching target field. For the three clickable views it also keeps the
 * view in a private field and sets a listener on it. Every listener calls the same
 * target.onViewClicked(View), so the activity tells tvTime, tvClass and tvTitleButton apart by the
 * view it receives.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.widget.ExpandableHeightGridView;

public class PublishVoteActivity_ViewBinding<T extends PublishVoteActivity> implements Unbinder {
    protected T target;

    private View view2131297230;

    private View view2131297148;

    private View view2131297232;

    @UiThread
    public PublishVoteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the source, and the quoted text names the
        // field in that error, so a layout missing any of these views fails here rather than
        // later.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gvLabel, "field 'gvLabel'", ExpandableHeightGridView.class);
        target.rvVote = Utils.findRequiredViewAsType(source, R.id.rvVote, "field 'rvVote'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        view2131297230 = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvClass, "field 'tvClass' and method 'onViewClicked'");
        target.tvClass = Utils.castView(view, R.id.tvClass, "field 'tvClass'", TextView.class);
        view2131297148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.swTop = Utils.findRequiredViewAsType(source, R.id.swTop, "field 'swTop'", Switch.class);
        // tvTitleButton gets a listener but no target field; the view is kept here only so unbind
        // can remove that listener.
        view = Utils.findRequiredView(source, R.id.tvTitleButton, "method 'onViewClicked'");
        view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, which is why target is cleared
        // last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.gvLabel = null;
        target.rvVote = null;
        target.tvTime = null;
        target.tvClass = null;
        target.llTop = null;
        target.swTop = null;

        // Removing the listeners lets the views drop the anonymous objects that reference the
        // activity.
        view2131297230.setOnClickListener(null);
        view2131297230 = null;
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;

        this.target = null;
    }
}
