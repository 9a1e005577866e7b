/*
 * Connects a MineTopAdapterItem to its view by storing ivPic and tvName in the item's fields.
 * Clicks on llMenu are forwarded to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MineTopAdapterItem_ViewBinding<T extends MineTopAdapterItem> implements Unbinder {
    protected T target;

    private View llMenuView;

    @UiThread
    public MineTopAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        View view;
        // Throws if source has no llMenu view, so the item layout must contain the ids ivPic,
        // tvName and llMenu.
        view = Utils.findRequiredView(source, R.id.llMenu, "method 'onViewClicked'");
        llMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.ivPic = null;
        target.tvName = null;

        // Removing the listener drops the view's reference to the item.
        llMenuView.setOnClickListener(null);
        llMenuView = null;

        this.target = null;
    }
}
