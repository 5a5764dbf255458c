/*
 * Binds one file-list row. The layout's views are mapped into fields, and each rebind copies a
 * FileInfo's name and favourite flag into them, passes the file to several binding adapters and
 * sets one click listener on three views. setFile, setClickListener and invalidateAll record what
 * changed as bits in mDirtyFlags: 0x1 for the file, 0x2 for the listener and 0x4 for everything.
 * They then request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class ItemFileListBindingImpl extends ItemFileListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are found by id and stored at the given index of the 20-slot bindings
        // array. Indexes 0–9 are not listed; the constructor later clears the tags of those views.
        sViewsWithIds.put(R.id.item_file_list_rv, 10);
        sViewsWithIds.put(R.id.item_files_list_content_container, 11);
        sViewsWithIds.put(R.id.item_file_list_view_child_sync, 12);
        sViewsWithIds.put(R.id.item_files_list_footer_layout, 13);
        sViewsWithIds.put(R.id.item_files_list_footer_share_icon, 14);
        sViewsWithIds.put(R.id.item_files_list_footer_group_icon, 15);
        sViewsWithIds.put(R.id.item_files_list_avatar_container, 16);
        sViewsWithIds.put(R.id.item_files_list_avatar_icon, 17);
        sViewsWithIds.put(R.id.item_files_list_multi_select_icon, 18);
        sViewsWithIds.put(R.id.item_files_list_divider, 19);
    }

    public ItemFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 20 is the highest index used, 19, plus one. A smaller count would leave slots
        // out of range for the ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ItemFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that index; a mismatch throws
        // ClassCastException while the row is being built. The zero means this binding observes no
        // fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Views located by tag get their tags reset to null. setRootTag then records this binding
        // on the root so a later lookup on the same view finds it.
        this.itemFileListCardView.setTag(null);
        this.itemFileListDocumentName.setTag(null);
        this.itemFileListParentLayout.setTag(null);
        this.itemFileListViewChildMoreIv.setTag(null);
        this.itemFilesListFileIcon.setTag(null);
        this.itemFilesListFooterFavouriteIcon.setTag(null);
        this.itemFilesListFooterTv.setTag(null);
        this.itemFilesListMultiSelectLayout.setTag(null);
        this.itemFilesListTimeTv.setTag(null);
        this.itemFilesListViewChildUploadProgress.setTag(null);
        setRootTag(root);
        // Marks every input dirty, so the first executeBindings fills all views even if no setter
        // has been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone satisfies both masks in
                // executeBindings (0x4 & 0x5 and 0x4 & 0x6 are nonzero), so every branch runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a pass is still owed; executeBindings resets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Picks the setter by BR id. Any other id returns false so the caller knows the variable
        // is not part of this layout. A value of the wrong type throws ClassCastException in the
        // cast.
        if (BR.file == variableId) {
            setFile((com.zoho.workdrive.webservice.data.model.FileInfo) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(@Nullable com.zoho.workdrive.webservice.data.model.FileInfo File) {
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new file. Bit 0x1 reruns only the file-dependent views.
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.file);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x2 reruns only the listener branch, leaving text, icons and visibility untouched.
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
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zoho.workdrive.webservice.data.model.FileInfo file = mFile;
        int filesListFooterFavouriteIconViewVISIBLEViewGONE = 0;
        java.lang.Boolean fileFileAttributesFavorite = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.zoho.workdrive.webservice.data.attributes.FileAttributes fileFileAttributes = null;
        java.lang.String fileFileAttributesName = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxFileFileAttributesFavorite = false;

        // Mask 0x5 is file or invalidate-all. A null file or null attributes leave both the name
        // and the favourite flag null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (file != null) {
                    // read file.fileAttributes
                    fileFileAttributes = file.getFileAttributes();
                }


                if (fileFileAttributes != null) {
                    // read file.fileAttributes.name
                    fileFileAttributesName = fileFileAttributes.getName();
                    // read file.fileAttributes.favorite
                    fileFileAttributesFavorite = fileFileAttributes.getFavorite();
                }
            // safeUnbox turns a null Boolean into false. With favorite null or FALSE, bit 0x8 is
            // added and the icon becomes GONE; with TRUE, bit 0x10 is added and it becomes
            // VISIBLE.
            androidXDatabindingViewDataBindingSafeUnboxFileFileAttributesFavorite = androidx.databinding.ViewDataBinding.safeUnbox(fileFileAttributesFavorite);
            if((dirtyFlags & 0x5L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxFileFileAttributesFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(file.fileAttributes.favorite) ? View.VISIBLE : View.GONE
                filesListFooterFavouriteIconViewVISIBLEViewGONE = ((androidXDatabindingViewDataBindingSafeUnboxFileFileAttributesFavorite) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 is listener or invalidate-all. The same listener, possibly null, goes to the
        // card, the more icon and the multi-select layout, and null removes any previous listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.itemFileListCardView.setOnClickListener(clickListener);
            this.itemFileListViewChildMoreIv.setOnClickListener(clickListener);
            this.itemFilesListMultiSelectLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the name and the favourite visibility are computed here. Every other view gets
            // the whole FileInfo, which may be null, and the adapter functions decide what to
            // show.
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setSelected(this.itemFileListCardView, file);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemFileListDocumentName, fileFileAttributesName);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setCheckBoxSelected(this.itemFileListViewChildMoreIv, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.bindImageFromUrl(this.itemFilesListFileIcon, file);
            this.itemFilesListFooterFavouriteIcon.setVisibility(filesListFooterFavouriteIconViewVISIBLEViewGONE);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setFileCreatedByName(this.itemFilesListFooterTv, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setFileTime(this.itemFilesListTimeTv, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setUploadCompletedProgress(this.itemFilesListViewChildUploadProgress, file);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): safeUnbox(file.fileAttributes.favorite) ? View.VISIBLE : View.GONE == false
        flag 4 (0x10L): safeUnbox(file.fileAttributes.favorite) ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
