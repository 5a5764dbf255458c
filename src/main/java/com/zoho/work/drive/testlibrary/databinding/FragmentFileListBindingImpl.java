/*
 * Builds the fragment_file_list binding from an inflated view tree. A static table maps five view
 * ids to slots 1 to 5 of the array that mapBindings fills, with slot 0 holding the root, and the
 * constructor takes the RecyclerView from slot 2. The layout binds no variables, so the dirty-flag
 * cycle has one bit: invalidateAll sets it, requestRebind schedules a pass, executeBindings clears
 * it and hasPendingBindings reports whether it is still set.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class FragmentFileListBindingImpl extends FragmentFileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_file_list_swipe_refresh, 1);
        sViewsWithIds.put(R.id.fragment_file_list_rv, 2);
        sViewsWithIds.put(R.id.fragment_no_file_swipe_refresh, 3);
        sViewsWithIds.put(R.id.fragment_file_list_loader_layout, 4);
        sViewsWithIds.put(R.id.item_custom_loader_animation_view, 5);
    }

    public FragmentFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the array size: the root at index 0 plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The cast of slot 0 just above throws ClassCastException if the layout's root stops being
        // a RelativeLayout; setRootTag then stores this binding on the root view so the library
        // can find it from that view.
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
     * This all-ones initializer runs only after the super constructor returns, and invalidateAll
     * in the constructor then replaces it with 0x1, so a new binding always starts with exactly
     * one pending pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
