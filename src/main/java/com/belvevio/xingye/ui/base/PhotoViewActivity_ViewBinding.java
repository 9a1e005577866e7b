/*
 * Connects the photo viewer screen's views to the activity's fields, and later disconnects them.
 * The constructor looks up seven views by id inside the given source view and stores each one,
 * cast to its widget type, in a field of the target. unbind sets those fields to null and then
 * drops the target, so the views are no longer held through these fields.
 */
package com.belvevio.xingye.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> implements Unbinder {

    /**
     * Stays set from construction until unbind. A null value marks the bindings as already
     * cleared.
     */
    protected T target;

    @UiThread
    public PhotoViewActivity_ViewBinding(T target, View source) {

        this.target = target;

        // If an id is missing or its view has another type, this helper throws, and the quoted
        // field text names the failing field in the message.
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btnFinish, "field 'btnFinish'", Button.class);
        target.flFinish = Utils.findRequiredViewAsType(source, R.id.flFinish, "field 'flFinish'", FrameLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        target.tbBase = Utils.findRequiredViewAsType(source, R.id.tbBase, "field 'tbBase'", Toolbar.class);
        target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vpPhoto, "field 'vpPhoto'", ViewPager.class);
        target.flSelect = Utils.findRequiredViewAsType(source, R.id.flSelect, "field 'flSelect'", FrameLayout.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails here with an exception instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnFinish = null;
        target.flFinish = null;
        target.ivDelete = null;
        target.tbBase = null;
        target.vpPhoto = null;
        target.flSelect = null;
        target.cbCheck = null;

        // The target is cleared last, after its fields are nulled, so any later unbind call
        // reaches the check above.
        this.target = null;
    }
}
