/*
 * Connects AudioClassActivity's annotated fields to the views in its layout and routes clicks on
 * five of those views to onViewClicked. The constructor looks up each view in source by id and
 * casts it to the field's type. For each clickable view it also keeps the view in a private field
 * and attaches a listener. unbind reverses this work: it clears the target's view fields, detaches
 * the five listeners and drops its own references, and it may run only once.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.microClass.breakPoint.AudioPlayerSimple;
import com.belvevio.xingye.widget.ZoomImageView;

/**
 * Binding for one activity instance. The type parameter lets a subclass of the activity reuse it.
 */
public class AudioClassActivity_ViewBinding<T extends AudioClassActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View tvMoreView;

  private View ivAuthorView;

  private View tvAuthorView;

  private View tvAllView;

  private View ivWriteView;

  @UiThread
  public AudioClassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type. The quoted
    // text names the field in that error.
    target.apAudio = Utils.findRequiredViewAsType(source, R.id.apAudio, "field 'apAudio'", AudioPlayerSimple.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tvKey, "field 'tvKey'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLaud = Utils.findRequiredViewAsType(source, R.id.tvLaud, "field 'tvLaud'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // Clickable views are first found as plain View and then cast, so one lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops further clicks until the current one has been handled. It then
    // passes the clicked view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAuthor, "field 'ivAuthor' and method 'onViewClicked'");
    target.ivAuthor = Utils.castView(view, R.id.ivAuthor, "field 'ivAuthor'", ImageView.class);
    ivAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAuthor, "field 'tvAuthor' and method 'onViewClicked'");
    target.tvAuthor = Utils.castView(view, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    tvAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuthorDesc = Utils.findRequiredViewAsType(source, R.id.tvAuthorDesc, "field 'tvAuthorDesc'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.llComment, "field 'llComment'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.ivAnim, "field 'ivAnim'", ImageView.class);
    target.ctlBase = Utils.findRequiredViewAsType(source, R.id.ctlBase, "field 'ctlBase'", CollapsingToolbarLayout.class);
    target.ablBase = Utils.findRequiredViewAsType(source, R.id.ablBase, "field 'ablBase'", AppBarLayout.class);
    target.flBar = Utils.findRequiredViewAsType(source, R.id.flBar, "field 'flBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ivWrite, "field 'ivWrite' and method 'onViewClicked'");
    target.ivWrite = Utils.castView(view, R.id.ivWrite, "field 'ivWrite'", ZoomImageView.class);
    ivWriteView = view;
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
    // A second call to unbind fails here, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.apAudio = null;
    target.tvTitle = null;
    target.tvKey = null;
    target.tvTime = null;
    target.tvLaud = null;
    target.tvDescription = null;
    target.tvMore = null;
    target.ivAuthor = null;
    target.tvAuthor = null;
    target.tvAuthorDesc = null;
    target.rvRecommend = null;
    target.llRecommend = null;
    target.tvComment = null;
    target.rvComment = null;
    target.tvAll = null;
    target.llComment = null;
    target.ivPic = null;
    target.ivAnim = null;
    target.ctlBase = null;
    target.ablBase = null;
    target.flBar = null;
    target.ivWrite = null;

    // Listeners are removed through the kept views rather than through the target's fields, since
    // those fields were nulled just above.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivAuthorView.setOnClickListener(null);
    ivAuthorView = null;
    tvAuthorView.setOnClickListener(null);
    tvAuthorView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ivWriteView.setOnClickListener(null);
    ivWriteView = null;

    this.target = null;
  }
}
