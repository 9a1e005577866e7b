/*
 * Wires FileAdapterItem's views: tvName is looked up and assigned, and ivDelete is assigned and
 * given a click listener that calls onViewClicked. unbind clears both fields and the listener.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class FileAdapterItem_ViewBinding<T extends FileAdapterItem> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener from ivDelete.
     */
    private View view2131296624;

    @UiThread
    public FileAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // A missing ivDelete, or one that is not an ImageView, throws here and names the field in
        // the message.
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        view2131296624 = view;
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
        // Calling unbind twice throws because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.ivDelete = null;

        view2131296624.setOnClickListener(null);
        view2131296624 = null;
        target = null;
    }
}
