/*
 * Connects VideoClassActivity's annotated fields to views inside a source view and routes clicks
 * on five of them to onViewClicked. The constructor looks up each id, checks its type and assigns
 * the field; for the five clickable views it also stores the View and installs a
 * DebouncingOnClickListener that forwards to the target. unbind reverses this: it nulls every
 * field, detaches and drops the five listeners, and clears target, so a second call throws.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.microClass.breakPoint.VideoPlayerStandard;
import com.belvevio.xingye.widget.ZoomImageView;

/**
 * T lets the binding serve VideoClassActivity or a subclass; target is fixed at construction.
 */
public class VideoClassActivity_ViewBinding<T extends VideoClassActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners installed on these views.
     */
    private View tvMoreView;
    private View ivAuthorView;
    private View tvAuthorView;
    private View tvAllView;
    private View ivWriteView;

    /**
     * Each lookup throws with its description string when the id is missing from source or the
     * view has another type, so the layout must contain all eighteen ids.
     */
    @UiThread
    public VideoClassActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.jcPlayer = Utils.findRequiredViewAsType(source, R.id.jcPlayer, "field 'jcPlayer'", VideoPlayerStandard.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvLaud = Utils.findRequiredViewAsType(source, R.id.tvLaud, "field 'tvLaud'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        // Clickable views are first found as a plain View, so one reference can be cast into the
        // field, kept for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable has run on the
        // main thread, so a burst of taps calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAuthor, "field 'ivAuthor' and method 'onViewClicked'");
        target.ivAuthor = Utils.castView(view, R.id.ivAuthor, "field 'ivAuthor'", ImageView.class);
        ivAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAuthor, "field 'tvAuthor' and method 'onViewClicked'");
        target.tvAuthor = Utils.castView(view, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
        tvAuthorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click method are bound in one step by type.
        target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tvAuthorDesc, "field 'tvAuthorDesc'", TextView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
        target.flBar = Utils.findRequiredViewAsType(source, R.id.flBar, "field 'flBar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ivWrite, "field 'ivWrite' and method 'onViewClicked'");
        target.ivWrite = Utils.castView(view, R.id.ivWrite, "field 'ivWrite'", ZoomImageView.class);
        ivWriteView = view;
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
        // A second unbind finds target null and throws instead of dereferencing it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Afterwards the activity holds no view references; any read of these fields gives null.
        target.jcPlayer = null;
        target.tvTitle = null;
        target.tvKey = null;
        target.tvTime = null;
        target.tvLaud = null;
        target.tvDescription = null;
        target.tvMore = null;
        target.ivAuthor = null;
        target.tvAuthor = null;
        target.tvAuthorDesc = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tvComment = null;
        target.rvComment = null;
        target.tvAll = null;
        target.llComment = null;
        target.flBar = null;
        target.ivWrite = null;

        // Removing each listener breaks the link from the view back to target through the
        // anonymous listener.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        ivAuthorView.setOnClickListener(null);
        ivAuthorView = null;
        tvAuthorView.setOnClickListener(null);
        tvAuthorView = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        ivWriteView.setOnClickListener(null);
        ivWriteView = null;

        // Set last, so the check at the top of unbind catches a repeated call.
        this.target = null;
    }
}
