/*
 * Declares the attach-files screen binding: two bindable variables, a view model and a click
 * listener, and public final references to the id-bearing views of wd_attach_files_layout. Static
 * inflate methods create a new view tree and bind methods wrap an existing one. Both route through
 * ViewDataBinding and return a subclass, which supplies the views through the protected
 * constructor and implements the two abstract setters. The getters read the protected fields
 * directly, so they return whatever the setters last stored, or null before any set.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.kit.module.file.FilesViewModel;
import com.zoho.work.drive.kit.views.CustomTextView;
import com.zoho.work.drive.kit.views.HeaderTextView;
import com.zoho.work.drive.testlibrary.R;

public abstract class WdAttachFilesLayoutBinding extends ViewDataBinding {
  // Bindable data.
    @Bindable
  protected FilesViewModel mViewModel;
    /**
     * Kept separate from the view model; it stays null until setClickListener stores a listener.
     */
    @Bindable
  protected View.OnClickListener mClickListener;


      /**
       * Returns the stored reference itself; null until the subclass setter has stored a model.
       */
      public FilesViewModel getViewModel() {
    return mViewModel;
  }
      public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  // variable table
  public abstract void setViewModel(@Nullable FilesViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  // binding inflate methods
  @NonNull
  public static WdAttachFilesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component from DataBindingUtil; the two-argument overload does the actual
    // inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WdAttachFilesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and its layout
    // params are not resolved against a parent.
    return ViewDataBinding.<WdAttachFilesLayoutBinding>inflateInternal(inflater, R.layout.wd_attach_files_layout, null, false, component);
  }

  @NonNull
  public static WdAttachFilesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; the returned binding still holds
    // the inflated layout's views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WdAttachFilesLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument overload, and both use
    // R.layout.wd_attach_files_layout.
    return ViewDataBinding.<WdAttachFilesLayoutBinding>inflateInternal(inflater, R.layout.wd_attach_files_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WdAttachFilesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WdAttachFilesLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view rather than inflating one; the cast assumes the view was inflated
    // from wd_attach_files_layout.
    return (WdAttachFilesLayoutBinding)bind(component, view, R.layout.wd_attach_files_layout);
  }
  /**
   * The fields below are in alphabetical order and match the constructor's parameter order, so a
   * subclass must pass the views in that order.
   */
  @NonNull
  public final Toolbar activityFileListToolbar;

  /**
   * The permission options share one shape, a CheckBox, a ConstraintLayout row and a
   * CustomTextView title: here for anyOneWithLink, and below for memberOfOrg, memberOfTeam,
   * memberWithAccesPermission and onlyRecipientsOfEmail.
   */
  @NonNull
  public final CheckBox anyOneWithLinkCheckBox;

  @NonNull
  public final ConstraintLayout anyOneWithLinkLayout;

  @NonNull
  public final CustomTextView anyOneWithLinkTitle;

  /**
   * Typed as AppCompatCheckBox, unlike the plain CheckBox fields, so callers get the AppCompat
   * type without a cast.
   */
  @NonNull
  public final AppCompatCheckBox attachAsCopyCheckBox;

  @NonNull
  public final CustomTextView attachAsCopyContent;

  @NonNull
  public final LinearLayout attachAsCopyContentLayout;

  @NonNull
  public final ImageView attachAsCopyIcon;

  @NonNull
  public final ConstraintLayout attachAsCopyLayout;

  @NonNull
  public final CustomTextView attachAsCopyTitle;

  /**
   * The attach-as-link group mirrors the attach-as-copy group: checkbox, content text, icon,
   * ConstraintLayout row and title, though the copy group also has a LinearLayout around its
   * content.
   */
  @NonNull
  public final CheckBox attachAsLinkCheckBox;

  @NonNull
  public final CustomTextView attachAsLinkContent;

  @NonNull
  public final ImageView attachAsLinkIcon;

  @NonNull
  public final ConstraintLayout attachAsLinkLayout;

  @NonNull
  public final CustomTextView attachAsLinkTitle;

  @NonNull
  public final CustomTextView attachDownloadRestrictedTxt;

  @NonNull
  public final CustomTextView attachmentsExceedTxt;

  @NonNull
  public final CardView bottomLayout;

  @NonNull
  public final CustomTextView downloadPermissionNotAvailbleTxt;

  @NonNull
  public final CustomTextView foldersDownloadTxt;

  @NonNull
  public final CustomTextView linkSettingColonText;

  @NonNull
  public final CustomTextView linkSettingText;

  @NonNull
  public final CustomTextView linkSettingWhoCanAccessText;

  @NonNull
  public final LinearLayout linkSettingsLayout;

  @NonNull
  public final CheckBox memberOfOrgCheckBox;

  @NonNull
  public final ConstraintLayout memberOfOrgLayout;

  @NonNull
  public final CustomTextView memberOfOrgTitle;

  @NonNull
  public final CheckBox memberOfTeamCheckBox;

  @NonNull
  public final ConstraintLayout memberOfTeamLayout;

  @NonNull
  public final CustomTextView memberOfTeamTitle;

  @NonNull
  public final CheckBox memberWithAccesPermissionCheckBox;

  @NonNull
  public final ConstraintLayout memberWithAccesPermissionLayout;

  @NonNull
  public final CustomTextView memberWithAccesPermissionTitle;

  @NonNull
  public final CheckBox onlyRecipientsOfEmailCheckBox;

  @NonNull
  public final CustomTextView onlyRecipientsOfEmailContent;

  @NonNull
  public final ConstraintLayout onlyRecipientsOfEmailLayout;

  @NonNull
  public final CustomTextView onlyRecipientsOfEmailTitle;

  @NonNull
  public final LinearLayout permissionLayout;

  /**
   * selectedCount is typed as a plain TextView; most other text fields are CustomTextView.
   */
  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final RelativeLayout selectedImages;

  @NonNull
  public final CustomTextView selectionCountTxt;

  @NonNull
  public final CustomTextView sharePermissionsNotAvailableTxt;

  @NonNull
  public final CustomTextView toolbarDoneButton;

  /**
   * HeaderTextView is used only by the four org and team access-level fields.
   */
  @NonNull
  public final HeaderTextView wdOrgAccessLevel;

  @NonNull
  public final HeaderTextView wdOrgAccessLevelText;

  @NonNull
  public final HeaderTextView wdTeamAccessLevel;

  @NonNull
  public final HeaderTextView wdTeamAccessLevelText;

  @NonNull
  public final CustomTextView zohoFormatTxt;

  /**
   * Views are taken by position. Swapping two parameters of the same type, such as two CheckBox
   * views, still compiles but wires the wrong view to a field.
   */
  protected WdAttachFilesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityFileListToolbar, CheckBox anyOneWithLinkCheckBox,
      ConstraintLayout anyOneWithLinkLayout, CustomTextView anyOneWithLinkTitle,
      AppCompatCheckBox attachAsCopyCheckBox, CustomTextView attachAsCopyContent,
      LinearLayout attachAsCopyContentLayout, ImageView attachAsCopyIcon,
      ConstraintLayout attachAsCopyLayout, CustomTextView attachAsCopyTitle,
      CheckBox attachAsLinkCheckBox, CustomTextView attachAsLinkContent,
      ImageView attachAsLinkIcon, ConstraintLayout attachAsLinkLayout,
      CustomTextView attachAsLinkTitle, CustomTextView attachDownloadRestrictedTxt,
      CustomTextView attachmentsExceedTxt, CardView bottomLayout,
      CustomTextView downloadPermissionNotAvailbleTxt, CustomTextView foldersDownloadTxt,
      CustomTextView linkSettingColonText, CustomTextView linkSettingText,
      CustomTextView linkSettingWhoCanAccessText, LinearLayout linkSettingsLayout,
      CheckBox memberOfOrgCheckBox, ConstraintLayout memberOfOrgLayout,
      CustomTextView memberOfOrgTitle, CheckBox memberOfTeamCheckBox,
      ConstraintLayout memberOfTeamLayout, CustomTextView memberOfTeamTitle,
      CheckBox memberWithAccesPermissionCheckBox, ConstraintLayout memberWithAccesPermissionLayout,
      CustomTextView memberWithAccesPermissionTitle, CheckBox onlyRecipientsOfEmailCheckBox,
      CustomTextView onlyRecipientsOfEmailContent, ConstraintLayout onlyRecipientsOfEmailLayout,
      CustomTextView onlyRecipientsOfEmailTitle, LinearLayout permissionLayout,
      TextView selectedCount, ImageView selectedImage, RelativeLayout selectedImages,
      CustomTextView selectionCountTxt, CustomTextView sharePermissionsNotAvailableTxt,
      CustomTextView toolbarDoneButton, HeaderTextView wdOrgAccessLevel,
      HeaderTextView wdOrgAccessLevelText, HeaderTextView wdTeamAccessLevel,
      HeaderTextView wdTeamAccessLevelText, CustomTextView zohoFormatTxt) {
    // The superclass is set up first with the component, root and local field count; then each
    // final field is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFileListToolbar = activityFileListToolbar;
    this.anyOneWithLinkCheckBox = anyOneWithLinkCheckBox;
    this.anyOneWithLinkLayout = anyOneWithLinkLayout;
    this.anyOneWithLinkTitle = anyOneWithLinkTitle;
    this.attachAsCopyCheckBox = attachAsCopyCheckBox;
    this.attachAsCopyContent = attachAsCopyContent;
    this.attachAsCopyContentLayout = attachAsCopyContentLayout;
    this.attachAsCopyIcon = attachAsCopyIcon;
    this.attachAsCopyLayout = attachAsCopyLayout;
    this.attachAsCopyTitle = attachAsCopyTitle;
    this.attachAsLinkCheckBox = attachAsLinkCheckBox;
    this.attachAsLinkContent = attachAsLinkContent;
    this.attachAsLinkIcon = attachAsLinkIcon;
    this.attachAsLinkLayout = attachAsLinkLayout;
    this.attachAsLinkTitle = attachAsLinkTitle;
    this.attachDownloadRestrictedTxt = attachDownloadRestrictedTxt;
    this.attachmentsExceedTxt = attachmentsExceedTxt;
    this.bottomLayout = bottomLayout;
    this.downloadPermissionNotAvailbleTxt = downloadPermissionNotAvailbleTxt;
    this.foldersDownloadTxt = foldersDownloadTxt;
    this.linkSettingColonText = linkSettingColonText;
    this.linkSettingText = linkSettingText;
    this.linkSettingWhoCanAccessText = linkSettingWhoCanAccessText;
    this.linkSettingsLayout = linkSettingsLayout;
    this.memberOfOrgCheckBox = memberOfOrgCheckBox;
    this.memberOfOrgLayout = memberOfOrgLayout;
    this.memberOfOrgTitle = memberOfOrgTitle;
    this.memberOfTeamCheckBox = memberOfTeamCheckBox;
    this.memberOfTeamLayout = memberOfTeamLayout;
    this.memberOfTeamTitle = memberOfTeamTitle;
    this.memberWithAccesPermissionCheckBox = memberWithAccesPermissionCheckBox;
    this.memberWithAccesPermissionLayout = memberWithAccesPermissionLayout;
    this.memberWithAccesPermissionTitle = memberWithAccesPermissionTitle;
    this.onlyRecipientsOfEmailCheckBox = onlyRecipientsOfEmailCheckBox;
    this.onlyRecipientsOfEmailContent = onlyRecipientsOfEmailContent;
    this.onlyRecipientsOfEmailLayout = onlyRecipientsOfEmailLayout;
    this.onlyRecipientsOfEmailTitle = onlyRecipientsOfEmailTitle;
    this.permissionLayout = permissionLayout;
    this.selectedCount = selectedCount;
    this.selectedImage = selectedImage;
    this.selectedImages = selectedImages;
    this.selectionCountTxt = selectionCountTxt;
    this.sharePermissionsNotAvailableTxt = sharePermissionsNotAvailableTxt;
    this.toolbarDoneButton = toolbarDoneButton;
    this.wdOrgAccessLevel = wdOrgAccessLevel;
    this.wdOrgAccessLevelText = wdOrgAccessLevelText;
    this.wdTeamAccessLevel = wdTeamAccessLevel;
    this.wdTeamAccessLevelText = wdTeamAccessLevelText;
    this.zohoFormatTxt = zohoFormatTxt;
  }
}
