/*
 * Implements the toolbar binding with no variables or expressions. The constructor maps five id'd
 * views, plus the root RelativeLayout at slot 0, into a six-slot array and passes them up. The
 * dirty-flag cycle only ever sets and clears one invalidate bit. The list-view binding includes
 * this one and calls invalidateAll, hasPendingBindings and its bindings pass on it.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.work.drive.testlibrary.R;

public class WdEnterpriseMoveCopyToolbarBindingImpl extends WdEnterpriseMoveCopyToolbarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here matches a cast in the constructor. For example, toolbar_workdrive
        // is slot 1 and becomes the TextView toolbarWorkdrive.
        sViewsWithIds.put(R.id.toolbar_workdrive, 1);
        sViewsWithIds.put(R.id.org_team_image_view, 2);
        sViewsWithIds.put(R.id.toolbar_team_folder_layout, 3);
        sViewsWithIds.put(R.id.toolbar_workspace_image_view, 4);
        sViewsWithIds.put(R.id.toolbar_workspace_title, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public WdEnterpriseMoveCopyToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus ids at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WdEnterpriseMoveCopyToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.zoho.work.drive.kit.views.CustomTextView) bindings[5]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag is used here, so 0x1 means invalidate-all.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a bind pass only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
