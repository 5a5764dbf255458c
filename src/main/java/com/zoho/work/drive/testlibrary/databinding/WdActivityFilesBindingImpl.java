/*
 * Binds the files screen layout. mapBindings walks the inflated tree once into a 27-slot array,
 * and the private constructor hands those slots to the superclass fields. The included toolbar
 * binding in slot 2 is tracked as a child. Dirty state lives in mDirtyFlags under
 * synchronized(this): invalidateAll and toolbar change callbacks set bits, requestRebind schedules
 * the pass, and executeBindings clears the flags and then runs the toolbar binding. The view model
 * is stored, but nothing here reads it, so a binding pass only reaches the included layout.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class WdActivityFilesBindingImpl extends WdActivityFilesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 27 slots are the root at 0, the toolbar at 1, its included binding at 2 and the
        // id-mapped views at 3 through 26.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The view in slot 1 holds an include of wd_enterprise_move_copy_toolbar, whose binding is
        // stored in slot 2; the three arrays are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"wd_enterprise_move_copy_toolbar"},
            new int[] {2},
            new int[] {R.layout.wd_enterprise_move_copy_toolbar});
        // Maps each view id to its slot so mapBindings can place views by id. The constructor
        // below reads the same slot numbers, so a change here must be mirrored there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_file_list_folder_navigation_layout, 3);
        sViewsWithIds.put(R.id.folder_name_text, 4);
        sViewsWithIds.put(R.id.folder_navigation_recycler_view, 5);
        sViewsWithIds.put(R.id.activity_files_no_file_layout, 6);
        sViewsWithIds.put(R.id.no_file_swipelayout, 7);
        sViewsWithIds.put(R.id.animation_view, 8);
        sViewsWithIds.put(R.id.no_files_view, 9);
        sViewsWithIds.put(R.id.empty_txt, 10);
        sViewsWithIds.put(R.id.activity_file_list_pull_to_refresh, 11);
        sViewsWithIds.put(R.id.activity_file_list_swipe_layout, 12);
        sViewsWithIds.put(R.id.activity_file_list_rv, 13);
        sViewsWithIds.put(R.id.wd_activity_files_list_container, 14);
        sViewsWithIds.put(R.id.activity_file_list_loader_animation_view, 15);
        sViewsWithIds.put(R.id.item_custom_loader_animation_view, 16);
        sViewsWithIds.put(R.id.activity_files_initial_load_animation_layout, 17);
        sViewsWithIds.put(R.id.activity_file_animation_view, 18);
        sViewsWithIds.put(R.id.activity_file_fetch_files_tv, 19);
        sViewsWithIds.put(R.id.activity_open_file_container, 20);
        sViewsWithIds.put(R.id.wd_activity_files_selected_count_layout, 21);
        sViewsWithIds.put(R.id.selected_image, 22);
        sViewsWithIds.put(R.id.selected_images, 23);
        sViewsWithIds.put(R.id.selected_count, 24);
        sViewsWithIds.put(R.id.wd_activity_files_selection_count_txt, 25);
        sViewsWithIds.put(R.id.wd_selected_file_share_icon, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits start set (-1), so work is pending before the first invalidateAll. Bit 0x1 marks a
     * toolbar change and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public WdActivityFilesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private WdActivityFilesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, which is the toolbar case in
        // onFieldChange. Each bindings index must match the view type cast on it, or the cast
        // throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[10]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            );
        this.activityFileListToolbar.setTag(null);
        setContainedBinding(this.activityFileListToolbarLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, because it uses
        // activityFileListToolbarLayout and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which onChangeActivityFileListToolbarLayout and
        // executeBindings also write. Setting 4L replaces any earlier bits rather than adding to
        // them.
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        // A full invalidation of this screen also invalidates the nested toolbar layout.
        activityFileListToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit here counts as pending; the toolbar binding is checked only after the
            // lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (activityFileListToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state untouched and returns false. A
        // value that is not a FilesViewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.zoho.work.drive.kit.module.file.FilesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.zoho.work.drive.kit.module.file.FilesViewModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar binding uses the same lifecycle as this one.
        activityFileListToolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityFileListToolbarLayout((com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityFileListToolbarLayout(com.zoho.work.drive.testlibrary.databinding.WdEnterpriseMoveCopyToolbarBinding ActivityFileListToolbarLayout, int fieldId) {
        // Only a whole-object change (BR._all) of the toolbar binding sets bit 0x1 and returns
        // true; any other field id returns false.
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
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change that arrives during execution
            // sets a fresh bit and stays pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(activityFileListToolbarLayout);
    }
}
