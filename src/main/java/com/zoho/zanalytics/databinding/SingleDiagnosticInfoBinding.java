/*
 * Gives typed access to the two text views of the single_diagnostic_info layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in ViewDataBinding.bind, so the binding built for the layout comes back cast to this type.
 * The overloads that take no component pass DataBindingUtil.getDefaultComponent(). The two view
 * fields are final and set once, by the constructor the implementation calls.
 */
package com.zoho.zanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.R;

/**
 * Binding for single_diagnostic_info: two non-null text views and no bindable variables.
 */
public abstract class SingleDiagnosticInfoBinding extends ViewDataBinding {
  /**
   * Filled from the view the implementation maps for the info_key id, slot 1 of its bindings
   * array.
   */
  @NonNull
  public final TextView infoKey;

  @NonNull
  public final TextView infoValue;

  protected SingleDiagnosticInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoKey, TextView infoValue) {
    // _localFieldCount tells the base class how many observable fields it watches; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.infoKey = infoKey;
    this.infoValue = infoValue;
  }

  @NonNull
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands on to the deprecated overload with the default component, so both paths inflate the
    // same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because the binding inflateInternal builds for this layout id is a
    // subclass of this type.
    return (SingleDiagnosticInfoBinding)ViewDataBinding.<SingleDiagnosticInfoBinding>inflateInternal(inflater, R.layout.single_diagnostic_info, root, attachToRoot, component);
  }

  @NonNull
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SingleDiagnosticInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the row detached, so the caller must add it to
    // a parent itself.
    return (SingleDiagnosticInfoBinding)ViewDataBinding.<SingleDiagnosticInfoBinding>inflateInternal(inflater, R.layout.single_diagnostic_info, null, false, component);
  }

  public static SingleDiagnosticInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SingleDiagnosticInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already exists; it must come from this layout, since the layout id chooses
    // the binding.
    return (SingleDiagnosticInfoBinding)bind(component, view, R.layout.single_diagnostic_info);
  }
}
