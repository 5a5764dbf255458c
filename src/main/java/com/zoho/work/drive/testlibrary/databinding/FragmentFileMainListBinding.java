/*
 * Exposes the folder-navigation strip of fragment_file_main_list (its container, home icon and
 * RecyclerView) and one bindable variable, a click listener. The abstract setter is filled in by a
 * subclass that also marks the binding dirty, while getClickListener returns whatever the last
 * setter call stored. Instances come from the static inflate methods, which create a fresh view
 * tree, or from bind, which wraps a tree already inflated from the same layout.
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

/** Binding for fragment_file_main_list: the views its fragment or adapter reaches through the binding. */
public abstract class FragmentFileMainListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout fragmentFileMainFolderNavigationLayout;
  @NonNull
  public final android.widget.ImageView fragmentFileMainFolderNavigationHome;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fragmentFileMainFolderNavigationRv;

  /**
   * Null until setClickListener runs; protected so the concrete subclass can write it from its
   * setter.
   */
  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * Each view argument is assigned once to a final field, so these three references never change
   * after construction.
   */
  protected FragmentFileMainListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout fragmentFileMainFolderNavigationLayout, android.widget.ImageView fragmentFileMainFolderNavigationHome, androidx.recyclerview.widget.RecyclerView fragmentFileMainFolderNavigationRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFileMainFolderNavigationLayout = fragmentFileMainFolderNavigationLayout;
    this.fragmentFileMainFolderNavigationHome = fragmentFileMainFolderNavigationHome;
    this.fragmentFileMainFolderNavigationRv = fragmentFileMainFolderNavigationRv;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentFileMainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only given root's layout
    // params; the one-argument overload below uses no parent at all.
    return ViewDataBinding.<FragmentFileMainListBinding>inflateInternal(inflater, R.layout.fragment_file_main_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileMainListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentFileMainListBinding>inflateInternal(inflater, R.layout.fragment_file_main_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFileMainListBinding bind(@NonNull View view) {
    return (FragmentFileMainListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_file_main_list);
  }
}
