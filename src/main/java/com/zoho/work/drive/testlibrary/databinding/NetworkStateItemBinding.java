/*
 * Declares the typed holder for the network_state_item layout, exposing its error text, parent
 * layout, Lottie progress animation and retry button as final fields set once in the constructor.
 * Static inflate methods load the layout through ViewDataBinding, and bind methods attach to a
 * view already inflated from it; each casts the result to this type. NetworkStateItemBindingImpl
 * extends this class and supplies the four views.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.work.drive.testlibrary.R;

public abstract class NetworkStateItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final LinearLayout networkStateParentLayout;

  @NonNull
  public final LottieAnimationView networkStateProgressBar;

  @NonNull
  public final Button retryButton;

  protected NetworkStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMsg, LinearLayout networkStateParentLayout,
      LottieAnimationView networkStateProgressBar, Button retryButton) {
    // The local field count is passed on to ViewDataBinding, which uses it to size its observer
    // slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.networkStateParentLayout = networkStateParentLayout;
    this.networkStateProgressBar = networkStateProgressBar;
    this.retryButton = retryButton;
  }

  @NonNull
  public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. The cast fails if the layout resolves
    // to a binding of another type.
    return (NetworkStateItemBinding)ViewDataBinding.<NetworkStateItemBinding>inflateInternal(inflater, R.layout.network_state_item, root, attachToRoot, component);
  }

  @NonNull
  public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static NetworkStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means LayoutInflater has no parent to resolve the XML
    // root's layout parameters against.
    return (NetworkStateItemBinding)ViewDataBinding.<NetworkStateItemBinding>inflateInternal(inflater, R.layout.network_state_item, null, false, component);
  }

  public static NetworkStateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static NetworkStateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view instead of inflating a new one. The view must come from
    // network_state_item for the cast to hold.
    return (NetworkStateItemBinding)bind(component, view, R.layout.network_state_item);
  }
}
