/*
 * Holds typed references to the views of the item_file_grid layout, plus three bindable variables:
 * a FileInfo, a click listener and a shared-with-me flag. It also supplies static factories that
 * inflate that layout or attach to an existing view. Every inflate and bind path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.item_file_grid, and the
 * object returned there is the concrete subclass that implements the abstract setters. Callers
 * change the views only through those setters. The getters just read back the last stored value
 * and never cause a rebind.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.R;
import com.zoho.workdrive.webservice.data.model.FileInfo;

/**
 * Each view is a public final field assigned once in the constructor, so callers can reach it
 * directly without looking it up by id.
 */
public abstract class ItemFileGridBinding extends ViewDataBinding {
  @NonNull
  public final TextView gridDocumentName;

  @NonNull
  public final RelativeLayout gridImgContainer;

  @NonNull
  public final RelativeLayout gridPropertiesLayout;

  @NonNull
  public final ImageView itemFileGridDocumentTypeIcon;

  @NonNull
  public final FrameLayout itemFileGridDocumentTypeIconContainer;

  @NonNull
  public final CardView itemFileGridFileCv;

  @NonNull
  public final ImageView itemFileGridFileIv;

  @NonNull
  public final CheckBox itemFileGridFileMoreIv;

  @NonNull
  public final ConstraintLayout itemFileGridFolderCl;

  @NonNull
  public final CardView itemFileGridFolderCv;

  @NonNull
  public final ImageView itemFileGridFolderIv;

  @NonNull
  public final CheckBox itemFileGridFolderMoreIv;

  @NonNull
  public final ImageView itemFileGridFolderOfflineIc;

  @NonNull
  public final ImageView itemFileGridOfflineIc;

  @NonNull
  public final RelativeLayout itemFileGridSelectionLayout;

  @NonNull
  public final ProgressBar itemFileGridUploadProgress;

  @NonNull
  public final RelativeLayout mainGridAvatarContainerLayout;

  @NonNull
  public final FrameLayout mainGridFolderCardLayout;

  @NonNull
  public final RelativeLayout mainGridLayout;

  @NonNull
  public final ImageView mainListGridFavouriteIcon;

  /**
   * Last FileInfo passed to setFile, null until one is set; the subclass announces changes to it
   * with notifyPropertyChanged(BR.file).
   */
  @Bindable
  protected FileInfo mFile;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Kept boxed so it can hold null; the subclass unboxes it with ViewDataBinding.safeUnbox, which
   * turns null into false.
   */
  @Bindable
  protected Boolean mIsSharedWithMe;

  /**
   * Receives the already-found views in this fixed parameter order from the subclass constructor;
   * _localFieldCount tells ViewDataBinding how many observable fields to track, and the grid
   * subclass passes 0.
   */
  protected ItemFileGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gridDocumentName, RelativeLayout gridImgContainer,
      RelativeLayout gridPropertiesLayout, ImageView itemFileGridDocumentTypeIcon,
      FrameLayout itemFileGridDocumentTypeIconContainer, CardView itemFileGridFileCv,
      ImageView itemFileGridFileIv, CheckBox itemFileGridFileMoreIv,
      ConstraintLayout itemFileGridFolderCl, CardView itemFileGridFolderCv,
      ImageView itemFileGridFolderIv, CheckBox itemFileGridFolderMoreIv,
      ImageView itemFileGridFolderOfflineIc, ImageView itemFileGridOfflineIc,
      RelativeLayout itemFileGridSelectionLayout, ProgressBar itemFileGridUploadProgress,
      RelativeLayout mainGridAvatarContainerLayout, FrameLayout mainGridFolderCardLayout,
      RelativeLayout mainGridLayout, ImageView mainListGridFavouriteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridDocumentName = gridDocumentName;
    this.gridImgContainer = gridImgContainer;
    this.gridPropertiesLayout = gridPropertiesLayout;
    this.itemFileGridDocumentTypeIcon = itemFileGridDocumentTypeIcon;
    this.itemFileGridDocumentTypeIconContainer = itemFileGridDocumentTypeIconContainer;
    this.itemFileGridFileCv = itemFileGridFileCv;
    this.itemFileGridFileIv = itemFileGridFileIv;
    this.itemFileGridFileMoreIv = itemFileGridFileMoreIv;
    this.itemFileGridFolderCl = itemFileGridFolderCl;
    this.itemFileGridFolderCv = itemFileGridFolderCv;
    this.itemFileGridFolderIv = itemFileGridFolderIv;
    this.itemFileGridFolderMoreIv = itemFileGridFolderMoreIv;
    this.itemFileGridFolderOfflineIc = itemFileGridFolderOfflineIc;
    this.itemFileGridOfflineIc = itemFileGridOfflineIc;
    this.itemFileGridSelectionLayout = itemFileGridSelectionLayout;
    this.itemFileGridUploadProgress = itemFileGridUploadProgress;
    this.mainGridAvatarContainerLayout = mainGridAvatarContainerLayout;
    this.mainGridFolderCardLayout = mainGridFolderCardLayout;
    this.mainGridLayout = mainGridLayout;
    this.mainListGridFavouriteIcon = mainListGridFavouriteIcon;
  }

  public abstract void setFile(@Nullable FileInfo file);

  /**
   * Returns the stored field as is, so it reflects the latest setFile call even before the pending
   * rebind has run.
   */
  @Nullable
  public FileInfo getFile() {
    return mFile;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIsSharedWithMe(@Nullable Boolean isSharedWithMe);

  @Nullable
  public Boolean getIsSharedWithMe() {
    return mIsSharedWithMe;
  }

  /**
   * Uses the default binding component; as with LayoutInflater, root supplies layout parameters
   * and the view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the non-deprecated overloads
   * forward DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileGridBinding>inflateInternal(inflater, R.layout.item_file_grid, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileGridBinding>inflateInternal(inflater, R.layout.item_file_grid, null, false, component);
  }

  /**
   * Wraps an already-inflated item_file_grid view instead of inflating a new one.
   */
  public static ItemFileGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileGridBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type because the layout id passed is
    // item_file_grid.
    return (ItemFileGridBinding)bind(component, view, R.layout.item_file_grid);
  }
}
