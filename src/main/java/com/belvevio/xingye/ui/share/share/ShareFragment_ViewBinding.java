/*
 * Binds ShareFragment's rvBase and srlBase from the root view and clears them on unbind. A missing
 * or mistyped id makes the constructor throw. A second unbind throws because target is already
 * null.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ShareFragment_ViewBinding<T extends ShareFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShareFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
        target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // ShareFragment.onFinish relies on srlBase being null after this so it can skip a released
        // view.
        target.rvBase = null;
        target.srlBase = null;

        this.target = null;
    }
}
