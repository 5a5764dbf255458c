package com.zoho.work.drive.kit.fragments

import android.content.res.ColorStateList
import android.view.View
import android.widget.CompoundButton
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBinding

class AttachFilesFragment : BaseFragment(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private var isFolderSelected = false
    private var isOnlyFolderSelected = false
    private var totalFileSize: Long = 0
    private var mSelectedFilesListType: Int = 0
    private lateinit var mSelectedFilesList: ArrayList<Files>
    /**
     * Copied into toastItemToShow by the branches that set the copy checkbox tint. toastItemToShow
     * stays 0 when no branch sets it.
     */
    private var showShareToast = 991
    private var toastItemToShow = 0
    private var canDownloadAllFiles: Boolean = false
    private var canShareAllFiles: Boolean = false
    private var enableAttachment: Boolean = false
    private var isNonZohoFileSelected: Boolean = false
    private var isZohoFileFormatSelected: Boolean = false
    private var isFromOrgFolderFiles: Boolean = false
    private var isNonZohoFileAndFolderSelected: Boolean = false
    private var isFileSizeExceeded: Boolean = false
    private var mUserEditionType: Int = 0
    private var mIsShowRecipientUI = true
    private lateinit var mAttachFilesLayoutBinding: WdAttachFilesLayoutBinding

    /**
     * Sets up the selection count, the share and download permission rows, the team and
     * organisation titles and the visibility of each info block for the current selection.
     */
    private fun initItemView() {
        // Both lateinit properties must be set before this runs. ?. does not guard a lateinit, so
        // reading one unset throws UninitializedPropertyAccessException.
        mAttachFilesLayoutBinding?.attachAsLinkCheckBox?.setOnClickListener(this)
        // Only hides or shows the copy row. The copy checkbox branches below still run when it is
        // hidden.
        if (enableAttachment) {
            mAttachFilesLayoutBinding?.attachAsCopyLayout?.visibility = View.VISIBLE
        } else {
            mAttachFilesLayoutBinding?.attachAsCopyLayout?.visibility = View.GONE
        }
        // An empty selection leaves selectionCountTxt as it is. One file uses the singular string
        // and more than one the plural.
        if (mSelectedFilesList.size == 1) {
            mAttachFilesLayoutBinding?.selectionCountTxt?.text = String.format(
                resources
                    .getString(R.string.wd_file_selected), mSelectedFilesList.size)
        } else if (mSelectedFilesList.size > 1) {
            mAttachFilesLayoutBinding?.selectionCountTxt?.text = String.format(
                resources
                    .getString(R.string.wd_files_selected), mSelectedFilesList.size)
        }


        // Left unchanged on an empty list.
        if (!mSelectedFilesList.isEmpty()) {
            mAttachFilesLayoutBinding?.selectedCount?.text = mSelectedFilesList.size.toString()
        }

        PrintLogUtils.getInstance().printLog(
            3, javaClass.name,
            "-----Check AttachFilesFragment initItemView:" + mSelectedFilesList.size + ":" + canDownloadAllFiles + ":" + isFolderSelected + ":" + canShareAllFiles +
                    ":" + isZohoFileFormatSelected + ":" + isNonZohoFileSelected + ":" + isFromOrgFolderFiles + ":" + totalFileSize)

        PrintLogUtils.getInstance().printLog(
            3,
            javaClass.name,
            "-----Check AttachFilesFragment initItemView Zoho:" + isZohoFileFormatSelected + ":" + isNonZohoFileSelected + " " + isNonZohoFileAndFolderSelected
        )
        // Runs before the branches below, which mostly only switch info texts to VISIBLE and
        // rarely back to GONE.
        hideAllInfoLayouts()
        if (isZohoFileFormatSelected) {
            mAttachFilesLayoutBinding?.zohoFormatTxt?.visibility = View.VISIBLE
        } else {
            mAttachFilesLayoutBinding?.zohoFormatTxt?.visibility = View.GONE
        }
        // Without share permission every share option except member-with-access becomes
        // unclickable and greyed, and only that checkbox gets a click listener.
        if (!canShareAllFiles) {
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.isClickable = false
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.isClickable = false
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.isClickable = false
            // Member-with-access stays clickable as the one option left without share permission.
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.isClickable = false
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailTitle?.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailContent?.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
            mAttachFilesLayoutBinding?.memberOfTeamTitle?.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
            mAttachFilesLayoutBinding?.memberOfOrgTitle?.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
            mAttachFilesLayoutBinding?.anyOneWithLinkTitle?.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))

            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.buttonTintList = (
                    ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color)))
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.buttonTintList = (
                    ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color)))
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.buttonTintList = (
                    ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color)))
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.buttonTintList = (
                    ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color)))
        } else {
            mAttachFilesLayoutBinding?.sharePermissionsNotAvailableTxt?.visibility = View.GONE
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.setOnClickListener(this)
            // The team and org access-level pickers get listeners only when sharing is allowed.
            mAttachFilesLayoutBinding?.wdTeamAccessLevel?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.wdOrgAccessLevel?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.setOnClickListener(this)
        }
        if (mIsShowRecipientUI) {
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailLayout?.visibility = View.VISIBLE
        } else {
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailLayout?.visibility = View.GONE
        }
        // Branch order matters from here on: only the first matching branch runs. Copy attachment
        // stays clickable without extra notes only when download is allowed, no folder is
        // selected, the size limit isn't exceeded and no Zoho-format file is present.
        if (canDownloadAllFiles && !isFolderSelected && !isFileSizeExceeded
            && !isZohoFileFormatSelected
        ) {
            PrintLogUtils.getInstance().printLog(
                3, javaClass.name,
                "-----Check AttachFilesFragment initItemView Visibility 1-----"
            )
            mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.setOnClickListener(this)
        } else {
            PrintLogUtils.getInstance().printLog(
                3,
                javaClass.name,
                "-----Check AttachFilesFragment initItemView Visibility 2:1-----"
            )
            // Mixed Zoho-format and non-Zoho selections are fully handled by this branch and the
            // two after it, so every later branch sees a selection that is not mixed.
            if (canDownloadAllFiles && isZohoFileFormatSelected && isNonZohoFileSelected) {  // download permission allowed
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 2:2-----"
                )
                if (isFolderSelected) {
                    mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                }
                if (isFileSizeExceeded) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check AttachFilesFragment initItemView Visibility 2-----"
                    )
                    mAttachFilesLayoutBinding?.attachmentsExceedTxt?.visibility = View.VISIBLE
                    // An exceeded size limit blocks copy attachment even when download is allowed.
                    stopCopyCheckBoxClick()
                } else if (isNonZohoFileAndFolderSelected) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check AttachFilesFragment initItemView Visibility 3-----"
                    )
                    // Unlike the folders-only branch, copy stays clickable here. Only its tint
                    // changes.
                    mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.buttonTintList = (ColorStateList.valueOf(resources.getColor(R.color.wd_color_simple_loader_text_color)))
                    mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.setOnClickListener(this)
                    toastItemToShow = showShareToast
                } else {
                    stopCopyCheckBoxClick()
                }
            } else if (!canDownloadAllFiles && isFolderSelected && isZohoFileFormatSelected && isNonZohoFileSelected) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 4-----"
                )
                if (isFileSizeExceeded) {
                    mAttachFilesLayoutBinding?.attachmentsExceedTxt?.visibility = View.VISIBLE
                }
                mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                mAttachFilesLayoutBinding?.downloadPermissionNotAvailbleTxt?.visibility = View.VISIBLE
                stopCopyCheckBoxClick()
            } else if (!canDownloadAllFiles && (isZohoFileFormatSelected && isNonZohoFileSelected)) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 5-----"
                )
                if (isFileSizeExceeded) {
                    mAttachFilesLayoutBinding?.attachmentsExceedTxt?.visibility = View.VISIBLE
                }
                mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                stopCopyCheckBoxClick()
            } else if (isFileSizeExceeded || (isZohoFileFormatSelected && !isNonZohoFileSelected)) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 6-----"
                )
                if (isFileSizeExceeded) {
                    mAttachFilesLayoutBinding?.attachmentsExceedTxt?.visibility = View.VISIBLE
                }

                if (!canDownloadAllFiles) {
                    mAttachFilesLayoutBinding?.downloadPermissionNotAvailbleTxt?.visibility = View.VISIBLE
                }
                stopCopyCheckBoxClick()
            } else if (canDownloadAllFiles && isFolderSelected && !isOnlyFolderSelected && isNonZohoFileAndFolderSelected) {
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 7-----"
                )
                mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.setOnClickListener(this)
                mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.buttonTintList = (ColorStateList.valueOf(resources.getColor(R.color.wd_color_simple_loader_text_color)))
                toastItemToShow = showShareToast
            } else if (canDownloadAllFiles && isFolderSelected && isOnlyFolderSelected) {// download permission allowed
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 8-----"
                )
                // Folders only: copy is blocked and greyed, yet toastItemToShow is still set.
                stopCopyCheckBoxClick()
                mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.buttonTintList = (ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color)))
                toastItemToShow = showShareToast
            } else if (canDownloadAllFiles) {// download permission allowed
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 9-----"
                )
                mAttachFilesLayoutBinding?.attachAsCopyCheckBox?.setOnClickListener(this)
            } else if (!canDownloadAllFiles) { // download permission not allowed
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 10-----"
                )
                mAttachFilesLayoutBinding?.downloadPermissionNotAvailbleTxt?.visibility = View.VISIBLE
                if (isFolderSelected) {
                    mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                }
                stopCopyCheckBoxClick()
            }
        }

        // The image shown is taken from the first selected file only.
        if (!mSelectedFilesList.isEmpty()) {
            setSelectedImage(mSelectedFilesList[0])
        }

        mAttachFilesLayoutBinding?.onlyRecipientsOfEmailContent?.setText("(" + resources.getString(R.string.users_must_be_part_of) + " " + SharedPref.getInstance()?.teamName
                + " " + resources.getString(R.string.team_in_work_drive) + ")")

        // 1: personal edition, 2: team edition, 3: enterprise edition
        if (mUserEditionType == 1) {
            // Personal edition hides both the team and org rows.
            mAttachFilesLayoutBinding?.memberOfOrgLayout?.visibility = View.GONE
            mAttachFilesLayoutBinding?.memberOfTeamLayout?.visibility = View.GONE
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check AttachFilesFragment initItemView ORGANIZATION_PERSONAL:$mSelectedFilesListType"
            )
        } else if (mUserEditionType == 2) {
            PrintLogUtils.getInstance().printLog(
                1,
                javaClass.name,
                "-----Check AttachFilesFragment initItemView ORGANIZATION_TEAM:$mSelectedFilesListType"
            )
            // Team edition has no org row, so only the team title is filled in.
            mAttachFilesLayoutBinding?.memberOfOrgLayout?.visibility = View.GONE
            mAttachFilesLayoutBinding?.memberOfTeamTitle?.text = String.format(
                resources.getString(
                    R.string.wd_member_of_team_in_td
                ), SharedPref.getInstance()?.teamName
            )
            PrintLogUtils.getInstance().printLog(
                1, javaClass.name,
                "-----Check AttachFilesFragment initItemView memberofTitle:" + String.format(
                    resources.getString(
                        R.string.wd_member_of_team_in_td
                    ), SharedPref.getInstance()?.teamName
                )
            )
        } else if (mUserEditionType == 3) {
            PrintLogUtils.getInstance().printLog(
                1, javaClass.name,
                "-----Check AttachFilesFragment initItemView ORGANIZATION_ENTERPRISE:$mSelectedFilesListType"
            )
            mAttachFilesLayoutBinding?.memberOfTeamTitle?.text = String.format(
                resources.getString(
                    R.string.wd_member_of_team_in_td
                ), SharedPref.getInstance()?.teamName
            )
            mAttachFilesLayoutBinding?.memberOfOrgTitle?.text = String.format(
                resources.getString(
                    R.string.wd_member_of_org_in_td
                ), SharedPref.getInstance()?.organizationName
            )
            // In enterprise edition the team row is hidden for these list types or for files from
            // an org folder. The org row stays visible.
            if (mSelectedFilesListType == 45 || mSelectedFilesListType == 46
                || isFromOrgFolderFiles
            ) {
                mAttachFilesLayoutBinding?.memberOfTeamLayout?.visibility = View.GONE
            }
        } else {
            PrintLogUtils.getInstance().printLog(
                1, javaClass.name,
                "-----Check AttachFilesFragment initItemView else:$mSelectedFilesListType"
            )
        }
    }

}
