/*
 * Declares the typed holder for the wd_activity_files screen. It exposes each view the activity
 * reaches by id as a public final field, and the included toolbar as its own
 * WdEnterpriseMoveCopyToolbarBinding. A subclass receives every view through the constructor,
 * which assigns each field once, and implements setViewModel for the single FilesViewModel
 * variable. getViewModel returns whatever was last stored. Static inflate methods load
 * wd_activity_files, bind methods attach to a view already inflated from it, and both cast the
 * result to this type.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout;
import com.zoho.work.drive.kit.module.file.FilesViewModel;
import com.zoho.work.drive.kit.views.CustomTextView;
import com.zoho.work.drive.testlibrary.R;

public abstract class WdActivityFilesBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView activityFileAnimationView;

  @NonNull
  public final CustomTextView activityFileFetchFilesTv;

  @NonNull
  public final LinearLayout activityFileListFolderNavigationLayout;

  @NonNull
  public final RelativeLayout activityFileListLoaderAnimationView;

  @NonNull
  public final LottieAnimationView activityFileListPullToRefresh;

  @NonNull
  public final RecyclerView activityFileListRv;

  @NonNull
  public final LottiePullToRefreshLayout activityFileListSwipeLayout;

  @NonNull
  public final Toolbar activityFileListToolbar;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view, so the included
   * toolbar's children are reached through that binding's own fields.
   */
  @NonNull
  public final WdEnterpriseMoveCopyToolbarBinding activityFileListToolbarLayout;

  @NonNull
  public final ConstraintLayout activityFilesInitialLoadAnimationLayout;

  @NonNull
  public final RelativeLayout activityFilesNoFileLayout;

  @NonNull
  public final FrameLayout activityOpenFileContainer;

  @NonNull
  public final RelativeLayout animationView;

  @NonNull
  public final CustomTextView emptyTxt;

  @NonNull
  public final CustomTextView folderNameText;

  @NonNull
  public final RecyclerView folderNavigationRecyclerView;

  @NonNull
  public final LottieAnimationView itemCustomLoaderAnimationView;

  @NonNull
  public final LottiePullToRefreshLayout noFileSwipelayout;

  @NonNull
  public final LottieAnimationView noFilesView;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final RelativeLayout selectedImages;

  @NonNull
  public final FrameLayout wdActivityFilesListContainer;

  @NonNull
  public final ConstraintLayout wdActivityFilesSelectedCountLayout;

  @NonNull
  public final CustomTextView wdActivityFilesSelectionCountTxt;

  @NonNull
  public final ImageView wdSelectedFileShareIcon;

  @Bindable
  protected FilesViewModel mViewModel;

  protected WdActivityFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView activityFileAnimationView, CustomTextView activityFileFetchFilesTv,
      LinearLayout activityFileListFolderNavigationLayout,
      RelativeLayout activityFileListLoaderAnimationView,
      LottieAnimationView activityFileListPullToRefresh, RecyclerView activityFileListRv,
      LottiePullToRefreshLayout activityFileListSwipeLayout, Toolbar activityFileListToolbar,
      WdEnterpriseMoveCopyToolbarBinding activityFileListToolbarLayout,
      ConstraintLayout activityFilesInitialLoadAnimationLayout,
      RelativeLayout activityFilesNoFileLayout, FrameLayout activityOpenFileContainer,
      RelativeLayout animationView, CustomTextView emptyTxt, CustomTextView folderNameText,
      RecyclerView folderNavigationRecyclerView, LottieAnimationView itemCustomLoaderAnimationView,
      LottiePullToRefreshLayout noFileSwipelayout, LottieAnimationView noFilesView,
      TextView selectedCount, ImageView selectedImage, RelativeLayout selectedImages,
      FrameLayout wdActivityFilesListContainer,
      ConstraintLayout wdActivityFilesSelectedCountLayout,
      CustomTextView wdActivityFilesSelectionCountTxt, ImageView wdSelectedFileShareIcon) {
    // ViewDataBinding uses the local field count to size its observer slots. The view fields below
    // are assigned exactly once and cannot change afterward.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFileAnimationView = activityFileAnimationView;
    this.activityFileFetchFilesTv = activityFileFetchFilesTv;
    this.activityFileListFolderNavigationLayout = activityFileListFolderNavigationLayout;
    this.activityFileListLoaderAnimationView = activityFileListLoaderAnimationView;
    this.activityFileListPullToRefresh = activityFileListPullToRefresh;
    this.activityFileListRv = activityFileListRv;
    this.activityFileListSwipeLayout = activityFileListSwipeLayout;
    this.activityFileListToolbar = activityFileListToolbar;
    this.activityFileListToolbarLayout = activityFileListToolbarLayout;
    this.activityFilesInitialLoadAnimationLayout = activityFilesInitialLoadAnimationLayout;
    this.activityFilesNoFileLayout = activityFilesNoFileLayout;
    this.activityOpenFileContainer = activityOpenFileContainer;
    this.animationView = animationView;
    this.emptyTxt = emptyTxt;
    this.folderNameText = folderNameText;
    this.folderNavigationRecyclerView = folderNavigationRecyclerView;
    this.itemCustomLoaderAnimationView = itemCustomLoaderAnimationView;
    this.noFileSwipelayout = noFileSwipelayout;
    this.noFilesView = noFilesView;
    this.selectedCount = selectedCount;
    this.selectedImage = selectedImage;
    this.selectedImages = selectedImages;
    this.wdActivityFilesListContainer = wdActivityFilesListContainer;
    this.wdActivityFilesSelectedCountLayout = wdActivityFilesSelectedCountLayout;
    this.wdActivityFilesSelectionCountTxt = wdActivityFilesSelectionCountTxt;
    this.wdSelectedFileShareIcon = wdSelectedFileShareIcon;
  }

  /**
   * Each subclass decides how a new model, or null, leads to view updates.
   */
  public abstract void setViewModel(@Nullable FilesViewModel viewModel);

  @Nullable
  public FilesViewModel getViewModel() {
    // Returns the stored model without side effects. It is null before setViewModel has been
    // called.
    return mViewModel;
  }

  @NonNull
  public static WdActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null when the app has not set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static WdActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates wd_activity_files into root, attaching it when attachToRoot is true. The cast
    // throws if the layout maps to a binding of another type.
    return (WdActivityFilesBinding)ViewDataBinding.<WdActivityFilesBinding>inflateInternal(inflater, R.layout.wd_activity_files, root, attachToRoot, component);
  }

  @NonNull
  public static WdActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is a detached view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static WdActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, LayoutInflater ignores the XML root's layout parameters, and the caller
    // must add the view itself.
    return (WdActivityFilesBinding)ViewDataBinding.<WdActivityFilesBinding>inflateInternal(inflater, R.layout.wd_activity_files, null, false, component);
  }

  public static WdActivityFilesBinding bind(@NonNull View view) {
    // For views that already exist, for example after a plain inflate or in an activity's content
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static WdActivityFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wd_activity_files, otherwise the cast to this type fails.
    return (WdActivityFilesBinding)bind(component, view, R.layout.wd_activity_files);
  }
}
