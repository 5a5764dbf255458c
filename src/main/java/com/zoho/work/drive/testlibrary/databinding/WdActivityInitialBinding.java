/*
 * Declares the view fields of the wd_activity_initial layout and the static entry points that
 * produce them. The inflate variants build a new view tree and the bind variants wrap an existing
 * one, and each returns a subclass instance that fills the three final fields through the
 * protected constructor.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.work.drive.testlibrary.R;

public abstract class WdActivityInitialBinding extends ViewDataBinding {
  // binding inflate methods
  @NonNull
  public static WdActivityInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WdActivityInitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view, and its root layout params
    // are not resolved against any parent.
    return ViewDataBinding.<WdActivityInitialBinding>inflateInternal(inflater, R.layout.wd_activity_initial, null, false, component);
  }

  @NonNull
  public static WdActivityInitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; the binding still refers to the newly
    // inflated views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WdActivityInitialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WdActivityInitialBinding>inflateInternal(inflater, R.layout.wd_activity_initial, root, attachToRoot, component);
  }

  @NonNull
  public static WdActivityInitialBinding bind(@NonNull View view) {
    // Wraps a view already inflated from wd_activity_initial instead of inflating a new one, and
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WdActivityInitialBinding bind(@NonNull View view, @Nullable Object component) {
    return (WdActivityInitialBinding)bind(component, view, R.layout.wd_activity_initial);
  }
  @NonNull
  public final LottieAnimationView activityInitialAnimationView;

  @NonNull
  public final ConstraintLayout activityInitialAnimationViewLayout;

  @NonNull
  public final TextView activityInitialFetchFilesTv;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks;
   * WdActivityInitialBindingImpl passes 0.
   */
  protected WdActivityInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView activityInitialAnimationView,
      ConstraintLayout activityInitialAnimationViewLayout, TextView activityInitialFetchFilesTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityInitialAnimationView = activityInitialAnimationView;
    this.activityInitialAnimationViewLayout = activityInitialAnimationViewLayout;
    this.activityInitialFetchFilesTv = activityInitialFetchFilesTv;
  }
}
