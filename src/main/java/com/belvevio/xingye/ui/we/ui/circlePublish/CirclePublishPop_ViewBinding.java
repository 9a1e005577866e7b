/*
 * Attaches the publish popup's views to CirclePublishPop. btnPublish is only looked up, while
 * flNormal, flVote and the llPop view also get click listeners that all call the same
 * onViewClicked with the tapped view. unbind reverses this by clearing the target's fields and the
 * listeners.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class CirclePublishPop_ViewBinding<T extends CirclePublishPop> implements Unbinder {
    protected T target;

    /**
     * These hold the three clicked views so unbind can detach their listeners after the target's
     * fields are cleared.
     */
    private View view2131296530;
    private View view2131296541;
    private View view2131296729;

    @UiThread
    public CirclePublishPop_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btnPublish, "field 'btnPublish'", Button.class);
        // The view is fetched untyped first, then castView checks that it is a FrameLayout; a
        // missing or mistyped view throws with the quoted field name in the message.
        view = Utils.findRequiredView(source, R.id.flNormal, "field 'flNormal' and method 'onViewClicked'");
        target.flNormal = Utils.castView(view, R.id.flNormal, "field 'flNormal'", FrameLayout.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flVote, "field 'flVote' and method 'onViewClicked'");
        target.flVote = Utils.castView(view, R.id.flVote, "field 'flVote'", FrameLayout.class);
        view2131296541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The llPop id is stored in the field named flPop, so the popup's toggle acts on this same
        // clicked view.
        view = Utils.findRequiredView(source, R.id.llPop, "field 'flPop' and method 'onViewClicked'");
        target.flPop = Utils.castView(view, R.id.llPop, "field 'flPop'", FrameLayout.class);
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled below, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnPublish = null;
        target.flNormal = null;
        target.flVote = null;
        target.flPop = null;

        view2131296530.setOnClickListener(null);
        view2131296530 = null;
        view2131296541.setOnClickListener(null);
        view2131296541 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        target = null;
    }
}
