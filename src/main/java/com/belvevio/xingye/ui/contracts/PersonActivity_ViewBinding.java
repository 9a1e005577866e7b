/*
 * Wires PersonActivity's bound fields and click handlers to views found under source, and undoes
 * it in unbind. Each field is looked up by id with a required lookup, which throws with the quoted
 * description if the view is absent or of another type. The six tappable views (four tabs and two
 * commands) get a debouncing listener that forwards to target.onClick. They are also held in
 * private fields so unbind can remove those listeners after clearing the target's fields. target
 * doubles as the bound state: unbind nulls it, so a second call throws.
 */
package com.belvevio.xingye.ui.contracts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.view.MyViewPager;

public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect repeated calls.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listeners, since the target's own fields are nulled
   * before that.
   */
  private View tvInfoView;
  private View tvFeedsView;
  private View tvFriendView;
  private View tvCommentView;
  private View llCmdLeftView;
  private View llCmdRightView;

  @UiThread
  public PersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one lookup serves both the field cast and the listener.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    // The description names both the field and onClick, so a missing view's error reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.tvInfo, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    tvInfoView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's re-enable has
    // been posted back, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeeds, "field 'tvFeeds' and method 'onClick'");
    target.tvFeeds = Utils.castView(view, R.id.tvFeeds, "field 'tvFeeds'", TextView.class);
    tvFeedsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriend, "field 'tvFriend' and method 'onClick'");
    target.tvFriend = Utils.castView(view, R.id.tvFriend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without click handling use findRequiredViewAsType, which finds and casts in one step.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", MyViewPager.class);
    target.tvUserTitle = Utils.findRequiredViewAsType(source, R.id.tvUserTitle, "field 'tvUserTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBigV = Utils.findRequiredViewAsType(source, R.id.ivBigV, "field 'ivBigV'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.ivMicroWebsite = Utils.findRequiredViewAsType(source, R.id.ivMicroWebsite, "field 'ivMicroWebsite'", ImageView.class);
    target.flCmd = Utils.findRequiredViewAsType(source, R.id.flCmd, "field 'flCmd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llCmdLeft, "field 'llCmdLeft' and method 'onClick'");
    target.llCmdLeft = Utils.castView(view, R.id.llCmdLeft, "field 'llCmdLeft'", LinearLayout.class);
    llCmdLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCmdLeft = Utils.findRequiredViewAsType(source, R.id.tvCmdLeft, "field 'tvCmdLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCmdRight, "field 'llCmdRight' and method 'onClick'");
    target.llCmdRight = Utils.castView(view, R.id.llCmdRight, "field 'llCmdRight'", LinearLayout.class);
    llCmdRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCmdRight = Utils.findRequiredViewAsType(source, R.id.tvCmdRight, "field 'tvCmdRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvArea = null;
    target.tvSign = null;
    target.tvInfo = null;
    target.tvFeeds = null;
    target.tvFriend = null;
    target.vpMain = null;
    target.tvUserTitle = null;
    target.tvComment = null;
    target.ivBigV = null;
    target.tvCode = null;
    target.ivMicroWebsite = null;
    target.flCmd = null;
    target.llCmdLeft = null;
    target.tvCmdLeft = null;
    target.llCmdRight = null;
    target.tvCmdRight = null;

    // Clearing the listeners drops the anonymous classes that reference target.
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvFeedsView.setOnClickListener(null);
    tvFeedsView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    llCmdLeftView.setOnClickListener(null);
    llCmdLeftView = null;
    llCmdRightView.setOnClickListener(null);
    llCmdRightView = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
