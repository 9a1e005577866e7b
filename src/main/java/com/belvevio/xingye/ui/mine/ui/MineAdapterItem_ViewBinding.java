/*
 * Connects a MineAdapterItem to its inflated view. The constructor stores ivPic, tvName and
 * tvMessage in the item's fields and forwards clicks on flMenu to onViewClicked. unbind undoes all
 * of it and may run only once; a second call throws IllegalStateException.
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

public class MineAdapterItem_ViewBinding<T extends MineAdapterItem> implements Unbinder {
    protected T target;

    private View flMenuView;

    @UiThread
    public MineAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is missing from source,
        // naming the field or method in the message.
        view = Utils.findRequiredView(source, R.id.flMenu, "method 'onViewClicked'");
        flMenuView = view;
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
        target.tvMessage = null;

        // The listener is removed so that flMenu no longer holds a reference to the item after
        // unbinding.
        flMenuView.setOnClickListener(null);
        flMenuView = null;

        this.target = null;
    }
}
