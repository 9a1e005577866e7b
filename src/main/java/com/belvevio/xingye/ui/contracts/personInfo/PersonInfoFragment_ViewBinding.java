/*
 * Binds the eighteen views of the person info layout into the target fragment's fields when
 * constructed, and sets every one of them back to null in unbind. The constructor looks each view
 * up by id in the given source view and casts it to its field's type. The quoted field name is
 * used only in the error raised when a required view is missing or has the wrong type. An instance
 * is used once: unbind clears the target, and a second unbind throws.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonInfoFragment_ViewBinding<T extends PersonInfoFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public PersonInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", TextView.class);
    target.llResource = Utils.findRequiredViewAsType(source, R.id.llResource, "field 'llResource'", LinearLayout.class);
    target.llRequest = Utils.findRequiredViewAsType(source, R.id.llRequest, "field 'llRequest'", LinearLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tvMail, "field 'tvMail'", TextView.class);
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.llContacts, "field 'llContacts'", LinearLayout.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tvHobby, "field 'tvHobby'", TextView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tvKnowledge, "field 'tvKnowledge'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.llResourceBlock = Utils.findRequiredViewAsType(source, R.id.llResourceBlock, "field 'llResourceBlock'", LinearLayout.class);
    target.llRequestBlock = Utils.findRequiredViewAsType(source, R.id.llRequestBlock, "field 'llRequestBlock'", LinearLayout.class);
    target.llIndustry = Utils.findRequiredViewAsType(source, R.id.llIndustry, "field 'llIndustry'", LinearLayout.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.llCity, "field 'llCity'", LinearLayout.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.llTel, "field 'llTel'", LinearLayout.class);
    target.llAuthNode = Utils.findRequiredViewAsType(source, R.id.llAuthNode, "field 'llAuthNode'", LinearLayout.class);
    target.flAuthNode = Utils.findRequiredViewAsType(source, R.id.flAuthNode, "field 'flAuthNode'", TagFlowLayout.class);
    target.ivAuthNode = Utils.findRequiredViewAsType(source, R.id.ivAuthNode, "field 'ivAuthNode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local first, so the null check and the clearing below act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBrief = null;
    target.llResource = null;
    target.llRequest = null;
    target.tvTel = null;
    target.tvMail = null;
    target.llContacts = null;
    target.tvHobby = null;
    target.tvKnowledge = null;
    target.tvIndustry = null;
    target.tvCity = null;
    target.llResourceBlock = null;
    target.llRequestBlock = null;
    target.llIndustry = null;
    target.llCity = null;
    target.llTel = null;
    target.llAuthNode = null;
    target.flAuthNode = null;
    target.ivAuthNode = null;

    // Cleared last, so a later unbind fails the check above instead of nulling the fields a second
    // time.
    this.target = null;
  }
}
