/*
 * Connects a CircleVoteAdapterItem to the views inside its inflated layout. The constructor looks
 * up each required view in source, writes it into the item's fields, and routes taps on the
 * avatar, vote button, circle area and collection area to the item's onViewClicked. unbind
 * reverses this by nulling the item's view fields and detaching the four listeners, and may run
 * only once per binding. The binding and the item share the target reference, which stays set from
 * construction until unbind.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.widget.AutoNewLineLayout;
import com.belvevio.xingye.widget.ExpandableTextView;

/**
 * The target is typed as T so any subclass of CircleVoteAdapterItem can be bound; its view fields
 * are assigned directly, so they must be visible from this package.
 */
public class CircleVoteAdapterItem_ViewBinding<T extends CircleVoteAdapterItem> implements Unbinder {
    protected T target;

    /**
     * These four views carry click listeners and are held here so unbind can detach them; llCircle
     * and flCollection are not stored on the target at all, so these fields are their only
     * reference.
     */
    private View ivAvatarView;
    private View btnVoteView;
    private View llCircleView;
    private View flCollectionView;

    @UiThread
    public CircleVoteAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, using the description text in
        // its message; castView then checks that the view is an ImageView before it is stored.
        view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        // Every listener captures target and forwards the tapped view; onViewClicked tells the
        // sources apart by id. The debouncing base class drops further taps until the main thread
        // has handled the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", AutoNewLineLayout.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.etvContent = Utils.findRequiredViewAsType(source, R.id.etvContent, "field 'etvContent'", ExpandableTextView.class);
        target.rvVote = Utils.findRequiredViewAsType(source, R.id.rvVote, "field 'rvVote'", RecyclerView.class);
        target.tvSee = Utils.findRequiredViewAsType(source, R.id.tvSee, "field 'tvSee'", TextView.class);
        target.tvSaid = Utils.findRequiredViewAsType(source, R.id.tvSaid, "field 'tvSaid'", TextView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
        target.tvVote = Utils.findRequiredViewAsType(source, R.id.tvVote, "field 'tvVote'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnVote, "field 'btnVote' and method 'onViewClicked'");
        target.btnVote = Utils.castView(view, R.id.btnVote, "field 'btnVote'", Button.class);
        btnVoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is bound here; the item has no llCircle field.
        view = Utils.findRequiredView(source, R.id.llCircle, "method 'onViewClicked'");
        llCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCollection, "method 'onViewClicked'");
        flCollectionView = view;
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
        T target = this.target;
        // Because target is cleared at the end, a second call fails here instead of touching the
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvName = null;
        target.tvDate = null;
        target.llLabel = null;
        target.expandableText = null;
        target.etvContent = null;
        target.rvVote = null;
        target.tvSee = null;
        target.tvSaid = null;
        target.tvCollection = null;
        target.ivCollection = null;
        target.flTop = null;
        target.tvVote = null;
        target.tvTime = null;
        target.btnVote = null;

        // Each listener keeps a reference to the item through the captured target, so detaching it
        // stops the views from keeping the item reachable.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        btnVoteView.setOnClickListener(null);
        btnVoteView = null;
        llCircleView.setOnClickListener(null);
        llCircleView = null;
        flCollectionView.setOnClickListener(null);
        flCollectionView = null;

        this.target = null;
    }
}
