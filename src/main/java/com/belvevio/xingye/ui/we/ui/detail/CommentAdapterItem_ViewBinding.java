/*
 * Binds CommentAdapterItem's four display views to its fields and wires clicks on the llBase view
 * to onViewClicked; unbind nulls the fields and removes the listener and the target.
 */
package com.belvevio.xingye.ui.we.ui.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CommentAdapterItem_ViewBinding<T extends CommentAdapterItem> implements Unbinder {
    protected T target;

    /**
     * Only the llBase view is kept, so that unbind can detach its listener.
     */
    private View view2131296709;

    @UiThread
    public CommentAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, with the quoted
        // field name in the message.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llBase, "method 'onViewClicked'");
        view2131296709 = view;
        // The debouncing listener drops taps that come too soon after the previous one, so a quick
        // double tap does not fire the callback twice.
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
        // A repeated unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvContent = null;

        view2131296709.setOnClickListener(null);
        view2131296709 = null;
        target = null;
    }
}
