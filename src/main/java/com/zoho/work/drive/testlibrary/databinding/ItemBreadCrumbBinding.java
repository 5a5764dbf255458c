/*
 * Exposes the three views of a breadcrumb row (its container, name text and arrow icon) and two
 * bindable variables, a resource id and a click listener. The abstract setters are filled in by
 * the concrete subclass, which also schedules the views to be updated. The getters return the
 * stored fields as they are, so they give null before the first set. Rows are created through
 * inflate or by bind over a view already inflated from item_bread_crumb.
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

/** Binding for item_bread_crumb: the views its fragment or adapter reaches through the binding. */
public abstract class ItemBreadCrumbBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout itemBreadCrumbLayout;
  @NonNull
  public final android.widget.TextView itemBreadCrumbNameTv;
  @NonNull
  public final android.widget.ImageView itemBreadCrumbFolderArrowIv;

  /**
   * The subclass writes this value and uses it both as the row container's tag and as the input
   * for the name text.
   */
  @Nullable
  protected java.lang.String mResourceId;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  /**
   * Each view argument is assigned once to a final field, so the row's three view references stay
   * fixed for the binding's lifetime.
   */
  protected ItemBreadCrumbBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout itemBreadCrumbLayout, android.widget.TextView itemBreadCrumbNameTv, android.widget.ImageView itemBreadCrumbFolderArrowIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBreadCrumbLayout = itemBreadCrumbLayout;
    this.itemBreadCrumbNameTv = itemBreadCrumbNameTv;
    this.itemBreadCrumbFolderArrowIv = itemBreadCrumbFolderArrowIv;
  }

  public abstract void setResourceId(@Nullable java.lang.String resourceId);

  @Nullable
  public java.lang.String getResourceId() {
    return mResourceId;
  }

  public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemBreadCrumbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout params, so the row keeps its intended
    // size until a container adds it.
    return ViewDataBinding.<ItemBreadCrumbBinding>inflateInternal(inflater, R.layout.item_bread_crumb, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBreadCrumbBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemBreadCrumbBinding>inflateInternal(inflater, R.layout.item_bread_crumb, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBreadCrumbBinding bind(@NonNull View view) {
    return (ItemBreadCrumbBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bread_crumb);
  }
}
