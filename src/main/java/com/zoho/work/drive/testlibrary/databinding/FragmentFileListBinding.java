/*
 * Gives typed access to the list RecyclerView of the fragment_file_list layout. The binding is
 * made in one of two ways: by inflating the layout afresh, or by attaching to a view already
 * inflated from that layout. Both ways go through the data binding library with its default
 * component, and the concrete subclass supplies the view to the constructor.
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

/** Binding for fragment_file_list: the views its fragment or adapter reaches through the binding. */
public abstract class FragmentFileListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView fragmentFileListRv;

  /**
   * Protected, so a subclass passes the RecyclerView it found in the inflated tree; the field is
   * final, so the binding keeps that one view for its whole lifetime.
   */
  protected FragmentFileListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView fragmentFileListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentFileListRv = fragmentFileListRv;
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and the caller must add the binding's root view itself.
    return ViewDataBinding.<FragmentFileListBinding>inflateInternal(inflater, R.layout.fragment_file_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root element are not
    // applied until the view is added to a container.
    return ViewDataBinding.<FragmentFileListBinding>inflateInternal(inflater, R.layout.fragment_file_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFileListBinding bind(@NonNull View view) {
    // The view must come from fragment_file_list, since the library checks it against that layout
    // id before the result is cast.
    return (FragmentFileListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_file_list);
  }
}
