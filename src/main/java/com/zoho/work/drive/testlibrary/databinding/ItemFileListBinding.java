/*
 * Holds typed references to the views of the item_file_list layout, plus two bindable variables, a
 * FileInfo and a click listener. It also supplies static factories that inflate that layout or
 * attach to an existing view. The inflate and bind paths end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_file_list, and the object returned there supplies the
 * abstract setters. The getters return the last value stored by a setter without touching the
 * views.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.kit.views.CustomTextView;
import com.zoho.work.drive.testlibrary.R;
import com.zoho.workdrive.webservice.data.model.FileInfo;

/**
 * Each view is a public final field assigned once in the constructor. itemFilesListDivider is
 * typed as a plain View, and the name, footer and time texts use the kit's CustomTextView.
 */
public abstract class ItemFileListBinding extends ViewDataBinding {
  @NonNull
  public final CardView itemFileListCardView;

  @NonNull
  public final CustomTextView itemFileListDocumentName;

  @NonNull
  public final ConstraintLayout itemFileListParentLayout;

  @NonNull
  public final RelativeLayout itemFileListRv;

  @NonNull
  public final CheckBox itemFileListViewChildMoreIv;

  @NonNull
  public final ImageView itemFileListViewChildSync;

  @NonNull
  public final RelativeLayout itemFilesListAvatarContainer;

  @NonNull
  public final ImageView itemFilesListAvatarIcon;

  @NonNull
  public final RelativeLayout itemFilesListContentContainer;

  @NonNull
  public final View itemFilesListDivider;

  @NonNull
  public final ImageView itemFilesListFileIcon;

  @NonNull
  public final ImageView itemFilesListFooterFavouriteIcon;

  @NonNull
  public final ImageView itemFilesListFooterGroupIcon;

  @NonNull
  public final LinearLayout itemFilesListFooterLayout;

  @NonNull
  public final ImageView itemFilesListFooterShareIcon;

  @NonNull
  public final CustomTextView itemFilesListFooterTv;

  @NonNull
  public final RelativeLayout itemFilesListMultiSelectIcon;

  @NonNull
  public final RelativeLayout itemFilesListMultiSelectLayout;

  @NonNull
  public final CustomTextView itemFilesListTimeTv;

  @NonNull
  public final ProgressBar itemFilesListViewChildUploadProgress;

  /**
   * Last FileInfo given to setFile, null until one is set; getFile reads this field directly.
   */
  @Bindable
  protected FileInfo mFile;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Takes the views in the same order as the fields are declared and forwards _localFieldCount to
   * ViewDataBinding unchanged.
   */
  protected ItemFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView itemFileListCardView, CustomTextView itemFileListDocumentName,
      ConstraintLayout itemFileListParentLayout, RelativeLayout itemFileListRv,
      CheckBox itemFileListViewChildMoreIv, ImageView itemFileListViewChildSync,
      RelativeLayout itemFilesListAvatarContainer, ImageView itemFilesListAvatarIcon,
      RelativeLayout itemFilesListContentContainer, View itemFilesListDivider,
      ImageView itemFilesListFileIcon, ImageView itemFilesListFooterFavouriteIcon,
      ImageView itemFilesListFooterGroupIcon, LinearLayout itemFilesListFooterLayout,
      ImageView itemFilesListFooterShareIcon, CustomTextView itemFilesListFooterTv,
      RelativeLayout itemFilesListMultiSelectIcon, RelativeLayout itemFilesListMultiSelectLayout,
      CustomTextView itemFilesListTimeTv, ProgressBar itemFilesListViewChildUploadProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFileListCardView = itemFileListCardView;
    this.itemFileListDocumentName = itemFileListDocumentName;
    this.itemFileListParentLayout = itemFileListParentLayout;
    this.itemFileListRv = itemFileListRv;
    this.itemFileListViewChildMoreIv = itemFileListViewChildMoreIv;
    this.itemFileListViewChildSync = itemFileListViewChildSync;
    this.itemFilesListAvatarContainer = itemFilesListAvatarContainer;
    this.itemFilesListAvatarIcon = itemFilesListAvatarIcon;
    this.itemFilesListContentContainer = itemFilesListContentContainer;
    this.itemFilesListDivider = itemFilesListDivider;
    this.itemFilesListFileIcon = itemFilesListFileIcon;
    this.itemFilesListFooterFavouriteIcon = itemFilesListFooterFavouriteIcon;
    this.itemFilesListFooterGroupIcon = itemFilesListFooterGroupIcon;
    this.itemFilesListFooterLayout = itemFilesListFooterLayout;
    this.itemFilesListFooterShareIcon = itemFilesListFooterShareIcon;
    this.itemFilesListFooterTv = itemFilesListFooterTv;
    this.itemFilesListMultiSelectIcon = itemFilesListMultiSelectIcon;
    this.itemFilesListMultiSelectLayout = itemFilesListMultiSelectLayout;
    this.itemFilesListTimeTv = itemFilesListTimeTv;
    this.itemFilesListViewChildUploadProgress = itemFilesListViewChildUploadProgress;
  }

  /**
   * Abstract because the view updates live in the concrete binding returned by inflateInternal or
   * bind.
   */
  public abstract void setFile(@Nullable FileInfo file);

  @Nullable
  public FileInfo getFile() {
    return mFile;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Uses the default binding component; root supplies layout parameters to LayoutInflater, and the
   * view is added to it only when attachToRoot is true.
   */
  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component; the non-deprecated inflate
   * overloads forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
   */
  @NonNull
  @Deprecated
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileListBinding>inflateInternal(inflater, R.layout.item_file_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileListBinding>inflateInternal(inflater, R.layout.item_file_list, null, false, component);
  }

  /**
   * Wraps an existing item_file_list view instead of inflating a new one.
   */
  public static ItemFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type because the layout id passed is
    // item_file_list.
    return (ItemFileListBinding)bind(component, view, R.layout.item_file_list);
  }
}
