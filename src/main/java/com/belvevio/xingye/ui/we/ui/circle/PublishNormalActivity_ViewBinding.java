/*
 * Connects PublishNormalActivity's annotated fields and its click handler to the views under a
 * given root. Each field is looked up by id and cast to its declared type. The tvClass and title
 * button views get listeners that forward taps to onClick. unbind reverses this by clearing the
 * fields and listeners, and it can succeed only once per binding.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.widget.ExpandableHeightGridView;

public class PublishNormalActivity_ViewBinding<T extends PublishNormalActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the tvClass view so unbind can remove its click listener.
     */
    private View view2131297148;
    /**
     * Holds the title button view for the same reason; the activity has no field for it.
     */
    private View view2131297232;

    @UiThread
    public PublishNormalActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is absent from the
        // layout or the view has a different type.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rvFile, "field 'rvFile'", RecyclerView.class);
        target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gvLabel, "field 'gvLabel'", ExpandableHeightGridView.class);
        target.llFile = Utils.findRequiredViewAsType(source, R.id.llFile, "field 'llFile'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.swTop = Utils.findRequiredViewAsType(source, R.id.swTop, "field 'swTop'", Switch.class);
        // tvClass is both a field and a click source, so it is fetched once, cast for the field,
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tvClass, "field 'tvClass' and method 'onClick'");
        target.tvClass = Utils.castView(view, R.id.tvClass, "field 'tvClass'", TextView.class);
        view2131297148 = view;
        // Debounced listener, so a burst of quick taps does not call onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llClass = Utils.findRequiredViewAsType(source, R.id.llClass, "field 'llClass'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvTitleButton, "method 'onClick'");
        view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so each binding is cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.rvPic = null;
        target.rvFile = null;
        target.gvLabel = null;
        target.llFile = null;
        target.llTop = null;
        target.swTop = null;
        target.tvClass = null;
        target.llClass = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        view2131297148.setOnClickListener(null);
        view2131297148 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;

        this.target = null;
    }
}
