/*
 * Binds tvVote, tvLv and ivPic of a VoteAdapterItem from its row view and sends picture taps to
 * onViewClicked; unbind undoes both.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class VoteAdapterItem_ViewBinding<T extends VoteAdapterItem> implements Unbinder {
    protected T target;

    private View view2131296634;

    @UiThread
    public VoteAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvVote = Utils.findRequiredViewAsType(source, R.id.tvVote, "field 'tvVote'", TextView.class);
        target.tvLv = Utils.findRequiredViewAsType(source, R.id.tvLv, "field 'tvLv'", TextView.class);
        // ivPic is fetched as a plain view first, so the same instance can be cast into the field
        // and also kept for removing its listener in unbind; the cast throws if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
        view2131296634 = view;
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
        // Calling unbind twice throws, since target is set to null only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvVote = null;
        target.tvLv = null;
        target.ivPic = null;

        view2131296634.setOnClickListener(null);
        view2131296634 = null;

        this.target = null;
    }
}
