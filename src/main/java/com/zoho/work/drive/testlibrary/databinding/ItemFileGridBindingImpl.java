/*
 * Implements the grid item binding: it finds the layout's views once, then keeps them in step with
 * three variables through a dirty-flag bit mask. Each setter stores its value, sets its own bit
 * under the object lock, announces the property change and requests a rebind. executeBindings
 * later copies and clears the mask, derives the folder, favourite and shared state from the file,
 * and writes only the view groups whose inputs changed. Bits 0x1, 0x2 and 0x4 mark file,
 * clickListener and isSharedWithMe, while 0x8 marks a full refresh that each view group in
 * executeBindings also tests.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class ItemFileGridBindingImpl extends ItemFileGridBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13–21 of the bindings array for views that are only exposed as fields
     * and never written here; slot 0 is the root and slots 1–12 are the views executeBindings
     * updates.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_grid_layout, 13);
        sViewsWithIds.put(R.id.main_grid_avatar_container_layout, 14);
        sViewsWithIds.put(R.id.item_file_grid_file_iv, 15);
        sViewsWithIds.put(R.id.grid_properties_layout, 16);
        sViewsWithIds.put(R.id.item_file_grid_document_type_icon_container, 17);
        sViewsWithIds.put(R.id.item_file_grid_offline_ic, 18);
        sViewsWithIds.put(R.id.item_file_grid_selection_layout, 19);
        sViewsWithIds.put(R.id.main_grid_folder_card_layout, 20);
        sViewsWithIds.put(R.id.item_file_grid_folder_offline_ic, 21);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Second TextView that receives the same file name as gridDocumentName; it has no public
     * field, so it is reachable only through this class.
     */
    @NonNull
    private final android.widget.TextView mboundView12;

    /**
     * Maps 22 slots (0–21) from the inflated root, then hands that array to the private
     * constructor.
     */
    public ItemFileGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot into the base-class parameter order; the local field count of 0 matches
     * onFieldChange, which watches no observable fields.
     */
    private ItemFileGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            );
        // Each view in slots 0–12 has its tag reset to null once it is in the array; the views in
        // slots 13–21 keep theirs.
        this.gridDocumentName.setTag(null);
        this.gridImgContainer.setTag(null);
        this.itemFileGridDocumentTypeIcon.setTag(null);
        this.itemFileGridFileCv.setTag(null);
        this.itemFileGridFileMoreIv.setTag(null);
        this.itemFileGridFolderCl.setTag(null);
        this.itemFileGridFolderCv.setTag(null);
        this.itemFileGridFolderIv.setTag(null);
        this.itemFileGridFolderMoreIv.setTag(null);
        this.itemFileGridUploadProgress.setTag(null);
        this.mainListGridFavouriteIcon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x8 and schedules the first pass, so every view
        // group is written once even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending variable bits are dropped. 0x8 alone still makes every
     * group in executeBindings run, because each mask tested there (0x9, 0xa, 0xd) includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or invalidateAll call until executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the typed setter and returns false for an id this layout does not
     * declare, leaving all state untouched. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.file == variableId) {
            setFile((com.zoho.workdrive.webservice.data.model.FileInfo) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.isSharedWithMe == variableId) {
            setIsSharedWithMe((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 0x1 is set, and executeBindings reads mFile only after taking
     * the mask. A null file is accepted; executeBindings then shows it as a non-folder with no
     * name and no favourite icon.
     */
    public void setFile(@Nullable com.zoho.workdrive.webservice.data.model.FileInfo File) {
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.file);
        super.requestRebind();
    }
    /**
     * Bit 0x2 only reaches the listener block, so changing the listener does not recompute any
     * text or visibility.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls inside mask 0xd, so it re-runs the card visibility logic, but not the name,
     * favourite or adapter calls, which test 0x9.
     */
    public void setIsSharedWithMe(@Nullable java.lang.Boolean IsSharedWithMe) {
        this.mIsSharedWithMe = IsSharedWithMe;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSharedWithMe);
        super.requestRebind();
    }

    /**
     * The binding tracks no observable fields, so changes arrive only through the setters and
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the same lock the setters use, so a bit set while this
        // pass runs is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The rest of the pass works on these local copies of the three variables.
        com.zoho.workdrive.webservice.data.model.FileInfo file = mFile;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean isSharedWithMe = mIsSharedWithMe;
        java.lang.Boolean fileAttributesFavoriteBoolean = null;
        java.lang.String fileAttributesGetName = null;
        com.zoho.workdrive.webservice.data.attributes.FileAttributes fileAttributes = null;
        boolean isSharedWithMeBoolean = false;
        boolean booleanIsfolder2FileAttri = false;
        boolean booleanIsfolder2FileAttri1 = false;
        java.lang.Boolean isSharedWithMeInvBooleanE = false;
        boolean booleanIsfolder2FileAttri2 = false;
        int mainListGridFavouriteIconAndroidVisibility = 0;
        boolean isSharedWithMeVal = false;

        // Mask 0xd covers file, isSharedWithMe or a full refresh. The attributes are read here
        // because both the name/favourite branch and the folder test below need them.
        if ((dirtyFlags & 0xdL) != 0) {



                if (file != null) {
                    // read file.fileAttributes
                    fileAttributes = file.getFileAttributes();
                }

                // Name and favourite depend on the file alone, so this part is skipped when only
                // isSharedWithMe changed.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (fileAttributes != null) {
                            // read file.fileAttributes.name
                            fileAttributesGetName = fileAttributes.getName();
                            // read file.fileAttributes.favorite
                            fileAttributesFavoriteBoolean = fileAttributes.getFavorite();
                        }


                        // read ViewDataBinding.safeUnbox(file.fileAttributes.favorite)
                        booleanIsfolder2FileAttri = ViewDataBinding.safeUnbox(fileAttributesFavoriteBoolean);
                    // safeUnbox above turns a null favourite, or null attributes, into false, so
                    // the favourite icon becomes View.GONE unless favorite is exactly true.
                    if((dirtyFlags & 0x9L) != 0) {
                        if(booleanIsfolder2FileAttri) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read booleanIsfolder2FileAttri ? View.VISIBLE : View.GONE
                        mainListGridFavouriteIconAndroidVisibility = ((booleanIsfolder2FileAttri) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                // read ViewDataBinding.safeUnbox(file.fileAttributes.isFolder())
                booleanIsfolder2FileAttri1 = ViewDataBinding.safeUnbox(fileAttributes != null ? fileAttributes.isFolder() : null);
                // A null file, null attributes or a null isFolder() all unbox to false, so such an
                // item is treated as a file, not a folder; bit 0x800 is set only for a folder.
                if((dirtyFlags & 0xdL) != 0) {
                    if(booleanIsfolder2FileAttri1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                // booleanIsfolder2FileAttri2 means "not a folder"; bit 0x100 is set when it is
                // false, so 0x100 also marks a folder and opens the shared-with-me block below.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read !booleanIsfolder2FileAttri1
                        booleanIsfolder2FileAttri2 = !booleanIsfolder2FileAttri1;
                    if((dirtyFlags & 0xdL) != 0) {
                        if(booleanIsfolder2FileAttri2) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
        }

        // only reached for folders (0x100L and 0x800L both mark a folder)
        if ((dirtyFlags & 0x900L) != 0) {



                // read ViewDataBinding.safeUnbox(isSharedWithMe)
                isSharedWithMeBoolean = ViewDataBinding.safeUnbox(isSharedWithMe);
                // read !ViewDataBinding.safeUnbox(isSharedWithMe)
                isSharedWithMeInvBooleanE = !isSharedWithMeBoolean;
                // read (file.isFolder()) && (!ViewDataBinding.safeUnbox(isSharedWithMe))
                isSharedWithMeVal = (isSharedWithMeInvBooleanE) && (booleanIsfolder2FileAttri1);
        }

        // Both default to 0, which is View.VISIBLE, but they are written to the cards only when
        // mask 0xd is set, and in that case they are always computed first.
        int itemFileGridFileCvAndroidVisibility = 0;
        int itemFileGridFolderCvAndroidVisibility = 0;

        // Traced cases: a non-folder shows the file card and hides the folder card, since
        // isSharedWithMeVal stays false. A folder with isSharedWithMe null or false hides the file
        // card and shows the folder card. A folder with isSharedWithMe true shows the file card
        // and hides the folder card. The two conditions are exact opposites, so exactly one card
        // is visible.
        if ((dirtyFlags & 0xdL) != 0) {

                // read (!file.isFolder()) || (ViewDataBinding.safeUnbox(isSharedWithMe))
                boolean notFolderOrSharedWithMe = booleanIsfolder2FileAttri2 || isSharedWithMeBoolean;
                if (notFolderOrSharedWithMe) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                if (isSharedWithMeVal) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read notFolderOrSharedWithMe ? View.VISIBLE : View.GONE
                itemFileGridFileCvAndroidVisibility = ((notFolderOrSharedWithMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isSharedWithMeVal ? View.VISIBLE : View.GONE
                itemFileGridFolderCvAndroidVisibility = ((isSharedWithMeVal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x1 or 0x8 writes the name into both text views and passes the whole file, possibly
        // null, to the kit's file adapter functions for selection, icons, checkboxes and upload
        // progress.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gridDocumentName, fileAttributesGetName);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setSelected(this.gridImgContainer, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.bindImageDrawable(this.itemFileGridDocumentTypeIcon, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setCheckBoxSelected(this.itemFileGridFileMoreIv, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setSelected(this.itemFileGridFolderCl, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.bindImageFromUrl(this.itemFileGridFolderIv, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setCheckBoxSelected(this.itemFileGridFolderMoreIv, file);
            com.zoho.work.drive.kit.module.files.FileBindingAdaptersKt.setUploadCompletedProgress(this.itemFileGridUploadProgress, file);
            this.mainListGridFavouriteIcon.setVisibility(mainListGridFavouriteIconAndroidVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, fileAttributesGetName);
        }
        // Bit 0x2 or 0x8 gives the same listener to both cards and both checkboxes, so one
        // listener receives clicks from all four views; a null listener removes their click
        // handlers.
        if ((dirtyFlags & 0xaL) != 0) {

            this.itemFileGridFileCv.setOnClickListener(clickListener);
            this.itemFileGridFileMoreIv.setOnClickListener(clickListener);
            this.itemFileGridFolderCv.setOnClickListener(clickListener);
            this.itemFileGridFolderMoreIv.setOnClickListener(clickListener);
        }
        // Both card visibilities are written in the same pass, which keeps the one-visible-card
        // rule from the computation above.
        if ((dirtyFlags & 0xdL) != 0) {

            this.itemFileGridFileCv.setVisibility(itemFileGridFileCvAndroidVisibility);
            this.itemFileGridFolderCv.setVisibility(itemFileGridFolderCvAndroidVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): isSharedWithMe
        flag 3 (0x8L): null
        flag 4 (0x10L): (!file.isFolder()) || (ViewDataBinding.safeUnbox(isSharedWithMe)) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): (!file.isFolder()) || (ViewDataBinding.safeUnbox(isSharedWithMe)) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): fileAttributes.favorite ? View.VISIBLE : View.GONE
        flag 7 (0x80L): fileAttributes.favorite ? View.VISIBLE : View.GONE
        flag 8 (0x100L): !file.isFolder() ? true : ViewDataBinding.safeUnbox(isSharedWithMe)
        flag 9 (0x200L): !file.isFolder() ? true : ViewDataBinding.safeUnbox(isSharedWithMe)
        flag 10 (0x400L): file.isFolder() ? !ViewDataBinding.safeUnbox(isSharedWithMe) : false
        flag 11 (0x800L): file.isFolder() ? !ViewDataBinding.safeUnbox(isSharedWithMe) : false
        flag 12 (0x1000L): (file.isFolder()) && (!ViewDataBinding.safeUnbox(isSharedWithMe)) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): (file.isFolder()) && (!ViewDataBinding.safeUnbox(isSharedWithMe)) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
