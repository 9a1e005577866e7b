/*
 * Binds the edit field, delete icon and picture of a VotePickAdapterItem and sends clicks on both
 * icons to one onViewClicked(View), which chooses the action by view id. unbind removes the
 * listeners and sets every bound field to null.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class VotePickAdapterItem_ViewBinding<T extends VotePickAdapterItem> implements Unbinder {
    protected T target;

    private View view2131296624;

    private View view2131296634;

    @UiThread
    public VotePickAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etVote = Utils.findRequiredViewAsType(source, R.id.etVote, "field 'etVote'", EditText.class);
        // Each clickable view is fetched uncast, so it can be cast into its target field and also
        // kept here for unbind. A missing view or a wrong type throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        view2131296624 = view;
        // Both listeners pass on the clicked view for the target to switch on, and debouncing
        // drops a tap that comes while another is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", ImageView.class);
        view2131296634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because target is set to null only at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etVote = null;
        target.ivDelete = null;
        target.ivPic = null;

        view2131296624.setOnClickListener(null);
        view2131296624 = null;
        view2131296634.setOnClickListener(null);
        view2131296634 = null;

        this.target = null;
    }
}
