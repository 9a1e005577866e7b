/*
 * ButterKnife binding for NoteDetailActivity. It assigns the five display views to the activity's
 * fields and gives each of the delete, share and edit icons its own debouncing click listener. All
 * three listeners call onViewClicked(View), which switches on the clicked view's id. unbind nulls
 * the fields and removes the listeners. A second call to unbind throws.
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

public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
    protected T target;

    /**
     * These three references are kept so unbind can detach the listeners it set.
     */
    private View ivDeleteView;
    private View ivShareView;
    private View ivEditView;

    @UiThread
    public NoteDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivBook = Utils.findRequiredViewAsType(source, R.id.ivBook, "field 'ivBook'", ImageView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tvBookName, "field 'tvBookName'", TextView.class);
        target.tvPress = Utils.findRequiredViewAsType(source, R.id.tvPress, "field 'tvPress'", TextView.class);
        target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'tvNoteTitle'", TextView.class);
        target.tvNoteContent = Utils.findRequiredViewAsType(source, R.id.tvNoteContent, "field 'tvNoteContent'", TextView.class);
        // Each icon is required, so a layout without ivDelete, ivShare or ivEdit throws here when
        // the binding is created.
        view = Utils.findRequiredView(source, R.id.ivDelete, "method 'onViewClicked'");
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, which is what lets one handler tell the
                // three icons apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onViewClicked'");
        ivEditView = view;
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
        T target = this.target;
        // target is nulled at the end, so repeated unbind calls are rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivBook = null;
        target.tvBookName = null;
        target.tvPress = null;
        target.tvNoteTitle = null;
        target.tvNoteContent = null;

        // Each listener is removed before its reference is dropped, so the icons no longer hold
        // the activity.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;

        this.target = null;
    }
}
