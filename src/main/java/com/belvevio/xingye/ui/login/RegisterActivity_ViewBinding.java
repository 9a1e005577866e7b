/*
 * Binds RegisterActivity's fields to layout views and routes clicks, each through a
 * DebouncingOnClickListener: taps on ivBox, btn_obtion_secret, tvAgreement and btn_next go to its
 * onClick, and taps on ivBack go to backClick. Every clickable view is also kept in a private
 * field, so that unbind can remove its listener before clearing the activity's fields and the
 * target.
 */
package com.belvevio.xingye.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity>
    implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, as the constructor assigns them: view2131296618 is ivBox,
   * view2131296354 is btn_obtion_secret, view2131297130 is tvAgreement, view2131296353 is btn_next
   * and view2131296614 is ivBack.
   */
  private View view2131296618;
  private View view2131296353;
  private View view2131296354;
  private View view2131297130;
  private View view2131296614;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBox, "field 'ivBox' and method 'onClick'");
    target.ivBox = Utils.castView(view, R.id.ivBox, "field 'ivBox'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
      target.et_text_code= Utils.findRequiredViewAsType(source,R.id.et_text_code,"field 'et_text_code'",EditText.class);
      view=Utils.findRequiredView(source,R.id.btn_obtion_secret,"field 'btn_obtion_secret' and method 'onClick'");
      target.btn_obtion_secret=Utils.castView(view,R.id.btn_obtion_secret,"field 'btn_obtion_secret'",Button.class);
      view2131296354=view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onClick(v);
          }
      });
    view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
    view2131297130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivBack has no field in the activity; only its view is stored here, so that its listener can
    // be removed on unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'backClick'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here with a clear
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBox = null;
    target.etAccount = null;
      target.et_text_code = null;
      target.btn_obtion_secret = null;
    target.tvAgreement = null;
    target.btn_next = null;

    // All five listeners are removed so that the views no longer hold callbacks into the activity.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
      view2131296353.setOnClickListener(null);
      view2131296353=null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;

    this.target = null;
  }
}
