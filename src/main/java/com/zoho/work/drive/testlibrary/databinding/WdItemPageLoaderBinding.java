/*
 * Holds the single progress bar of the wd_item_page_loader layout and supplies static factories
 * that inflate that layout or attach to a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil's default component to their deprecated twins. Those
 * twins hand the layout id to ViewDataBinding.inflateInternal or bind, and a concrete subclass
 * supplies the progress bar through the protected constructor.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.R;

@SuppressWarnings("unchecked")
public abstract class WdItemPageLoaderBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; it is the only view exposed, and the layout's root stays private
   * to the subclass.
   */
  @NonNull
  public final ProgressBar itemPageLoaderProgressBar;

  /**
   * _localFieldCount is forwarded unchanged; the subclass passes 0 because nothing is observed.
   */
  protected WdItemPageLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar itemPageLoaderProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPageLoaderProgressBar = itemPageLoaderProgressBar;
  }

  @NonNull
  public static WdItemPageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the loader view is added to root; otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WdItemPageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WdItemPageLoaderBinding>inflateInternal(inflater, R.layout.wd_item_page_loader, root, attachToRoot, component);
  }

  @NonNull
  public static WdItemPageLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WdItemPageLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WdItemPageLoaderBinding>inflateInternal(inflater, R.layout.wd_item_page_loader, null, false, component);
  }

  public static WdItemPageLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WdItemPageLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a wd_item_page_loader inflation.
    return (WdItemPageLoaderBinding)bind(component, view, R.layout.wd_item_page_loader);
  }
}
