/*
 * Abstract binding for the files list layout. It holds fifteen final view fields, one of which is
 * the nested toolbar binding enterpriseMoveCopy, plus a bindable click listener. A subclass fills
 * the fields in its constructor and implements setClickListener. The static inflate and bind
 * methods tie the class to R.layout.wd_files_app_list_view, and the overloads without a component
 * use DataBindingUtil's default.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout;
import com.zoho.work.drive.testlibrary.R;

public abstract class WdFilesAppListViewBinding extends ViewDataBinding {
    public final LinearLayoutCompat bottomSheet;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * A nested binding rather than a view, so callers reach the toolbar's views through that
     * binding's own fields.
     */
    public final WdEnterpriseMoveCopyToolbarBinding enterpriseMoveCopy;
    public final ImageView folderImageIcon;
    public final TextView folderNameText;
    public final LinearLayout folderNavigationHome;
    public final LinearLayout folderNavigationLayout;
    public final RecyclerView folderNavigationRecyclerView;
    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    public final View loaderAnimationView1;
    public final LottieAnimationView lottiePullToRefreshView;
    public final CoordinatorLayout mainContent;
    public final CoordinatorLayout mainListLayout;
    public final Toolbar moveCopyToolbar;
    public final RecyclerView recyclerView;
    public final LottiePullToRefreshLayout swipelayout;
    @Bindable
    protected View.OnClickListener mClickListener;


    /**
     * Fields are assigned in parameter order, and each keeps whatever the subclass passed,
     * including null.
     */
    protected WdFilesAppListViewBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayoutCompat bottomSheet, CoordinatorLayout coordinatorLayout, WdEnterpriseMoveCopyToolbarBinding enterpriseMoveCopy, ImageView folderImageIcon, TextView folderNameText, LinearLayout folderNavigationHome, LinearLayout folderNavigationLayout, RecyclerView folderNavigationRecyclerView, View loaderAnimationView1, LottieAnimationView lottiePullToRefreshView, CoordinatorLayout mainContent, CoordinatorLayout mainListLayout, Toolbar moveCopyToolbar, RecyclerView recyclerView, LottiePullToRefreshLayout swipelayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.coordinatorLayout = coordinatorLayout;
        this.enterpriseMoveCopy = enterpriseMoveCopy;
        this.folderImageIcon = folderImageIcon;
        this.folderNameText = folderNameText;
        this.folderNavigationHome = folderNavigationHome;
        this.folderNavigationLayout = folderNavigationLayout;
        this.folderNavigationRecyclerView = folderNavigationRecyclerView;
        this.loaderAnimationView1 = loaderAnimationView1;
        this.lottiePullToRefreshView = lottiePullToRefreshView;
        this.mainContent = mainContent;
        this.mainListLayout = mainListLayout;
        this.moveCopyToolbar = moveCopyToolbar;
        this.recyclerView = recyclerView;
        this.swipelayout = swipelayout;
    }

    /**
     * Abstract, so the subclass can mark its dirty bit and request a rebind as well as store the
     * value.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static WdFilesAppListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overload fills in the default component and otherwise behaves like
        // the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    @NonNull
    @Deprecated
    public static WdFilesAppListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // Every inflate path reaches inflateInternal with the list layout id.
        return ViewDataBinding.<WdFilesAppListViewBinding>inflateInternal(inflater, R.layout.wd_files_app_list_view, root, attachToRoot, component);
    }
    @NonNull
    public static WdFilesAppListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WdFilesAppListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        // A null parent with attachToRoot false gives a detached root view.
        return ViewDataBinding.<WdFilesAppListViewBinding>inflateInternal(inflater, R.layout.wd_files_app_list_view, null, false, component);
    }
    public static WdFilesAppListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WdFilesAppListViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of the list layout.
        return (WdFilesAppListViewBinding) bind(component, view, R.layout.wd_files_app_list_view);
    }

}
