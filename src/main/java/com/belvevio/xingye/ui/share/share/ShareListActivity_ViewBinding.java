/*
 * Binds ShareListActivity's search box, label icon, list, refresh layout and vUp from the source
 * view, and clears all five on unbind. Each lookup throws if its id is missing, and the typed
 * lookups also throw on another view type, so fragment_share_list must hold all five ids. A second
 * unbind throws because target is cleared at the end of the first.
 */
package com.belvevio.xingye.ui.share.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ShareListActivity_ViewBinding<T extends ShareListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ShareListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivLabel = Utils.findRequiredViewAsType(source, R.id.ivLabel, "field 'ivLabel'", ImageView.class);
        target.rvBase = Utils.findRequiredViewAsType(source, R.id.rvBase, "field 'rvBase'", RecyclerView.class);
        target.srlBase = Utils.findRequiredViewAsType(source, R.id.srlBase, "field 'srlBase'", SwipeRefreshLayout.class);
        // vUp needs no cast, since the activity uses it only as the popup anchor.
        target.vUp = Utils.findRequiredView(source, R.id.vUp, "field 'vUp'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etSearch = null;
        target.ivLabel = null;
        target.rvBase = null;
        target.srlBase = null;
        target.vUp = null;

        this.target = null;
    }
}
