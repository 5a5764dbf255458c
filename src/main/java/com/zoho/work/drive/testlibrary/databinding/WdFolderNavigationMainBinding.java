/*
 * Holds direct references to the views of the wd_folder_navigation_main layout and supplies static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin. That twin hands the layout id to ViewDataBinding.inflateInternal, or to
 * ViewDataBinding.bind for the bind path. A concrete subclass supplies the five views through the
 * protected constructor, so the fields are set exactly once and stay fixed for the life of the
 * binding.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.work.drive.testlibrary.R;

@SuppressWarnings("unchecked")
public abstract class WdFolderNavigationMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView folderImageIcon;

  @NonNull
  public final TextView folderNameText;

  @NonNull
  public final LinearLayout folderNavigationHome;

  @NonNull
  public final LinearLayout folderNavigationLayout;

  @NonNull
  public final RecyclerView folderNavigationRecyclerView;

  /**
   * The views arrive already located by the subclass, and _localFieldCount is forwarded to
   * ViewDataBinding; the subclass passes 0 because this layout observes no fields.
   */
  protected WdFolderNavigationMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView folderImageIcon, TextView folderNameText, LinearLayout folderNavigationHome,
      LinearLayout folderNavigationLayout, RecyclerView folderNavigationRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.folderImageIcon = folderImageIcon;
    this.folderNameText = folderNameText;
    this.folderNavigationHome = folderNavigationHome;
    this.folderNavigationLayout = folderNavigationLayout;
    this.folderNavigationRecyclerView = folderNavigationRecyclerView;
  }

  @NonNull
  public static WdFolderNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated root view is added to root; with
    // false, root only supplies layout parameters for the new view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WdFolderNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WdFolderNavigationMainBinding>inflateInternal(inflater, R.layout.wd_folder_navigation_main, root, attachToRoot, component);
  }

  @NonNull
  public static WdFolderNavigationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the layout's root gets no parent-derived
    // layout parameters until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WdFolderNavigationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WdFolderNavigationMainBinding>inflateInternal(inflater, R.layout.wd_folder_navigation_main, null, false, component);
  }

  public static WdFolderNavigationMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WdFolderNavigationMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is a WdFolderNavigationMainBinding, so
    // view must be the root of a wd_folder_navigation_main inflation.
    return (WdFolderNavigationMainBinding)bind(component, view, R.layout.wd_folder_navigation_main);
  }
}
