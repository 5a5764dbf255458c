/*
 * Concrete binding for the file-list row: it finds the views, stores the file and listener, and
 * pushes them into the views when a rebind runs. Each setter records a dirty bit (0x1 for the
 * file, 0x2 for the listener) and requests a rebind; invalidateAll sets 0x4. executeBindings takes
 * a snapshot of the bits, recomputes the file group when 0x1 or 0x4 is set and the listener group
 * when 0x2 or 0x4 is set, then writes only those views. All flag reads and writes happen inside
 * synchronized(this).
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class WdItemFilesListBindingImpl extends WdItemFilesListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 23 hold id'd views that no expression writes to; slots 0 to 6 hold the root
        // and the six views that the bindings update.
        sViewsWithIds.put(R.id.item_files_list_title_tv, 7);
        sViewsWithIds.put(R.id.item_files_list_card_view, 8);
        sViewsWithIds.put(R.id.item_files_list_rl, 9);
        sViewsWithIds.put(R.id.item_files_list_content_container, 10);
        sViewsWithIds.put(R.id.item_files_list_more, 11);
        sViewsWithIds.put(R.id.item_files_list_footer_layout, 12);
        sViewsWithIds.put(R.id.item_files_list_footer_share_icon, 13);
        sViewsWithIds.put(R.id.item_files_list_footer_group_icon, 14);
        sViewsWithIds.put(R.id.item_files_list_footer_tv, 15);
        sViewsWithIds.put(R.id.item_files_list_view_child_upload_progress, 16);
        sViewsWithIds.put(R.id.item_files_list_avatar_container, 17);
        sViewsWithIds.put(R.id.item_files_list_file_icon, 18);
        sViewsWithIds.put(R.id.item_files_list_avatar_icon, 19);
        sViewsWithIds.put(R.id.main_list_waiting_tv, 20);
        sViewsWithIds.put(R.id.item_files_list_time_tv, 21);
        sViewsWithIds.put(R.id.item_files_list_multi_select_icon, 22);
        sViewsWithIds.put(R.id.item_files_list_divider, 23);
    }

    public WdItemFilesListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the size of the bindings array, covering slots 0 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private WdItemFilesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent constructor's parameter order; for example, bindings[17]
        // is the avatar container and bindings[0] is the ConstraintLayout root.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        // These seven views were located through their layout tags during mapping, and the tags
        // are reset to null once they are stored.
        this.itemFilesListDocumentName.setTag(null);
        this.itemFilesListFooterDraftView.setTag(null);
        this.itemFilesListFooterFavouriteIcon.setTag(null);
        this.itemFilesListMultiSelectLayout.setTag(null);
        this.itemFilesListParentLayout.setTag(null);
        this.itemFilesListViewCheckBox.setTag(null);
        this.itemFilesListViewChildMoreIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "everything" bit: it is included in both the 0x5 mask and the 0x6
                // mask, so it refreshes the file group and the listener group.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // An unknown id returns false and stores nothing, while a value of the wrong type for a
        // known id throws ClassCastException at the cast.
        if (BR.file == variableId) {
            setFile((com.zoho.work.drive.kit.db.dto.FileDto) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit, so the rebind that follows reads the new file;
     * notifyPropertyChanged tells observers of BR.file straight away.
     */
    public void setFile(@Nullable com.zoho.work.drive.kit.db.dto.FileDto File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.file);
        super.requestRebind();
    }
    /**
     * Uses bit 0x2, so a listener change alone causes only the four setOnClickListener calls to
     * run again, not the name and footer updates.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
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
        // The bits are copied and cleared under the lock, so a setter called while views are being
        // written sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so every view in one pass sees the same file and
        // listener.
        com.zoho.work.drive.kit.db.dto.FileDto file = mFile;
        java.lang.String fileName = null;
        java.lang.Boolean fileFavorite = null;
        java.lang.Integer fileStatus = null;
        int safeUnboxFileStatus = 0;
        boolean safeUnboxFileFavorite = false;
        boolean fileStatusIsDraft = false;
        int fileStatusViewVISIBLEViewGONE = 0;
        int fileFavoriteViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setFile alone the bits are 0x1, and 0x1 & 0x5 is nonzero, so this block
        // runs; after setClickListener alone, 0x2 & 0x5 is 0, so it is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                if (file != null) {
                    fileName = file.getName();
                    fileStatus = file.getStatus();
                    fileFavorite = file.getFavorite();
                }

                // safeUnbox turns null into 0 or false, so a null file, status or favorite hides
                // both footers without throwing.
                safeUnboxFileStatus = ViewDataBinding.safeUnbox(fileStatus);
                safeUnboxFileFavorite = ViewDataBinding.safeUnbox(fileFavorite);
            if((dirtyFlags & 0x5L) != 0) {
                if(safeUnboxFileFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the draft footer is shown only for status 4
                fileStatusIsDraft = safeUnboxFileStatus == 4;
                // Example: a favorite of TRUE gives VISIBLE, while null or FALSE gives GONE, which
                // also removes the icon from layout.
                fileFavoriteViewVISIBLEViewGONE = ((safeUnboxFileFavorite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x5L) != 0) {
                if(fileStatusIsDraft) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // Example: status 4 gives VISIBLE for the draft footer; status 3 or a null status
                // (unboxed to 0) gives GONE.
                fileStatusViewVISIBLEViewGONE = ((fileStatusIsDraft) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // A null fileName, including the case of a null file, leaves the TextView empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFilesListDocumentName, fileName);
            this.itemFilesListFooterDraftView.setVisibility(fileStatusViewVISIBLEViewGONE);

            this.itemFilesListFooterFavouriteIcon.setVisibility(fileFavoriteViewVISIBLEViewGONE);
        }
        // Runs for bit 0x2 or 0x4; a null listener detaches any earlier one from all four views.
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemFilesListMultiSelectLayout.setOnClickListener(clickListener);
            this.itemFilesListParentLayout.setOnClickListener(clickListener);
            this.itemFilesListViewCheckBox.setOnClickListener(clickListener);
            this.itemFilesListViewChildMoreIv.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
