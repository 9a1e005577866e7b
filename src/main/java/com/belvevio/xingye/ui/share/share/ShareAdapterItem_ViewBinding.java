/*
 * Wires a ShareAdapterItem to its inflated view: the constructor finds ivPic, tvName and the
 * llBase click target, and unbind releases them. The lookups throw if an id is missing from the
 * layout, and the typed ones also throw if the view has another type.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ShareAdapterItem_ViewBinding<T extends ShareAdapterItem> implements Unbinder {
    protected T target;

    private View llBaseView;

    @UiThread
    public ShareAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llBase, "method 'onViewClicked'");
        llBaseView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one's re-enable
        // has run on the main thread, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPic = null;
        target.tvName = null;

        // Removing the listener drops its hold on target, so the view no longer keeps the item
        // alive.
        llBaseView.setOnClickListener(null);
        llBaseView = null;

        this.target = null;
    }
}
