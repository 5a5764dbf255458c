/*
 * Concrete binding for fragment_file_main_list. mapBindings fills a six-slot array from the view
 * tree, with the root in slot 0 and the five ids of sViewsWithIds in slots 1 to 5, and slots 1 to
 * 3 become the base class's fields. The only variable, clickListener, owns dirty bit 0x1, and
 * invalidateAll uses 0x2. Setting the variable, directly or through setVariable, stores the value,
 * raises its bit, notifies observers and asks for a rebind; executeBindings then clears every bit.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class FragmentFileMainListBindingImpl extends FragmentFileMainListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_file_main_folder_navigation_layout, 1);
        sViewsWithIds.put(R.id.fragment_file_main_folder_navigation_home, 2);
        sViewsWithIds.put(R.id.fragment_file_main_folder_navigation_rv, 3);
        sViewsWithIds.put(R.id.fragment_file_list_container, 4);
        sViewsWithIds.put(R.id.fragment_file_main_list_loader_layout, 5);
    }

    public FragmentFileMainListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFileMainListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is tracked, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Returns true only for BR.clickListener; any other id returns false so the caller learns
        // this layout has no such variable. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        // The field is written before bit 0x1 is raised under the lock. A setClickListener call
        // after invalidateAll leaves 0x3, and the next executeBindings resets it to 0.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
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

    private long mDirtyFlags = 0xffffffffffffffffL;
}
