/*
 * Connects the annotated fields and click handler of CircleNormalAdapterItem to the views of one
 * row layout. The constructor looks up each view by id in source, stores it in the target's field,
 * and gives the avatar, the collection area and the row body debouncing listeners. Each of those
 * listeners passes the tapped view to onViewClicked. unbind undoes this by clearing the fields and
 * listeners, and a second call throws.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.widget.AutoNewLineLayout;
import com.belvevio.xingye.widget.ExpandableTextView;

public class CircleNormalAdapterItem_ViewBinding<T extends CircleNormalAdapterItem> implements Unbinder {
    /**
     * Stays set until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * The three views given click listeners are kept here only so that unbind can detach those
     * listeners.
     */
    private View view2131296522;
    private View view2131296613;
    private View view2131296710;

    @UiThread
    public CircleNormalAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the message names both the
        // field and the method that need the view.
        view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
        // castView checks that the view found is an ImageView before it is stored.
        target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        view2131296613 = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.llLabel, "field 'llLabel'", AutoNewLineLayout.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.etvContent = Utils.findRequiredViewAsType(source, R.id.etvContent, "field 'etvContent'", ExpandableTextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rvFile, "field 'rvFile'", RecyclerView.class);
        target.tvSee = Utils.findRequiredViewAsType(source, R.id.tvSee, "field 'tvSee'", TextView.class);
        target.tvSaid = Utils.findRequiredViewAsType(source, R.id.tvSaid, "field 'tvSaid'", TextView.class);
        target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
        // flCollection has no field in the target, so it is held only here for later unbinding.
        view = Utils.findRequiredView(source, R.id.flCollection, "method 'onViewClicked'");
        view2131296522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llCircle, "method 'onViewClicked'");
        view2131296710 = view;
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
        // Guards against a second unbind, which would otherwise dereference the nulled view fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvName = null;
        target.tvDate = null;
        target.llLabel = null;
        target.expandableText = null;
        target.etvContent = null;
        target.rvPic = null;
        target.rvFile = null;
        target.tvSee = null;
        target.tvSaid = null;
        target.tvCollection = null;
        target.ivCollection = null;
        target.flTop = null;
        target.tvInfo = null;
        target.ivVip = null;

        // Detaching the listeners stops the views from keeping a reference to the target after
        // unbinding.
        view2131296522.setOnClickListener(null);
        view2131296522 = null;
        view2131296613.setOnClickListener(null);
        view2131296613 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
        this.target = null;
    }
}
