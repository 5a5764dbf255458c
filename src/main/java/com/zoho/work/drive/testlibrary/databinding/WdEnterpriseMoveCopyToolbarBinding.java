/*
 * Abstract binding for the enterprise move/copy toolbar layout. It exposes five view fields, each
 * set once by the constructor. Static inflate and bind factories tie the class to
 * R.layout.wd_enterprise_move_copy_toolbar and delegate to ViewDataBinding. The overloads without
 * a component pass DataBindingUtil's default component, and a subclass supplies the actual views.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.kit.views.CustomTextView;
import com.zoho.work.drive.testlibrary.R;

public abstract class WdEnterpriseMoveCopyToolbarBinding extends ViewDataBinding {

    public final AppCompatImageView orgTeamImageView;
    public final LinearLayout toolbarTeamFolderLayout;
    public final TextView toolbarWorkdrive;
    public final AppCompatImageView toolbarWorkspaceImageView;
    public final CustomTextView toolbarWorkspaceTitle;

    /**
     * Protected, so only a subclass builds it. _localFieldCount goes to ViewDataBinding to size
     * its tracking of observed fields.
     */
    protected WdEnterpriseMoveCopyToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView orgTeamImageView, LinearLayout toolbarTeamFolderLayout, TextView toolbarWorkdrive, AppCompatImageView toolbarWorkspaceImageView, CustomTextView toolbarWorkspaceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orgTeamImageView = orgTeamImageView;
        this.toolbarTeamFolderLayout = toolbarTeamFolderLayout;
        this.toolbarWorkdrive = toolbarWorkdrive;
        this.toolbarWorkspaceImageView = toolbarWorkspaceImageView;
        this.toolbarWorkspaceTitle = toolbarWorkspaceTitle;
    }

    @NonNull
    public static WdEnterpriseMoveCopyToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }
    @NonNull
    @Deprecated
    public static WdEnterpriseMoveCopyToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {

        // Both inflate paths end here with the toolbar layout id; the component argument is passed
        // through unchanged.
        return ViewDataBinding.<WdEnterpriseMoveCopyToolbarBinding>inflateInternal(inflater, R.layout.wd_enterprise_move_copy_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static WdEnterpriseMoveCopyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and its root gets no layout
        // parameters from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WdEnterpriseMoveCopyToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {

        return ViewDataBinding.<WdEnterpriseMoveCopyToolbarBinding>inflateInternal(inflater, R.layout.wd_enterprise_move_copy_toolbar, null, false, component);
    }
    public static WdEnterpriseMoveCopyToolbarBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WdEnterpriseMoveCopyToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from the toolbar layout.
        return (WdEnterpriseMoveCopyToolbarBinding) bind(component, view, R.layout.wd_enterprise_move_copy_toolbar);
    }
}
