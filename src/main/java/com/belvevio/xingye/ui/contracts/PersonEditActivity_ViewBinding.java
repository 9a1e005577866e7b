/*
 * Looks up the four views of PersonEditActivity by id inside source and stores them in the
 * activity's fields. Utils.findRequiredViewAsType fails if a view is missing or has another type,
 * and the field-name strings only label that error. unbind clears those fields and drops the
 * target.
 */
package com.belvevio.xingye.ui.contracts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class PersonEditActivity_ViewBinding<T extends PersonEditActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PersonEditActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", RelativeLayout.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.llEdit = null;
            target.tvArea = null;
            target.tvNick = null;
            target.btnDelete = null;
            this.target = null;
        }
    }
}
