/*
 * ButterKnife binding for NoteAdapterItem. The constructor looks up the five views in the row's
 * root and assigns them to the item's fields. It also wires clicks on flNote to onViewClicked
 * through a debouncing listener. unbind clears those fields and the listener, and may be called
 * once per binding.
 */
package com.belvevio.xingye.ui.note.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class NoteAdapterItem_ViewBinding<T extends NoteAdapterItem> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View flNoteView;

    @UiThread
    public NoteAdapterItem_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or is the wrong type.
        // The quoted text names the field in that error.
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'ivBook'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flNote, "method 'onViewClicked'");
        flNoteView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables, so a
        // quick double tap opens the detail screen once.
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
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBook = null;
        target.tvBookName = null;
        target.tvTime = null;
        target.tvNote = null;
        target.tvContent = null;

        // Detaching the listener drops its reference to the target item along with the view
        // reference.
        flNoteView.setOnClickListener(null);
        flNoteView = null;

        this.target = null;
    }
}
