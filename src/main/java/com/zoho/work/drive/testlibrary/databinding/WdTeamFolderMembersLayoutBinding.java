/*
 * Gives typed access to the loader overlay of wd_team_folder_members_layout, which is a
 * RelativeLayout plus a LottieAnimationView. The binding is made either by inflating the layout or
 * by attaching to a view already inflated from it. The layout declares no variables, so the
 * binding carries only these view references and its creation methods.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.R;

/** Binding for wd_team_folder_members_layout: the views its fragment or adapter reaches through the binding. */
public abstract class WdTeamFolderMembersLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout simpleLoaderViewLayout;
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieLoaderView;

  /**
   * Both fields are final and set once from views the subclass found in the inflated tree.
   */
  protected WdTeamFolderMembersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout simpleLoaderViewLayout, com.airbnb.lottie.LottieAnimationView lottieLoaderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleLoaderViewLayout = simpleLoaderViewLayout;
    this.lottieLoaderView = lottieLoaderView;
  }

  @NonNull
  public static WdTeamFolderMembersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root at once; with false the caller adds the
    // returned root view itself later.
    return ViewDataBinding.<WdTeamFolderMembersLayoutBinding>inflateInternal(inflater, R.layout.wd_team_folder_members_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WdTeamFolderMembersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WdTeamFolderMembersLayoutBinding>inflateInternal(inflater, R.layout.wd_team_folder_members_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WdTeamFolderMembersLayoutBinding bind(@NonNull View view) {
    return (WdTeamFolderMembersLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.wd_team_folder_members_layout);
  }
}
