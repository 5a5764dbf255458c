/*
 * Concrete binding for wd_team_folder_members_layout. mapBindings fills a five-slot array, with
 * the root in slot 0 and the four ids of sViewsWithIds in slots 1 to 4. Only slots 3 and 4 become
 * fields, so the toolbar and list are located but not held by any field here. With no variables,
 * the dirty cycle has a single bit 0x1, set by invalidateAll and cleared by executeBindings.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class WdTeamFolderMembersLayoutBindingImpl extends WdTeamFolderMembersLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.team_folder_member_toolbar, 1);
        sViewsWithIds.put(R.id.team_folder_members_recycler_view, 2);
        sViewsWithIds.put(R.id.simple_loader_view_layout, 3);
        sViewsWithIds.put(R.id.lottie_loader_view, 4);
    }

    public WdTeamFolderMembersLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WdTeamFolderMembersLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Slot 0 is cast to LinearLayout, so the layout's root must stay a LinearLayout or
        // construction throws ClassCastException. Clearing its tag and calling setRootTag leaves
        // this binding stored on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The super constructor returns before this initializer runs, and invalidateAll in the
     * constructor then overwrites it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
