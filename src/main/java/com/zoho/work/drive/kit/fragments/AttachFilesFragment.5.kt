package com.zoho.work.drive.kit.fragments

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.kit.utils.DisplayUtils
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBinding
import java.util.ArrayList

/**
 * Screen for choosing how selected files are attached: as a copy or as a link with a sharing
 * scope. The two modes exclude each other, and so do the five scope boxes. Both exclusions are
 * enforced by clearing the other boxes in onClick.
 */
class AttachFilesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private lateinit var mAttachFilesLayoutBinding: WdAttachFilesLayoutBinding
    /**
     * Must be assigned before the done button is pressed. Reading a lateinit property first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSelectedFilesList: ArrayList<Files>
    private var isStoragePermissionProvided: Boolean = false
    private var toastItemToShow: Int = 0
    private var mShareSelectedType: Int = 0
    private var mTeamAccessLevel:Int = -1
    private var mOrgAccessLevel:Int = -1
    /**
     * Access value sent with the link callback. It starts at 34, the same value the view option
     * maps to, so an untouched selector sends the view level.
     */
    private var selectedTeamAccessLevel: Int = 34
    /**
     * Marker value. When toastItemToShow equals it, the copy option also produces a link, and the
     * download-restricted note is shown.
     */
    private var showShareToast: Int = 991

    private lateinit var mSetShareSelectionListener: IAttachmentShareSelectionListener

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_done_button -> {
                // Nothing is chosen only when both mode boxes are clear and no scope is picked (-1
                // after any mode toggle).
                if (!mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked && !mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked && (mShareSelectedType < 0)) {
                    Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                    return
                }
                // Copy is tested first. The mode clicks uncheck each other, so at most one branch
                // normally applies.
                if (mSetShareSelectionListener != null && mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked) {
                    if (toastItemToShow == showShareToast) {
                        if (NetworkUtil.isOnline(context)) {
                            var zohoFormatAttachments = ArrayList<Files>()
                            var nonZohoFormatAttachments = ArrayList<Files>()
                            // Each file goes into exactly one of the two lists. The full list is
                            // also passed, so its size equals the sum of the two. For example, 5
                            // files with 2 in Zoho format give 5, 3 and 2.
                            mSelectedFilesList.forEach {
                                if (DocsUtil.isZohoFileFormat(it)) {
                                    zohoFormatAttachments.add(it)
                                } else {
                                    nonZohoFormatAttachments.add(it)
                                }
                            }
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 2:" + mSelectedFilesList.size+":"+nonZohoFormatAttachments.size+":"+zohoFormatAttachments.size)
                            // The scope here is always 6704, the same value as the
                            // member-with-access option. The scope picked on screen is not used.
                            mSetShareSelectionListener.onAttachAsBothLinkCopy(mSelectedFilesList, nonZohoFormatAttachments, zohoFormatAttachments,
                                    6704, ZWDSDKObjectConversionUtil.getShareSelectedType(context, 6704), true)
                            // The screen closes only after the listener is called. When offline,
                            // the toast is shown and the screen stays open so the user can retry.
                            closeCurrentFragment(false)
                        } else {
                            Toast.makeText(context, R.string.wd_check_internet_connection, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 2:" + mSelectedFilesList.size+":")
                        mSetShareSelectionListener.onAttachAsCopySelected(mSelectedFilesList, true, true)
                        closeCurrentFragment(false)
                    }
                } else if (mSetShareSelectionListener != null && mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 3:" + mShareSelectedType)
                    if (NetworkUtil.isOnline(context)) {
                        // Toggling either mode resets the scope to -1. A scope chosen before the
                        // toggle has to be picked again.
                        if (mShareSelectedType < 0) {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 4:" + mShareSelectedType)
                            Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                        } else {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 5:" + mShareSelectedType)
                            mSetShareSelectionListener.onAttachAsLinkSelected(mSelectedFilesList, mShareSelectedType, ZWDSDKObjectConversionUtil.getShareSelectedType(context, mShareSelectedType), true,
                                    true, selectedTeamAccessLevel)
                            closeCurrentFragment(false)
                        }
                    } else {
                        Toast.makeText(context, R.string.wd_check_internet_connection, Toast.LENGTH_LONG).show()
                    }
                } else {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 6:" + mShareSelectedType)
                    Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                }
            }

            R.id.attach_as_copy_check_box -> {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener attachAsCopyCheckBox:"+mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked+":"+isStoragePermissionProvided)
                mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked = false
                // This reset means the done guard treats a fresh copy selection as having no
                // scope.
                mShareSelectedType = -1
                if (toastItemToShow == showShareToast) {
                    if (mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked) {
                        mAttachFilesLayoutBinding.attachDownloadRestrictedTxt.visibility = View.VISIBLE
                    } else {
                        mAttachFilesLayoutBinding.attachDownloadRestrictedTxt.visibility = View.GONE
                    }
                }
                // Permission is requested on every click of the copy box while the flag is false,
                // including a click that unchecks it.
                if (mSetShareSelectionListener != null && !isStoragePermissionProvided) {
                    mSetShareSelectionListener.getStoragePermission()
                }
            }

            R.id.attach_as_link_check_box -> {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener attachAsLinkCheckBox:"+mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked)
                if (mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked) {
                    mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.VISIBLE
                } else {
                    mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                }
                mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked = false
                mShareSelectedType = -1
            }
            // Each scope box sets its type even when the click unchecks it, so the last clicked
            // scope stays selected. Values: 6701 recipients, 6702 team, 6703 org, 6704 with
            // access, 6705 anyone with link.
            R.id.only_recipients_of_email_check_box ->{
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener onlyRecipientsOfEmailCheckBox:"+mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked)
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6701
                hideTeamAccessLevel()
                hideOrgAccessLevel()
            }
            R.id.member_of_team_check_box ->{
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener memberOfTeamCheckBox:"+mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked)
                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6702
                // Only the team scope shows the team level selector, and only the org scope shows
                // the org one. Checking one hides the other.
                if (mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked){
                    showTeamAccessLevel()
                    hideOrgAccessLevel()
                }
                else{
                    hideTeamAccessLevel()
                }
            }
            R.id.member_of_org_check_box ->{
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener memberOfOrgCheckBox:"+mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked)
                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6703
                if (mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked){
                    showOrgAccessLevel()
                    hideTeamAccessLevel()
                }
                else{
                    hideOrgAccessLevel()
                }
            }
            R.id.member_with_acces_permission_check_box ->{
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener memberWithAccesPermissionCheckBox:"+mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked)
                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6704
                hideTeamAccessLevel()
                hideOrgAccessLevel()
            }
            R.id.any_one_with_link_check_box ->{
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener anyOneWithLinkCheckBox:"+mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked)
                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mShareSelectedType = 6705
                hideTeamAccessLevel()
                hideOrgAccessLevel()
            }
            R.id.wd_team_access_level ->{
                var popupInflater: LayoutInflater? = null
                if (activity != null){
                    popupInflater = activity!!.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                }
                // The popup is inflated without a parent, so its size comes only from the
                // WRAP_CONTENT settings below.
                val popupView = popupInflater!!.inflate(R.layout.wd_share_role_popup_layout, null)

                val rolePopup =  PopupWindow(activity)
                rolePopup.contentView = popupView
                rolePopup.width = LinearLayout.LayoutParams.WRAP_CONTENT
                rolePopup.height = LinearLayout.LayoutParams.WRAP_CONTENT
                // A background drawable is set because older platform versions dismiss a
                // PopupWindow on outside touches only when it has a non-null background.
                rolePopup.setBackgroundDrawable(BitmapDrawable())
                rolePopup.isOutsideTouchable = true

                val radioGroup = popupView.findViewById<RadioGroup>(R.id.role_group)
                val viewBtn = radioGroup.findViewById<RadioButton>(R.id.view_btn)
                val viewCommentBtn = radioGroup.findViewById<RadioButton>(R.id.view_comment_btn)
                val editBtn = radioGroup.findViewById<RadioButton>(R.id.edit_btn)

                // mTeamAccessLevel holds the id of the chosen radio button, not the access value.
                // -1 means nothing chosen yet, which preselects view.
                if(mTeamAccessLevel == -1){
                    viewBtn.isChecked = true
                }
                else if(mTeamAccessLevel == viewBtn.id){
                    viewBtn.isChecked = true
                }
                else if(mTeamAccessLevel == editBtn.id){
                    editBtn.isChecked = true
                }
                else if(mTeamAccessLevel == viewCommentBtn.id){
                    viewCommentBtn.isChecked = true
                }

                // The listener is attached after the preselection above. That way, restoring the
                // previous choice does not fire it, change the label or dismiss the popup.
                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    mTeamAccessLevel = checkedId
                    val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
                    mAttachFilesLayoutBinding.wdTeamAccessLevel.text = radioButton.text
                    // Mapping from button to access value: view is 34, edit is 5, view and comment
                    // is 6. Any other id falls back to 34.
                    if (mTeamAccessLevel == viewBtn.id)
                        selectedTeamAccessLevel = 34
                    else if(mTeamAccessLevel == editBtn.id)
                        selectedTeamAccessLevel = 5
                    else if (mTeamAccessLevel == viewCommentBtn.id)
                        selectedTeamAccessLevel = 6
                    else
                        selectedTeamAccessLevel = 34   //default

                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check AttachFileFragment onclick wd_team_access_level Team:" + radioButton.text+" : "+selectedTeamAccessLevel) //no i18n
                    rolePopup.dismiss()
                }

                if (!rolePopup.isShowing) {
                    val pos = IntArray(2)
                    mAttachFilesLayoutBinding.wdTeamAccessLevel.getLocationOnScreen(pos)
                    rolePopup.contentView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    rolePopup.animationStyle = R.anim.wd_dialog_fade_in
                    // The popup opens at the label's screen position, shifted left by
                    // DisplayUtils.dpToPixel(activity, 30). Gravity.NO_GRAVITY makes x and y
                    // absolute screen coordinates.
                    rolePopup.showAtLocation(
                        rolePopup.contentView, Gravity.NO_GRAVITY, pos[0] - DisplayUtils.dpToPixel(activity,30), pos[1]
                    )

                } else {
                    rolePopup.animationStyle = R.anim.wd_dialog_fade_out
                    rolePopup.dismiss()
                }
            }

            R.id.wd_org_access_level ->{
                var popupInflater: LayoutInflater? = null
                if (activity != null){
                    popupInflater = activity!!.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                }
                val popupView = popupInflater!!.inflate(R.layout.wd_share_role_popup_layout, null)

                val rolePopup =  PopupWindow(activity)
                rolePopup.contentView = popupView
                rolePopup.width = LinearLayout.LayoutParams.WRAP_CONTENT
                rolePopup.height = LinearLayout.LayoutParams.WRAP_CONTENT
                rolePopup.setBackgroundDrawable(BitmapDrawable())
                rolePopup.isOutsideTouchable = true

                val radioGroup = popupView.findViewById<RadioGroup>(R.id.role_group)
                val viewBtn = radioGroup.findViewById<RadioButton>(R.id.view_btn)
                val viewCommentBtn = radioGroup.findViewById<RadioButton>(R.id.view_comment_btn)
                val editBtn = radioGroup.findViewById<RadioButton>(R.id.edit_btn)

                // mOrgAccessLevel tracks the org button id on its own, so the team and org popups
                // each remember their own last choice.
                if(mOrgAccessLevel == -1){
                    viewBtn.isChecked = true
                }
                else if(mOrgAccessLevel == viewBtn.id){
                    viewBtn.isChecked = true
                }
                else if(mOrgAccessLevel == editBtn.id){
                    editBtn.isChecked = true
                }
                else if(mOrgAccessLevel == viewCommentBtn.id){
                    viewCommentBtn.isChecked = true
                }

                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    mOrgAccessLevel = checkedId
                    val radioButton = radioGroup.findViewById<RadioButton>(checkedId)
                    mAttachFilesLayoutBinding.wdOrgAccessLevel.text = radioButton.text
                    // The org choice writes the same selectedTeamAccessLevel as the team popup.
                    // Whichever popup was used last decides the value sent with the link.
                    if (mOrgAccessLevel == viewBtn.id)
                        selectedTeamAccessLevel = 34
                    else if(mOrgAccessLevel == editBtn.id)
                        selectedTeamAccessLevel = 5
                    else if (mOrgAccessLevel == viewCommentBtn.id)
                        // Unlike the team popup, there is no fallback here. An unmatched id keeps
                        // the previous value.
                        selectedTeamAccessLevel = 6

                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-----Check AttachFileFragment onclick wd_team_access_level Org:" + radioButton.text+" : "+selectedTeamAccessLevel) //no i18n
                    rolePopup.dismiss()
                }

                if (!rolePopup.isShowing) {
                    val pos = IntArray(2)
                    mAttachFilesLayoutBinding.wdOrgAccessLevel.getLocationOnScreen(pos)
                    rolePopup.contentView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    rolePopup.animationStyle = R.anim.wd_dialog_fade_in
                    rolePopup.showAtLocation(
                        rolePopup.contentView, Gravity.NO_GRAVITY, pos[0] - DisplayUtils.dpToPixel(activity,30), pos[1]
                    )

                } else {
                    rolePopup.animationStyle = R.anim.wd_dialog_fade_out
                    rolePopup.dismiss()
                }
            }
        }
    }
}
