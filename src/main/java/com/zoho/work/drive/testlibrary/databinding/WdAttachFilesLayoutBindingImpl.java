/*
 * Binds the attach-files layout's views. A static table maps 49 view ids to slots 1 to 49, and the
 * constructor takes each slot from mapBindings and hands the cast views to the superclass, with
 * slot 0 holding the root ConstraintLayout. Two variables, a click listener and a FilesViewModel,
 * can be set by id through setVariable or through their own setters, but the setters only store
 * the value. A dirty-flag long, guarded by this object's monitor, records pending work.
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it, so no view is
 * updated from either variable here.
 */
package com.zoho.work.drive.testlibrary.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.work.drive.testlibrary.BR;
import com.zoho.work.drive.testlibrary.R;

public class WdAttachFilesLayoutBindingImpl extends WdAttachFilesLayoutBinding {

    /**
     * No layout is included in this one, so this stays null and is passed to mapBindings as such.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the constructor's casts depend
        // on these numbers. For example, toolbar_done_button goes to slot 2, and the constructor
        // casts slot 2 to CustomTextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_file_list_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_done_button, 2);
        sViewsWithIds.put(R.id.permission_layout, 3);
        sViewsWithIds.put(R.id.download_permission_not_availble_txt, 4);
        sViewsWithIds.put(R.id.folders_download_txt, 5);
        sViewsWithIds.put(R.id.zoho_format_txt, 6);
        sViewsWithIds.put(R.id.attachments_exceed_txt, 7);
        sViewsWithIds.put(R.id.share_permissions_not_available_txt, 8);
        sViewsWithIds.put(R.id.attach_as_copy_layout, 9);
        sViewsWithIds.put(R.id.attach_as_copy_icon, 10);
        sViewsWithIds.put(R.id.attach_as_copy_content_layout, 11);
        sViewsWithIds.put(R.id.attach_as_copy_title, 12);
        sViewsWithIds.put(R.id.attach_as_copy_content, 13);
        sViewsWithIds.put(R.id.attach_as_copy_check_box, 14);
        sViewsWithIds.put(R.id.attach_download_restricted_txt, 15);
        sViewsWithIds.put(R.id.attach_as_link_layout, 16);
        sViewsWithIds.put(R.id.attach_as_link_icon, 17);
        sViewsWithIds.put(R.id.attach_as_link_title, 18);
        sViewsWithIds.put(R.id.attach_as_link_content, 19);
        sViewsWithIds.put(R.id.attach_as_link_check_box, 20);
        sViewsWithIds.put(R.id.link_settings_layout, 21);
        sViewsWithIds.put(R.id.link_setting_text, 22);
        sViewsWithIds.put(R.id.link_setting_colon_text, 23);
        sViewsWithIds.put(R.id.link_setting_who_can_access_text, 24);
        sViewsWithIds.put(R.id.only_recipients_of_email_layout, 25);
        sViewsWithIds.put(R.id.only_recipients_of_email_check_box, 26);
        sViewsWithIds.put(R.id.only_recipients_of_email_title, 27);
        sViewsWithIds.put(R.id.only_recipients_of_email_content, 28);
        sViewsWithIds.put(R.id.member_of_team_layout, 29);
        sViewsWithIds.put(R.id.member_of_team_check_box, 30);
        sViewsWithIds.put(R.id.member_of_team_title, 31);
        sViewsWithIds.put(R.id.wd_team_access_level_text, 32);
        sViewsWithIds.put(R.id.wd_team_access_level, 33);
        sViewsWithIds.put(R.id.member_of_org_layout, 34);
        sViewsWithIds.put(R.id.member_of_org_check_box, 35);
        sViewsWithIds.put(R.id.member_of_org_title, 36);
        sViewsWithIds.put(R.id.wd_org_access_level_text, 37);
        sViewsWithIds.put(R.id.wd_org_access_level, 38);
        sViewsWithIds.put(R.id.member_with_acces_permission_layout, 39);
        sViewsWithIds.put(R.id.member_with_acces_permission_check_box, 40);
        sViewsWithIds.put(R.id.member_with_acces_permission_title, 41);
        sViewsWithIds.put(R.id.any_one_with_link_layout, 42);
        sViewsWithIds.put(R.id.any_one_with_link_check_box, 43);
        sViewsWithIds.put(R.id.any_one_with_link_title, 44);
        sViewsWithIds.put(R.id.bottom_layout, 45);
        sViewsWithIds.put(R.id.selected_image, 46);
        sViewsWithIds.put(R.id.selected_images, 47);
        sViewsWithIds.put(R.id.selected_count, 48);
        sViewsWithIds.put(R.id.selection_count_txt, 49);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WdAttachFilesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 50-slot array, which is the highest slot in sViewsWithIds (49)
        // plus one for the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private WdAttachFilesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the superclass's parameter order, which is not slot order (slot 1,
        // then 43, 42, 44...). The 0 is the local field count, so no observable field is tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.CheckBox) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[12]
            , (android.widget.CheckBox) bindings[20]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[18]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[15]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[45]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[4]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[5]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[23]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[22]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.CheckBox) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[36]
            , (android.widget.CheckBox) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[31]
            , (android.widget.CheckBox) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[41]
            , (android.widget.CheckBox) bindings[26]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[47]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[49]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[8]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[2]
            , (com.zoho.work.drive.kit.views.HeaderTextView) bindings[38]
            , (com.zoho.work.drive.kit.views.HeaderTextView) bindings[37]
            , (com.zoho.work.drive.kit.views.HeaderTextView) bindings[33]
            , (com.zoho.work.drive.kit.views.HeaderTextView) bindings[32]
            , (com.zoho.work.drive.kit.views.CustomTextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything marked dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Any nonzero value makes hasPendingBindings return
                // true until executeBindings clears it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll and executeBindings write
        // under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for clickListener and viewModel; any other id returns false and the
        // value is ignored. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.zoho.work.drive.kit.module.file.FilesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the listener. Unlike the list-view binding's setter, it sets no dirty bit
        // and requests no rebind.
        this.mClickListener = ClickListener;
    }
    @Override
    public void setViewModel(@Nullable com.zoho.work.drive.kit.module.file.FilesViewModel ViewModel) {
        // Stored the same way with no rebind; null is accepted.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The whole bind pass is clearing the flags, which ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so there is never a change to react
        // to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
