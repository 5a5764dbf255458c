/*
 * Binds the files list layout. The constructor maps fifteen slots: slot 5 holds the included
 * toolbar binding, and slots 0 to 3 have no id entry here and get their tags cleared. It then
 * registers the toolbar as a contained binding. Three dirty bits share one long under this
 * object's lock: 0x1 means the toolbar changed, 0x2 means the click listener was set, and 0x4
 * means invalidate all. executeBindings takes and clears the flags, applies the listener to
 * folderNavigationHome when 0x2 or 0x4 is set, then runs the toolbar's bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the toolbar as well.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class WdFilesAppListViewBindingImpl extends WdFilesAppListViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Records that the view in slot 1, moveCopyToolbar, includes
        // wd_enterprise_move_copy_toolbar, and that the toolbar's binding is stored in slot 5.
        sIncludes.setIncludes(1, new String[] {"wd_enterprise_move_copy_toolbar"}, new int[] {5}, new int[] {R.layout.wd_enterprise_move_copy_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 1, 2, 3 and 5 are absent from this map. Slot 5 comes from the include, and slots 1
        // to 3 are views whose tags the constructor clears.
        sViewsWithIds.put(R.id.loader_animation_view1, 4);
        sViewsWithIds.put(R.id.folder_navigation_layout, 6);
        sViewsWithIds.put(R.id.folder_image_icon, 7);
        sViewsWithIds.put(R.id.folder_name_text, 8);
        sViewsWithIds.put(R.id.folder_navigation_recycler_view, 9);
        sViewsWithIds.put(R.id.lottie_pull_to_refresh_view, 10);
        sViewsWithIds.put(R.id.swipelayout, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.coordinatorLayout, 13);
        sViewsWithIds.put(R.id.bottom_sheet, 14);
    }

    public WdFilesAppListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WdFilesAppListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding at local id 0,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBinding) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout) bindings[11]
            );
        // Registers the nested binding so that its changes reach onFieldChange as local field 0.
        setContainedBinding(this.enterpriseMoveCopy);
        // Clears the tags that mapBindings used to find these views, as is done for the root.
        this.folderNavigationHome.setTag(null);
        this.mainContent.setTag(null);
        this.mainListLayout.setTag(null);
        this.moveCopyToolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough to re-apply the listener, because executeBindings tests the
                // mask 0x6.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the toolbar too, so both bindings rebind on the next pass.
        enterpriseMoveCopy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending, even when this binding's own flags
        // are clear.
        if (enterpriseMoveCopy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only clickListener is recognised; any other id returns false and leaves state unchanged.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Sets bit 0x2 under the lock so the next pass re-applies the listener. A null
            // listener is stored and applied the same way, which clears the click handler on
            // folderNavigationHome.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the toolbar binding follows the same lifecycle.
        enterpriseMoveCopy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the toolbar, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnterpriseMoveCopy((com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnterpriseMoveCopy(com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBinding EnterpriseMoveCopy, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true; a change to a
        // single field sets nothing. Bit 0x1 alone does not re-apply the listener, because 0x1 &
        // 0x6 is 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter called during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Example: after setClickListener on a bound view the flags are 0x2, and 0x2 & 0x6 is
        // nonzero, so the listener is set. After the first invalidateAll the flags are 0x4, which
        // also passes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.folderNavigationHome.setOnClickListener(clickListener);
        }
        // This call is made on every pass, whatever the flags, and it runs after this layout's own
        // bindings.
        executeBindingsOn(enterpriseMoveCopy);
    }
    // dirty flag: 0x1 enterpriseMoveCopy, 0x2 clickListener, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
