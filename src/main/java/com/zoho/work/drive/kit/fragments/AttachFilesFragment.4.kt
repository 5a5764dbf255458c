package com.zoho.work.drive.kit.fragments

import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import com.zoho.work.drive.testlibrary.R

class AttachFilesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener{

    /**
     * Starts at 0. Either mode box sets it to -1, and an audience box sets it to a code from 6701
     * to 6705. A negative value means no audience is chosen.
     */
    private var mShareSelectedType: Int = 0

    private var toastItemToShow: Int = 0

    /**
     * Passed unchanged to onAttachAsLinkSelected as the team access level.
     */
    private var selectedTeamAccessLevel: Int = 34

    private var showShareToast : Int = 991

    // Handles the Done button and the share-option check boxes.
    private fun createOnClickListener(): View.OnClickListener{
        return object : View.OnClickListener{
            override fun onClick(view: View) {
                when(view.id){
                    R.id.toolbar_done_button->{
                        // Covers the case where neither mode is ticked and no audience is chosen.
                        // If neither is ticked but the type is non-negative, the final else below
                        // shows the same toast.
                        if (!mAttachFilesLayoutBinding?.attachAsLinkCheckBox!!.isChecked && !mAttachFilesLayoutBinding?.attachAsCopyCheckBox!!.isChecked && mShareSelectedType < 0){
                            Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                        }else{
                            // Copy is tested before link. The two mode boxes untick each other on
                            // click, so at most one is normally ticked. A null listener falls
                            // through to the toast at the end.
                            if(mSetShareSelectionListener != null && mAttachFilesLayoutBinding?.attachAsCopyCheckBox!!.isChecked){
                                // The split path runs only when toastItemToShow equals
                                // showShareToast (991). toastItemToShow starts at 0, so otherwise
                                // the plain copy attach below is used.
                                if(toastItemToShow == showShareToast) {
                                    // Zoho-format files are attached as copies, all others as links
                                    val fileshareList = ArrayList<Files>()
                                    val fileCopyList = ArrayList<Files>()
                                    for(tempFile in mSelectedFilesList){
                                        if(DocsUtil.isZohoFileFormat(tempFile)){
                                            fileCopyList.add(tempFile)
                                        }else {
                                            fileshareList.add(tempFile)
                                        }
                                    }
                                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener toolbar_done_button 2:"+mSelectedFilesList.size+":"+fileshareList.size+":"+fileCopyList.size)
                                    // The link half of the split always uses audience code 6701,
                                    // whatever mShareSelectedType holds.
                                    mSetShareSelectionListener!!.onAttachAsBothLinkCopy(mSelectedFilesList, fileshareList, fileCopyList, 6701, ZWDSDKObjectConversionUtil.getShareSelectedType(context,6701), true)
                                    closeCurrentFragment(false)
                                }else{
                                    mSetShareSelectionListener!!.onAttachAsCopySelected(mSelectedFilesList, true, true)
                                    closeCurrentFragment(false)
                                }
                            } else  if(mSetShareSelectionListener != null && mAttachFilesLayoutBinding?.attachAsLinkCheckBox!!.isChecked){
                                PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener toolbar_done_button 3:"+mShareSelectedType)
                                // Ticking the link box resets the type to -1. An audience box must
                                // therefore be clicked after the link box for this branch to
                                // attach; otherwise the fragment stays open with a toast.
                                if(mShareSelectedType < 0){
                                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener toolbar_done_button 4:"+mShareSelectedType)
                                    Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                                }else{
                                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener toolbar_done_button 5:"+mShareSelectedType)
                                    mSetShareSelectionListener!!.onAttachAsLinkSelected(mSelectedFilesList, mShareSelectedType, ZWDSDKObjectConversionUtil.getShareSelectedType(context,mShareSelectedType), true, true, selectedTeamAccessLevel)
                                    closeCurrentFragment(false)
                                }
                            }else{
                                PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener toolbar_done_button 6:"+mShareSelectedType)
                                Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                    R.id.attach_as_copy_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener attachAsCopyCheckBox:"+mAttachFilesLayoutBinding!!.attachAsLinkCheckBox.isChecked)
                        mAttachFilesLayoutBinding?.linkSettingsLayout?.visibility = View.GONE
                        mAttachFilesLayoutBinding?.attachAsLinkCheckBox!!.isChecked = false
                        // Resetting to -1 means a later switch to linking needs a fresh audience
                        // choice before Done can attach.
                        mShareSelectedType = -1
                        if(toastItemToShow == showShareToast) {
                            Toast.makeText(
                                context,
                                R.string.wd_attach_download_restricted_items_as_links,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    R.id.attach_as_link_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener attachAsLinkCheckBox:"+mAttachFilesLayoutBinding!!.attachAsCopyCheckBox.isChecked)
                        // A CheckBox toggles before its click listener runs, so this reads the
                        // state after the tap. The link settings are shown only while linking is
                        // ticked.
                        if(mAttachFilesLayoutBinding!!.attachAsLinkCheckBox.isChecked){
                            mAttachFilesLayoutBinding?.linkSettingsLayout?.visibility = View.VISIBLE
                        }else{
                            mAttachFilesLayoutBinding?.linkSettingsLayout?.visibility = View.GONE
                        }
                        mAttachFilesLayoutBinding?.attachAsCopyCheckBox!!.isChecked = false
                        mShareSelectedType = -1
                    }

                    // The five audience boxes act as one choice. Each clears the other four and
                    // stores its own code, 6701 to 6705, in mShareSelectedType.
                    R.id.only_recipients_of_email_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener onlyRecipientsOfEmailCheckBox:"+mAttachFilesLayoutBinding!!.onlyRecipientsOfEmailCheckBox.isChecked)
                        mAttachFilesLayoutBinding!!.memberOfTeamCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfOrgCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberWithAccesPermissionCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.anyOneWithLinkCheckBox.isChecked = false
                        mShareSelectedType = 6701
                    }

                    R.id.member_of_team_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener memberOfTeamCheckBox:"+mAttachFilesLayoutBinding!!.memberOfTeamCheckBox.isChecked)
                        mAttachFilesLayoutBinding!!.onlyRecipientsOfEmailCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfOrgCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberWithAccesPermissionCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.anyOneWithLinkCheckBox.isChecked = false
                        mShareSelectedType = 6702
                    }

                    R.id.member_of_org_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener memberOfOrgCheckBox:"+mAttachFilesLayoutBinding!!.memberOfOrgCheckBox.isChecked)
                        mAttachFilesLayoutBinding!!.onlyRecipientsOfEmailCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfTeamCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberWithAccesPermissionCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.anyOneWithLinkCheckBox.isChecked = false
                        mShareSelectedType = 6703
                    }

                    R.id.member_with_acces_permission_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener memberWithAccesPermissionCheckBox:"+mAttachFilesLayoutBinding!!.memberWithAccesPermissionCheckBox.isChecked)
                        mAttachFilesLayoutBinding!!.onlyRecipientsOfEmailCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfTeamCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfOrgCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.anyOneWithLinkCheckBox.isChecked = false
                        mShareSelectedType = 6704
                    }

                    R.id.any_one_with_link_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener anyOneWithLinkCheckBox:"+mAttachFilesLayoutBinding!!.anyOneWithLinkCheckBox.isChecked)
                        mAttachFilesLayoutBinding!!.onlyRecipientsOfEmailCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfTeamCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberOfOrgCheckBox.isChecked = false
                        mAttachFilesLayoutBinding!!.memberWithAccesPermissionCheckBox.isChecked = false
                        mShareSelectedType = 6705
                    }
                }
            }

        }

    }

}
