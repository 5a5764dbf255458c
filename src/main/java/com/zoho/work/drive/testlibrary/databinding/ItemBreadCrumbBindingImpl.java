/*
 * Concrete breadcrumb-row binding. mapBindings fills a four-slot array, with the root in slot 0
 * and the three ids in slots 1 to 3, and those three slots become the base class's fields. Each
 * variable owns a dirty bit: resourceId uses 0x1, clickListener uses 0x2, and invalidateAll uses
 * 0x4. A setter stores its value, raises its bit, notifies observers and requests a rebind;
 * executeBindings then clears all bits and pushes both values onto the views in one pass.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class ItemBreadCrumbBindingImpl extends ItemBreadCrumbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_bread_crumb_layout, 1);
        sViewsWithIds.put(R.id.item_bread_crumb_name_tv, 2);
        sViewsWithIds.put(R.id.item_bread_crumb_folder_arrow_iv, 3);
    }

    public ItemBreadCrumbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemBreadCrumbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Unknown ids fall through to false; a value of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (BR.resourceId == variableId) {
            setResourceId((java.lang.String) variable);
            return true;
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setResourceId(@Nullable java.lang.String resourceId) {
        this.mResourceId = resourceId;
        // Calling setResourceId and then setClickListener before the next frame leaves 0x3;
        // requestRebind merges them into a single executeBindings pass that applies both values.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.resourceId);
        super.requestRebind();
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // The flags are cleared before the fields are read, so a setter that runs during this pass
        // raises its bit again and gets a later pass instead of being lost. Whichever bit was set,
        // all three view updates below run each time.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The crumb row carries its resource id as tag, shows its folder's name and takes the click listener.
        this.itemBreadCrumbLayout.setTag(mResourceId);
        this.itemBreadCrumbLayout.setOnClickListener(mClickListener);
        // The name text is driven by mResourceId itself, not by a separate name variable, so a
        // null id is passed to setNavigationFolderName as well.
        com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setNavigationFolderName(this.itemBreadCrumbNameTv, mResourceId);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
