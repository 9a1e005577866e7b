/*
 * Binds the views of MineInfoActivity's layout to the activity's fields and sends taps on the
 * clickable ones to its onClick(View). The constructor runs once on the UI thread with the
 * activity and the root view to search. For each id it looks the view up, casts it and stores it
 * on the target; for clickable views it also keeps the view in a private field and installs a
 * listener. unbind reverses this: it clears the target fields, detaches each stored listener and
 * drops the target, so a second call throws.
 */
package com.belvevio.xingye.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

/**
 * T may be any MineInfoActivity subtype, but only fields declared on MineInfoActivity are written.
 */
public class MineInfoActivity_ViewBinding<T extends MineInfoActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each private View field keeps one clickable view, because unbind must reach that same view to
   * remove its listener after the target's own field has been nulled.
   */
  private View view2131296613;

  private View view2131297185;

  private View view2131296935;

  private View view2131296942;

  private View view2131296944;

  private View view2131296941;

  private View view2131296933;

  private View view2131296947;

  private View view2131296919;

  private View view2131296330;

  @UiThread
  public MineInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, plus the method where a listener is attached, and is
    // used in the error raised when the id is missing from source or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched untyped first so the same View can be cast into the target
    // field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view2131296613 = view;
    // The debouncing listener collapses rapid repeat taps before forwarding. Every clickable view
    // here calls the same target.onClick(View), so the activity must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopNick = Utils.findRequiredViewAsType(source, R.id.tvTopNick, "field 'tvTopNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMail, "field 'tvMail' and method 'onClick'");
    target.tvMail = Utils.castView(view, R.id.tvMail, "field 'tvMail'", TextView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tvUserTitle, "field 'tvUserTitle'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", Button.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNick, "field 'rlNick' and method 'onClick'");
    target.rlNick = Utils.castView(view, R.id.rlNick, "field 'rlNick'", RelativeLayout.class);
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    view2131296942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSign, "field 'rlSign' and method 'onClick'");
    target.rlSign = Utils.castView(view, R.id.rlSign, "field 'rlSign'", RelativeLayout.class);
    view2131296944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLevel, "field 'rlLevel' and method 'onClick'");
    target.rlLevel = Utils.castView(view, R.id.rlLevel, "field 'rlLevel'", RelativeLayout.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, R.id.rlSetting, "field 'rlSetting'", RelativeLayout.class);
    view2131296941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTitle, "field 'rlTitle' and method 'onClick'");
    target.rlTitle = Utils.castView(view, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlArea, "field 'rlArea' and method 'onClick'");
    target.rlArea = Utils.castView(view, R.id.rlArea, "field 'rlArea'", RelativeLayout.class);
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvCode and ivBigV get no listener, so they have no private View field and unbind only nulls
    // them on the target.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.ivBigV, "field 'ivBigV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvTopNick = null;
    target.tvMail = null;
    target.tvNick = null;
    target.tvSex = null;
    target.tvSign = null;
    target.tvArea = null;
    target.tvUserTitle = null;
    target.tvLevel = null;
    target.btnLogout = null;
    target.rlNick = null;
    target.rlSex = null;
    target.rlSign = null;
    target.rlLevel = null;
    target.rlSetting = null;
    target.rlTitle = null;
    target.rlArea = null;
    target.tvCode = null;
    target.ivBigV = null;

    // Removing each listener drops the anonymous listener's captured reference to the target, so
    // the views no longer keep the activity reachable. The field is then nulled so the binding
    // holds no views either.
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296942.setOnClickListener(null);
    view2131296942 = null;
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296941.setOnClickListener(null);
    view2131296941 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;

    // Nulled last so the guard at the top catches any later call.
    this.target = null;
  }
}
