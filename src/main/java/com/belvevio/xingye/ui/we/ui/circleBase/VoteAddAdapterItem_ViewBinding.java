/*
 * Binds tvAdd of a VoteAddAdapterItem and puts a debounced click listener on flAdd that calls
 * onViewClicked; unbind clears the field and removes the listener.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class VoteAddAdapterItem_ViewBinding<T extends VoteAddAdapterItem> implements Unbinder {
    protected T target;

    private View view2131296514;

    @UiThread
    public VoteAddAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        // flAdd needs only a listener, so it is kept here rather than in a target field, and
        // unbind uses this reference to detach it.
        view = Utils.findRequiredView(source, R.id.flAdd, "method 'onViewClicked'");
        view2131296514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call; clearing target last keeps this check valid.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAdd = null;

        view2131296514.setOnClickListener(null);
        view2131296514 = null;

        this.target = null;
    }
}
