/*
 * Exposes every id'd view of the wd_item_files_list row layout as a final field, plus two bindable
 * variables: a click listener and a FileDto. Callers obtain an instance through inflate or bind,
 * then call setFile and setClickListener; the getters return whatever value was last stored. The
 * setters are abstract so the concrete subclass can mark its dirty bits and schedule a rebind,
 * which reads the protected fields mClickListener and mFile to update the views. Only a few of the
 * views are written by that rebind: the document name, the draft and favourite footers, and the
 * four views that receive the listener.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.zoho.work.drive.kit.db.dto.FileDto;
import com.zoho.work.drive.testlibrary.R;

@SuppressWarnings("unchecked")
public abstract class WdItemFilesListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemFilesListAvatarContainer;

  @NonNull
  public final ImageView itemFilesListAvatarIcon;

  @NonNull
  public final CardView itemFilesListCardView;

  @NonNull
  public final RelativeLayout itemFilesListContentContainer;

  /**
   * Typed as a plain View because the divider is only referenced, never given text or images by
   * the binding.
   */
  @NonNull
  public final View itemFilesListDivider;

  /**
   * Receives the file's name on each rebind; a null file or a null name leaves it empty.
   */
  @NonNull
  public final TextView itemFilesListDocumentName;

  @NonNull
  public final ImageView itemFilesListFileIcon;

  /**
   * Shown only when the file's status unboxes to 4, otherwise set to GONE.
   */
  @NonNull
  public final TextView itemFilesListFooterDraftView;

  /**
   * Visible only when the file's favorite flag is true; a null flag or a null file counts as false
   * and hides it.
   */
  @NonNull
  public final ImageView itemFilesListFooterFavouriteIcon;

  @NonNull
  public final ImageView itemFilesListFooterGroupIcon;

  @NonNull
  public final LinearLayout itemFilesListFooterLayout;

  @NonNull
  public final ImageView itemFilesListFooterShareIcon;

  @NonNull
  public final TextView itemFilesListFooterTv;

  @NonNull
  public final FrameLayout itemFilesListMore;

  @NonNull
  public final RelativeLayout itemFilesListMultiSelectIcon;

  /**
   * This layout, the parent layout, the checkbox and the child-more image all get the same click
   * listener, so a handler must tell them apart by the clicked view.
   */
  @NonNull
  public final RelativeLayout itemFilesListMultiSelectLayout;

  /**
   * Root view of the row, held in slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final ConstraintLayout itemFilesListParentLayout;

  @NonNull
  public final RelativeLayout itemFilesListRl;

  @NonNull
  public final TextView itemFilesListTimeTv;

  @NonNull
  public final TextView itemFilesListTitleTv;

  @NonNull
  public final CheckBox itemFilesListViewCheckBox;

  @NonNull
  public final ImageView itemFilesListViewChildMoreIv;

  @NonNull
  public final ProgressBar itemFilesListViewChildUploadProgress;

  @NonNull
  public final TextView mainListWaitingTv;

  /**
   * Written only through setClickListener; a null value detaches the listener from all four
   * clickable views on the next rebind.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * A null file is allowed: the rebind then treats the name as null, the status as 0 and the
   * favorite flag as false.
   */
  @Bindable
  protected FileDto mFile;

  /**
   * Parameter order must match the casts in the subclass constructor one for one; swapping two
   * views of the same type would compile but bind the wrong widget.
   */
  protected WdItemFilesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout itemFilesListAvatarContainer, ImageView itemFilesListAvatarIcon,
      CardView itemFilesListCardView, RelativeLayout itemFilesListContentContainer,
      View itemFilesListDivider, TextView itemFilesListDocumentName,
      ImageView itemFilesListFileIcon, TextView itemFilesListFooterDraftView,
      ImageView itemFilesListFooterFavouriteIcon, ImageView itemFilesListFooterGroupIcon,
      LinearLayout itemFilesListFooterLayout, ImageView itemFilesListFooterShareIcon,
      TextView itemFilesListFooterTv, FrameLayout itemFilesListMore,
      RelativeLayout itemFilesListMultiSelectIcon, RelativeLayout itemFilesListMultiSelectLayout,
      ConstraintLayout itemFilesListParentLayout, RelativeLayout itemFilesListRl,
      TextView itemFilesListTimeTv, TextView itemFilesListTitleTv,
      CheckBox itemFilesListViewCheckBox, ImageView itemFilesListViewChildMoreIv,
      ProgressBar itemFilesListViewChildUploadProgress, TextView mainListWaitingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFilesListAvatarContainer = itemFilesListAvatarContainer;
    this.itemFilesListAvatarIcon = itemFilesListAvatarIcon;
    this.itemFilesListCardView = itemFilesListCardView;
    this.itemFilesListContentContainer = itemFilesListContentContainer;
    this.itemFilesListDivider = itemFilesListDivider;
    this.itemFilesListDocumentName = itemFilesListDocumentName;
    this.itemFilesListFileIcon = itemFilesListFileIcon;
    this.itemFilesListFooterDraftView = itemFilesListFooterDraftView;
    this.itemFilesListFooterFavouriteIcon = itemFilesListFooterFavouriteIcon;
    this.itemFilesListFooterGroupIcon = itemFilesListFooterGroupIcon;
    this.itemFilesListFooterLayout = itemFilesListFooterLayout;
    this.itemFilesListFooterShareIcon = itemFilesListFooterShareIcon;
    this.itemFilesListFooterTv = itemFilesListFooterTv;
    this.itemFilesListMore = itemFilesListMore;
    this.itemFilesListMultiSelectIcon = itemFilesListMultiSelectIcon;
    this.itemFilesListMultiSelectLayout = itemFilesListMultiSelectLayout;
    this.itemFilesListParentLayout = itemFilesListParentLayout;
    this.itemFilesListRl = itemFilesListRl;
    this.itemFilesListTimeTv = itemFilesListTimeTv;
    this.itemFilesListTitleTv = itemFilesListTitleTv;
    this.itemFilesListViewCheckBox = itemFilesListViewCheckBox;
    this.itemFilesListViewChildMoreIv = itemFilesListViewChildMoreIv;
    this.itemFilesListViewChildUploadProgress = itemFilesListViewChildUploadProgress;
    this.mainListWaitingTv = mainListWaitingTv;
  }

  /**
   * Implementations store the listener and request a rebind, so views change only when pending
   * bindings execute, not during this call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the file and request a rebind; replacing the file object is what
   * triggers an update, since field changes inside it are not observed.
   */
  public abstract void setFile(@Nullable FileDto file);

  @Nullable
  public FileDto getFile() {
    return mFile;
  }

  @NonNull
  public static WdItemFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, which is the usual choice for list rows, root only supplies layout
    // parameters and the adapter adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WdItemFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WdItemFilesListBinding>inflateInternal(inflater, R.layout.wd_item_files_list, root, attachToRoot, component);
  }

  @NonNull
  public static WdItemFilesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WdItemFilesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WdItemFilesListBinding>inflateInternal(inflater, R.layout.wd_item_files_list, null, false, component);
  }

  public static WdItemFilesListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WdItemFilesListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a wd_item_files_list inflation.
    return (WdItemFilesListBinding)bind(component, view, R.layout.wd_item_files_list);
  }
}
