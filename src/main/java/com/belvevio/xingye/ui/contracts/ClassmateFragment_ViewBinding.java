/*
 * Binds ClassmateFragment's views from its inflated layout and sends clicks on the filter, reset
 * and OK buttons to its onClick. The constructor fills the fragment's fields, with each lookup
 * failing when its view is absent, and keeps the three clickable views. unbind nulls every bound
 * field, removes those three listeners and drops the target, so a second call throws.
 */
package com.belvevio.xingye.ui.contracts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class ClassmateFragment_ViewBinding<T extends ClassmateFragment> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View view2131297211;

    private View view2131297170;

    private View view2131297200;

    @UiThread
    public ClassmateFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        // The field rvClassmate is bound to the layout id rvFriend.
        target.rvClassmate = Utils.findRequiredViewAsType(source, R.id.rvFriend, "field 'rvClassmate'", RecyclerView.class);
        target.srlClassmate =
                Utils.findRequiredViewAsType(source, R.id.srlClassmate, "field 'srlClassmate'", SwipeRefreshLayout.class);
        // Views with a click handler are found first, kept and then cast, so the same View gets
        // both the field value and a listener.
        view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onClick'");
        target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        view2131297170 = view;
        // The debouncing listener lets a rapid repeat click pass to onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rvFilter, "field 'rvFilter'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'onClick'");
        target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "field 'tvOk' and method 'onClick'");
        target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.dlFilter = Utils.findRequiredViewAsType(source, R.id.dlFilter, "field 'dlFilter'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivSearch = null;
        target.tvCancel = null;
        target.etSearch = null;
        target.rvClassmate = null;
        target.srlClassmate = null;
        target.tvFilter = null;
        target.rvFilter = null;
        target.tvReset = null;
        target.tvOk = null;
        target.dlFilter = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;

        this.target = null;
    }
}
