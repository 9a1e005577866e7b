package com.belvevio.xingye.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.view.MyViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", MyViewPager.class);
        target.tlMain = Utils.findRequiredViewAsType(source, R.id.tlMain, "field 'tlMain'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpMain = null;
        target.tlMain = null;

        this.target = null;
    }
}
