/*
 * Connects the ivAdd view in a cell's layout to AddAdapterItem.onViewClicked and removes that link
 * on unbind; the view reference is kept only so unbind can detach the listener.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class AddAdapterItem_ViewBinding<T extends AddAdapterItem> implements Unbinder {
    protected T target;

    private View view2131296608;

    @UiThread
    public AddAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout has no ivAdd, so a wrong layout fails here
        // rather than on the first tap.
        view = Utils.findRequiredView(source, R.id.ivAdd, "method 'onViewClicked'");
        view2131296608 = view;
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
        // A second unbind is an error, since target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131296608.setOnClickListener(null);
        view2131296608 = null;
        target = null;
    }
}
