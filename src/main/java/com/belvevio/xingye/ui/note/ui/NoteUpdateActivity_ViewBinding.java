/*
 * ButterKnife binding for NoteUpdateActivity. It assigns the title and content EditTexts and
 * routes clicks on the title-bar button to onViewClicked through a debouncing listener. unbind
 * reverses this and throws if it is called again.
 */
package com.belvevio.xingye.ui.note.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class NoteUpdateActivity_ViewBinding<T extends NoteUpdateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the save button's listener.
     */
    private View tvTitleButtonView;

    @UiThread
    public NoteUpdateActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        // tvTitleButton must be in the layout, or binding throws. Debouncing stops a quick double
        // tap from sending the save request twice.
        view = Utils.findRequiredView(source, R.id.tvTitleButton, "method 'onViewClicked'");
        tvTitleButtonView = view;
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
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.etTitle = null;
        target.etContent = null;

        tvTitleButtonView.setOnClickListener(null);
        tvTitleButtonView = null;

        this.target = null;
    }
}
