/*
 * Connects a CircleWebAdapterItem to its layout. The constructor finds each required view in
 * source, assigns it to the matching field on the item, and sends taps on the avatar, collection
 * area, circle area and link area to onViewClicked, which picks the action by view id. unbind
 * clears the twelve view fields and the four listeners, and can run once; the target reference
 * marks whether the binding is still live.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.widget.AutoNewLineLayout;

/**
 * Binding through T lets a subclass of CircleWebAdapterItem reuse this class; the item's fields
 * are written directly.
 */
public class CircleWebAdapterItem_ViewBinding<T extends CircleWebAdapterItem> implements Unbinder {
    protected T target;

    /**
     * These are kept only so unbind can remove the listeners; flCollection, llCircle and flLink
     * exist on the item only as click ids, not as fields.
     */
    private View ivAvatarView;
    private View flCollectionView;
    private View llCircleView;
    private View flLinkView;

    @UiThread
    public CircleWebAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The avatar is both a bound field and a click source, so the looked-up view is cast for
        // the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        ivAvatarView = view;
        // The anonymous listener captures target; the debouncing base ignores further taps until
        // the main thread has processed the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", AutoNewLineLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSee = Utils.findRequiredViewAsType(source, R.id.tvSee, "field 'tvSee'", TextView.class);
        target.tvSaid = Utils.findRequiredViewAsType(source, R.id.tvSaid, "field 'tvSaid'", TextView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flCollection, "method 'onViewClicked'");
        flCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCircle, "method 'onViewClicked'");
        llCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // flLink has to be present in the layout even though nothing else here reads it, because
        // findRequiredView throws when an id is missing.
        view = Utils.findRequiredView(source, R.id.flLink, "method 'onViewClicked'");
        flLinkView = view;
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
        // A repeated unbind throws here, since target is set to null at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvInfo = null;
        target.ivVip = null;
        target.tvDate = null;
        target.llLabel = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvSee = null;
        target.tvSaid = null;
        target.ivCollection = null;
        target.tvCollection = null;
        target.tvContent = null;

        // Removing the listeners drops the views' path back to the item through the captured
        // target.
        ivAvatarView.setOnClickListener(null);
        ivAvatarView = null;
        flCollectionView.setOnClickListener(null);
        flCollectionView = null;
        llCircleView.setOnClickListener(null);
        llCircleView = null;
        flLinkView.setOnClickListener(null);
        flLinkView = null;

        this.target = null;
    }
}
