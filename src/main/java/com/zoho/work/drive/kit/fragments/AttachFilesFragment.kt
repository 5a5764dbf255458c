/*
 * Presents an attach-options screen for a set of files handed in through fragment arguments,
 * letting the user attach them as downloaded copies or as share links with a chosen audience and
 * access level. onCreate copies the argument flags into fields. onViewCreated reads the user's
 * edition from SharedPref and calls initItemView, which turns those flags into enabled or greyed
 * options, info texts and the marker kept in toastItemToShow. Click handlers keep the option boxes
 * mutually exclusive and record the audience code in mShareSelectedType and the access level in
 * selectedTeamAccessLevel. On Done the fragment reports the choice to the
 * IAttachmentShareSelectionListener and removes itself, while back and close report a cancel
 * instead, so setShareSelectionListener must be called before any of these run.
 */
package com.zoho.work.drive.kit.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.interfaces.IAttachmentShareSelectionListener
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.databinding.WdAttachFilesLayoutBinding
import java.util.ArrayList
import android.content.res.ColorStateList
import com.zoho.work.drive.testlibrary.R
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.ImageUtils
import android.widget.Toast
import com.zoho.work.drive.kit.utils.DocsUtil
import com.zoho.work.drive.kit.utils.ZWDSDKObjectConversionUtil
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.zoho.work.drive.kit.utils.DisplayUtils
import com.zoho.work.drive.kit.utils.NetworkUtil

/**
 * Implements both listener interfaces so the fragment itself can be passed to setOnClickListener
 * on the check boxes, the Done button and the access-level selectors; onClick then dispatches on
 * the clicked view's id.
 */
class AttachFilesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  /**
   * Assigned only in onCreateView, so any access from onCreate or earlier throws the lateinit
   * error; every later method, including the async thumbnail callback, reads views through it.
   */
  private lateinit var mAttachFilesLayoutBinding: WdAttachFilesLayoutBinding
  /**
   * Lateinit and set only through setShareSelectionListener; Done, back, close and the copy box's
   * storage request all call into it, so the host must set it before the view can receive input.
   */
  private lateinit var mSetShareSelectionListener: IAttachmentShareSelectionListener
  /**
   * Filled only when the arguments contain "docs_file_list"; without that key it stays
   * uninitialised and initItemView throws on its first size check.
   */
  private lateinit var mSelectedFilesList: ArrayList<Files>
  /**
   * Read from "selected_position" and only written to the log in this class.
   */
  private var mSelectedFilesCount: Int = 0
  /**
   * Read from "selected_file_list_type"; in the edition 3 branch of initItemView the values 45 and
   * 46 hide the team-member row.
   */
  private var mSelectedFilesListType: Int = 0
  /**
   * Set in onViewCreated before initItemView runs, because initItemView branches on 1, 2 and 3 to
   * decide which audience rows and titles to show.
   */
  private var mUserEditionType: Int = 0
  /**
   * This flag and the next four come straight from arguments and together select which branch of
   * initItemView's copy-option chain applies.
   */
  private var isFolderSelected = false
  private var isOnlyFolderSelected = false
  private var isNonZohoFileSelected = false
  private var isZohoFileFormatSelected = false
  private var isNonZohoFileAndFolderSelected = false
  /**
   * When false, each click on the copy box in onClick asks the listener for storage permission;
   * the flag is not updated here after that request.
   */
  private var isStoragePermissionProvided = false
  /**
   * Only logged; the size limit itself arrives already evaluated as isFileSizeExceeded.
   */
  private var totalFileSize: Long = 0
  /**
   * When false, initItemView greys out and makes unclickable every audience box except the
   * access-permission one, and shows the share-permission text.
   */
  private var canShareAllFiles = false
  /**
   * When true, the branches that check it show the size text and disable the copy box through
   * stopCopyCheckBoxClick.
   */
  private var isFileSizeExceeded = false
  /**
   * Checked first in almost every branch of initItemView's copy-option chain; false always ends
   * with the copy box disabled.
   */
  private var canDownloadAllFiles = false
  /**
   * In the edition 3 branch this hides the team-member row, the same as list types 45 and 46.
   */
  private var isFromOrgFolderFiles: Boolean = false
  /**
   * Holds the view id of the last radio button picked in the team popup, with -1 meaning none yet;
   * the next popup restores its checked button from it.
   */
  private var mTeamAccessLevel = -1
  /**
   * Same role as mTeamAccessLevel, for the organisation popup.
   */
  private var mOrgAccessLevel = -1
  /**
   * Access level sent with a link attach; starts at 34 and the popups map view to 34, edit to 5
   * and view-with-comment to 6. Both popups write this one field, so whichever popup was used last
   * decides the value.
   */
  private var selectedTeamAccessLevel = 34
  /**
   * Read from "is_to_show_recipient_link_ui"; false hides the recipients-only audience row.
   */
  private var mIsShowRecipientUI = true
  /**
   * Only toggles the visibility of the attach-as-copy layout; the copy box's clickability is
   * decided separately in initItemView.
   */
  private var enableAttachment : Boolean = false
  /**
   * Marker value compared against toastItemToShow; it is never changed here, so 991 is the only
   * value that means "mixed selection".
   */
  private var showShareToast = 991
  /**
   * Starts at 0 and is set to showShareToast (991) only in the initItemView branches that keep
   * copy for a mixed selection. When it matches, Done splits files into link and copy lists and
   * copy clicks show the restriction notice.
   */
  private var toastItemToShow = 0
  /**
   * Each field is overwritten only when its key is present, so a missing key keeps the default
   * declared above; a null arguments bundle leaves every field at its default, including the
   * uninitialised file list.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment onCreate----")
    val data = arguments
    if (data != null) {
      if (data.containsKey("selected_position")) {
        mSelectedFilesCount = data.getInt("selected_position")
      }
      if (data.containsKey("selected_file_list_type")) {
        mSelectedFilesListType = data.getInt("selected_file_list_type")
      }
      if (data.containsKey("docs_file_list")) {
        // getSerializable returns the stored object and the unchecked cast assumes it is an
        // ArrayList of Files; any other type fails here with a ClassCastException.
        mSelectedFilesList = (data.getSerializable("docs_file_list")) as ArrayList<Files>
      }
      if (data.containsKey("isFolderSelected")) {
        isFolderSelected = data.getBoolean("isFolderSelected")
      }
      if (data.containsKey("isOnlyFolderSelected")) {
        isOnlyFolderSelected = data.getBoolean("isOnlyFolderSelected")
      }
      if (data.containsKey("isZohoFileFormatSelected")) {
        isZohoFileFormatSelected = data.getBoolean("isZohoFileFormatSelected")
      }
      if (data.containsKey("isNonZohoFileSelected")) {
        isNonZohoFileSelected = data.getBoolean("isNonZohoFileSelected")
      }
      if (data.containsKey("isNonZohoFileAndFolderSelected")) {
        isNonZohoFileAndFolderSelected = data.getBoolean("isNonZohoFileAndFolderSelected")
      }
      if (data.containsKey("is_storage_permission_provided")) {
        isStoragePermissionProvided = data.getBoolean("is_storage_permission_provided")
      }
      if (data.containsKey("total_selected_file_size")) {
        totalFileSize = data.getLong("total_selected_file_size")
      }
      if (data.containsKey("can_share_all_files")) {
        canShareAllFiles = data.getBoolean("can_share_all_files")
      }
      if (data.containsKey("can_download_all_files")) {
        canDownloadAllFiles = data.getBoolean("can_download_all_files")
      }
      if (data.containsKey("is_from_org_folders")) {
        isFromOrgFolderFiles = data.getBoolean("is_from_org_folders")
      }
      if (data.containsKey("is_download_size_exceeded")) {
        isFileSizeExceeded = data.getBoolean("is_download_size_exceeded")
      }
      if (data.containsKey("is_to_show_recipient_link_ui")) {
        mIsShowRecipientUI = data.getBoolean("is_to_show_recipient_link_ui")
      }
      if(data.containsKey("enable_attachment")){
        enableAttachment = data.getBoolean("enable_attachment")
      }
    }
    PrintLogUtils.getInstance().printLog(1, "",
            "-----Check AttachFilesFragment onCreate mSelectedFilesCount:" + mSelectedFilesCount + " " + isFromOrgFolderFiles)
  }
  /**
   * Inflates with attachToParent false because the fragment manager adds the returned root to the
   * container itself.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment onCreateView----")
    mAttachFilesLayoutBinding = WdAttachFilesLayoutBinding.inflate(inflater,container,false)
    return mAttachFilesLayoutBinding.root
  }
  /**
   * Order matters: the edition type is read before initItemView branches on it, and the toolbar
   * and item views are wired before the key listener takes focus.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws if SharedPref.getInstance() returns null, so the SharedPref singleton must be
    // ready before this view is created.
    mUserEditionType = SharedPref.getInstance()?.getUserEditionPlanType()!!
    setHasOptionsMenu(true)
    initToolBar(view)
    initItemView()
    // Gives the binding's clickListener variable the separate listener from createOnClickListener;
    // views that the code wires with setOnClickListener(this) go to onClick instead.
    mAttachFilesLayoutBinding.clickListener = createOnClickListener()
    // The root view must be focusable in touch mode and hold focus, otherwise the key listener
    // below never receives the back key.
    if (this.view != null) {
      requireView().isFocusableInTouchMode = true
      requireView().requestFocus()
      // The device back key closes this fragment
      requireView().setOnKeyListener(object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            PrintLogUtils.getInstance().printLog(3, this@AttachFilesFragment.javaClass.name, "-----Check AttachFilesFragment onViewCreated Device Back Pressed-------")
            // Passing true makes the listener hear onCancelSelected with the current selection
            // before the fragment is removed.
            closeCurrentFragment(true)
            // Returning true consumes the back key so the activity does not also handle it; every
            // other key returns false and passes on.
            return true
          } else {
            return false
          }
        }
      })
    }
  }
    /**
     * Sets up the selection count, the share and download permission rows, the team and
     * organisation titles and the visibility of each info block for the current selection.
     */
    private fun initItemView() {
        // The link box is wired unconditionally, so attach-as-link stays available whatever the
        // download and share flags say.
        mAttachFilesLayoutBinding?.attachAsLinkCheckBox?.setOnClickListener(this)
        if (enableAttachment) {
            mAttachFilesLayoutBinding?.attachAsCopyLayout?.visibility = View.VISIBLE
        } else {
            mAttachFilesLayoutBinding?.attachAsCopyLayout?.visibility = View.GONE
        }
        // A single file uses the singular string and more than one the plural string; an empty
        // list leaves the layout's default text.
        if (mSelectedFilesList.size == 1) {
            mAttachFilesLayoutBinding?.selectionCountTxt?.text = String.format(
                resources
                    .getString(R.string.wd_file_selected), mSelectedFilesList.size)
        } else if (mSelectedFilesList.size > 1) {
            mAttachFilesLayoutBinding?.selectionCountTxt?.text = String.format(
                resources
                    .getString(R.string.wd_files_selected), mSelectedFilesList.size)
        }


        // The count badge shows the list size as text, for example "3" for three files, and keeps
        // its layout default for an empty list.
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
        // Resets the five info texts to GONE first so each branch below only needs to turn on the
        // texts that apply to it.
        hideAllInfoLayouts()
        if (isZohoFileFormatSelected) {
            mAttachFilesLayoutBinding?.zohoFormatTxt?.visibility = View.VISIBLE
        } else {
            mAttachFilesLayoutBinding?.zohoFormatTxt?.visibility = View.GONE
        }
        // Without share permission for all files, the recipients, team, org and anyone-with-link
        // boxes lose clickability and are tinted with the disable colour, leaving only the
        // access-permission box usable.
        if (!canShareAllFiles) {
            mAttachFilesLayoutBinding?.sharePermissionsNotAvailableTxt?.visibility = View.VISIBLE
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.isClickable = false
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.isClickable = false
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.isClickable = false
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.isClickable = false
            // setOnClickListener also marks the view clickable, which agrees with the isClickable
            // = true set just above.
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
            // With share permission every audience box is clickable and wired to onClick, together
            // with the team and org access-level selectors.
            mAttachFilesLayoutBinding?.sharePermissionsNotAvailableTxt?.visibility = View.GONE
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.isClickable = true
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.memberOfTeamCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.wdTeamAccessLevel?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.memberOfOrgCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.wdOrgAccessLevel?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.memberWithAccesPermissionCheckBox?.setOnClickListener(this)
            mAttachFilesLayoutBinding?.anyOneWithLinkCheckBox?.setOnClickListener(this)
        }
        // Hides only the recipients row; the recipients check box stays wired, so the visibility
        // is the only gate here.
        if (mIsShowRecipientUI) {
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailLayout?.visibility = View.VISIBLE
        } else {
            mAttachFilesLayoutBinding?.onlyRecipientsOfEmailLayout?.visibility = View.GONE
        }
        // Plain downloadable files with no folder, no size overrun and no special format enable
        // copy without the mixed-selection marker, so Done attaches all of them as copies.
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
            // A mixed selection of both file kinds with download allowed. Example: exceeded false
            // and isNonZohoFileAndFolderSelected true takes the middle case, enabling copy and
            // setting the 991 marker; with both false the copy box is disabled.
            if (canDownloadAllFiles && isZohoFileFormatSelected && isNonZohoFileSelected) {  // download permission allowed
                PrintLogUtils.getInstance().printLog(
                    3,
                    javaClass.name,
                    "-----Check AttachFilesFragment initItemView Visibility 2:2-----"
                )
                // The folder notice appears alongside whichever of the three inner cases follows.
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
                    // Once the size is exceeded, copy is disabled even though download is allowed.
                    stopCopyCheckBoxClick()
                } else if (isNonZohoFileAndFolderSelected) {
                    PrintLogUtils.getInstance().printLog(
                        3,
                        javaClass.name,
                        "-----Check AttachFilesFragment initItemView Visibility 3-----"
                    )
                    // The non-disabled tint shows the copy box as usable while the marker set
                    // below makes Done split the files.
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
                stopCopyCheckBoxClick()
                mAttachFilesLayoutBinding?.foldersDownloadTxt?.visibility = View.VISIBLE
                // Applied after stopCopyCheckBoxClick, so this tint replaces the one that method
                // just set.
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

        // Only the first selected file's thumbnail is shown, even when several files are selected.
        if (!mSelectedFilesList.isEmpty()) {
            setSelectedImage(mSelectedFilesList[0])
        }

        // Builds the recipients explanation from two strings around the team name read from
        // SharedPref at this moment.
        mAttachFilesLayoutBinding?.onlyRecipientsOfEmailContent?.setText("(" + resources.getString(R.string.users_must_be_part_of) + " " + SharedPref.getInstance()?.teamName
                + " " + resources.getString(R.string.team_in_work_drive) + ")")

        // 1: personal edition, 2: team edition, 3: enterprise edition
        if (mUserEditionType == 1) {
            // Personal edition hides both the team and org audience rows, leaving recipients,
            // access-permission and anyone-with-link.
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
            // Team edition hides the org row and puts the team name into the team title format
            // string.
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
            // Enterprise edition fills both titles, with the team name and organisation name each
            // read from SharedPref.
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
            // For list types 45 or 46, or files from organisation folders, only the team row is
            // hidden; the org row stays.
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
    /**
     * Chooses between a remote thumbnail and a local icon. With a thumbnail URL it first fetches
     * an OAuth token asynchronously and only then loads the image with that token; without one it
     * loads the icon drawable through Glide directly.
     */
    private fun setSelectedImage(filesObject: Files) {
        // The icon drawable from the next line also serves as the placeholder and error image in
        // both loading paths.
        val imageUrl = ImageUtils.configureFileThumbnailUrl(filesObject.thumbnailUrl,4)
        val imageResDrawable = ImageUtils.getImageThumbnailIconFromFiles(filesObject)
        if (imageUrl != null) {
            // If the OAuth helper is null nothing is loaded and the image view keeps its layout
            // content.
            ZWorkDriveKit.getZWKOAuthHelper()?.getOAuthToken { oAuthToken, errorMessage, hashMap ->
                if(oAuthToken != null){
                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment setSelectedImage oAuthToken:"+oAuthToken);
                    // The load runs inside the token callback, so the image appears only after the
                    // token arrives; a token error is only logged and the view keeps its previous
                    // content.
                    ImageUtils.setImageViewGlideUrl(imageUrl, mAttachFilesLayoutBinding.selectedImage, imageResDrawable, context,10,oAuthToken)
                }
                else if(errorMessage != null){
                    PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment setSelectedImage errorMessage:"+errorMessage);
                }
            }
        } else {
            // Without an attached context the Glide load is skipped.
            context?.let {
                // Keying the cache on the file's resourceId keeps entries for different files
                // apart even when they share the same icon drawable.
                Glide.with(it).load(imageResDrawable)
                    .skipMemoryCache(false)
                    .placeholder(imageResDrawable)
                    .error(imageResDrawable)
                    .dontAnimate()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .signature(ObjectKey(filesObject.resourceId)).into(mAttachFilesLayoutBinding.selectedImage)
            }
        }
    }




    /**
     * Disables the copy option both for clicks and visually. Clearing the listener comes before
     * isClickable = false because Android's setOnClickListener marks a view clickable again, even
     * with null; the reverse order would leave the box clickable.
     */
    private fun stopCopyCheckBoxClick() {
        PrintLogUtils.getInstance().printLog(3,javaClass.name,"-----Check AttachFilesFragment initItemView Visibility stopCopyCheckBoxClick-----");
        mAttachFilesLayoutBinding.attachAsCopyCheckBox.setOnClickListener(null);
        mAttachFilesLayoutBinding.attachAsCopyTitle.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
        mAttachFilesLayoutBinding.attachAsCopyContent.setTextColor(resources.getColor(R.color.wd_darktheme_disable_color))
        mAttachFilesLayoutBinding.attachAsCopyCheckBox.isClickable = false
        mAttachFilesLayoutBinding.attachAsCopyCheckBox.buttonTintList = ColorStateList.valueOf(resources.getColor(R.color.wd_darktheme_disable_color))
    }
    private fun initToolBar(view: View) {
        // The !! throws if the layout lacks this toolbar id; the navigation close button reports a
        // cancel, the same as the back key.
        val attachFilesToolbar = view.findViewById<Toolbar>(R.id.activity_file_list_toolbar)!!
        attachFilesToolbar.setNavigationIcon(ImageUtils.getToolbarCloseButton())
        attachFilesToolbar.setNavigationOnClickListener {
            PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment initToolBar OnClickListener 2---------");
            closeCurrentFragment(true)
        }
        mAttachFilesLayoutBinding.toolbarDoneButton.setOnClickListener { }
        // Routes Done clicks to this fragment's onClick, which holds the network check and the
        // access-level argument.
        mAttachFilesLayoutBinding.toolbarDoneButton.setOnClickListener(this)
    }
    /**
     * Leaves attachDownloadRestrictedTxt untouched; that text is shown and hidden only by the copy
     * box branch of onClick.
     */
    private fun hideAllInfoLayouts() {
        mAttachFilesLayoutBinding.downloadPermissionNotAvailbleTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.foldersDownloadTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.zohoFormatTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.attachmentsExceedTxt.visibility = View.GONE
        mAttachFilesLayoutBinding.sharePermissionsNotAvailableTxt.visibility = View.GONE
    }

    /**
     * Audience code for link attaches: 0 at start, -1 after any copy or link box click, and 6701
     * to 6705 after the five audience boxes. Because a link box click resets it to -1, Done with
     * link checked needs an audience box clicked afterwards.
     */
    private var mShareSelectedType: Int = 0
    // Handles the Done button and the share-option check boxes.
    private fun createOnClickListener(): View.OnClickListener{
        // Mirrors onClick for the same ids but without the network check, the access-level rows or
        // the storage request, and sends 6701 instead of 6704 for a mixed copy.
        return object : View.OnClickListener{
            override fun onClick(view: View) {
                when(view.id){
                    R.id.toolbar_done_button->{
                        // Rejects Done only when neither option box is checked and no audience
                        // code is set; a code of 0 or more with both boxes unchecked falls through
                        // to the final else toast.
                        if (!mAttachFilesLayoutBinding?.attachAsLinkCheckBox!!.isChecked && !mAttachFilesLayoutBinding?.attachAsCopyCheckBox!!.isChecked && mShareSelectedType < 0){
                            Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                        }else{
                            if(mSetShareSelectionListener != null && mAttachFilesLayoutBinding?.attachAsCopyCheckBox!!.isChecked){
                                // Marker set means a mixed selection: files
                                // DocsUtil.isZohoFileFormat accepts go to the copy list and the
                                // rest to the share list, both passed along with the full
                                // selection.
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
                                    mSetShareSelectionListener!!.onAttachAsBothLinkCopy(mSelectedFilesList, fileshareList, fileCopyList, 6701, ZWDSDKObjectConversionUtil.getShareSelectedType(context,6701), true)
                                    closeCurrentFragment(false)
                                }else{
                                    // Without the marker every selected file is sent as a copy.
                                    mSetShareSelectionListener!!.onAttachAsCopySelected(mSelectedFilesList, true, true)
                                    closeCurrentFragment(false)
                                }
                            } else  if(mSetShareSelectionListener != null && mAttachFilesLayoutBinding?.attachAsLinkCheckBox!!.isChecked){
                                PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener toolbar_done_button 3:"+mShareSelectedType)
                                // Link checked but no audience chosen after the last link click,
                                // so the user is told no members are selected and the screen stays
                                // open.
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
                    // Checking copy hides the link settings, unchecks link and clears the audience
                    // code; the restriction toast shows only for mixed selections.
                    R.id.attach_as_copy_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener attachAsCopyCheckBox:"+mAttachFilesLayoutBinding!!.attachAsLinkCheckBox.isChecked)
                        mAttachFilesLayoutBinding?.linkSettingsLayout?.visibility = View.GONE
                        mAttachFilesLayoutBinding?.attachAsLinkCheckBox!!.isChecked = false
                        mShareSelectedType = -1
                        if(toastItemToShow == showShareToast) {
                            Toast.makeText(
                                context,
                                R.string.wd_attach_download_restricted_items_as_links,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    // Link settings follow the link box's new checked state, copy is always
                    // unchecked, and the audience code is reset so an audience must be picked
                    // again.
                    R.id.attach_as_link_check_box->{
                        PrintLogUtils.getInstance().printLog(1,"","-----Check AttachFilesFragment createOnClickListener attachAsLinkCheckBox:"+mAttachFilesLayoutBinding!!.attachAsCopyCheckBox.isChecked)
                        if(mAttachFilesLayoutBinding!!.attachAsLinkCheckBox.isChecked){
                            mAttachFilesLayoutBinding?.linkSettingsLayout?.visibility = View.VISIBLE
                        }else{
                            mAttachFilesLayoutBinding?.linkSettingsLayout?.visibility = View.GONE
                        }
                        mAttachFilesLayoutBinding?.attachAsCopyCheckBox!!.isChecked = false
                        mShareSelectedType = -1
                    }

                    // Each audience box unchecks the other four and stores its own code, from 6701
                    // for recipients to 6705 for anyone with the link, whatever its own new
                    // checked state.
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
    /**
     * Handles Done, both option boxes, the five audience boxes and the two access-level selectors;
     * views this class never wires with setOnClickListener(this) never reach it.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.toolbar_done_button -> {
                // Same rejection as the binding listener: no option box checked and no audience
                // code means a toast and an early return.
                if (!mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked && !mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked && (mShareSelectedType < 0)) {
                    Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                    return
                }
                // Copy is tested before link, so if both boxes were somehow checked the copy path
                // wins.
                if (mSetShareSelectionListener != null && mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked) {
                    if (toastItemToShow == showShareToast) {
                        // The mixed copy path needs a network connection; offline it only shows a
                        // toast and keeps the screen open so Done can be retried.
                        if (NetworkUtil.isOnline(context)) {
                            var zohoFormatAttachments = ArrayList<Files>()
                            var nonZohoFormatAttachments = ArrayList<Files>()
                            // Example: selection [A in the special format, B a plain file] gives
                            // copies [A] and links [B]; the listener receives the full list, [B],
                            // [A] and audience code 6704 with its converted value.
                            mSelectedFilesList.forEach {
                                if (DocsUtil.isZohoFileFormat(it)) {
                                    zohoFormatAttachments.add(it)
                                } else {
                                    nonZohoFormatAttachments.add(it)
                                }
                            }
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 2:" + mSelectedFilesList.size+":"+nonZohoFormatAttachments.size+":"+zohoFormatAttachments.size)
                            mSetShareSelectionListener.onAttachAsBothLinkCopy(mSelectedFilesList, nonZohoFormatAttachments, zohoFormatAttachments,
                                    6704, ZWDSDKObjectConversionUtil.getShareSelectedType(context, 6704), true)
                            closeCurrentFragment(false)
                        } else {
                            Toast.makeText(context, R.string.wd_check_internet_connection, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 2:" + mSelectedFilesList.size+":")
                        // The plain copy path has no network check and closes the screen straight
                        // after handing over the list.
                        mSetShareSelectionListener.onAttachAsCopySelected(mSelectedFilesList, true, true)
                        closeCurrentFragment(false)
                    }
                } else if (mSetShareSelectionListener != null && mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 3:" + mShareSelectedType)
                    // Link attaches require a network connection, which is checked before the
                    // audience code.
                    if (NetworkUtil.isOnline(context)) {
                        if (mShareSelectedType < 0) {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 4:" + mShareSelectedType)
                            Toast.makeText(context, R.string.wd_no_members_selected, Toast.LENGTH_LONG).show()
                        } else {
                            PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener toolbar_done_button 5:" + mShareSelectedType)
                            // Sends the audience code, its converted value and
                            // selectedTeamAccessLevel; the access level goes along even for
                            // audiences whose rows never showed a level selector.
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

            // Besides the shared resets, shows or hides the restriction text for mixed selections
            // according to the box's new state, then asks the listener for storage permission when
            // it was not granted.
            R.id.attach_as_copy_check_box -> {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment OnClickListener attachAsCopyCheckBox:"+mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked+":"+isStoragePermissionProvided)
                mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked = false
                mShareSelectedType = -1
                if (toastItemToShow == showShareToast) {
                    if (mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked) {
                        mAttachFilesLayoutBinding.attachDownloadRestrictedTxt.visibility = View.VISIBLE
                    } else {
                        mAttachFilesLayoutBinding.attachDownloadRestrictedTxt.visibility = View.GONE
                    }
                }
                // The request fires on every click, including the one that unchecks the box, for
                // as long as isStoragePermissionProvided is false.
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
            // Recipients, access-permission and anyone-with-link carry no access level, so both
            // selector rows are hidden for them.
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
                // The code 6702 is set whether the click checked or unchecked the box; only the
                // team access row follows the checked state, and checking it hides the org row.
                mShareSelectedType = 6702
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
                // Same pattern as the team box: the code 6703 is stored either way and the org
                // access row shows only while the box is checked.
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
            // Builds a new role popup on each click from the shared layout and places it next to
            // the team selector; the choice is saved through the radio group listener.
            R.id.wd_team_access_level ->{
                var popupInflater: LayoutInflater? = null
                // Without an attached activity the inflater stays null and the !! on the next line
                // throws.
                if (activity != null){
                    popupInflater = activity!!.getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                }
                val popupView = popupInflater!!.inflate(R.layout.wd_share_role_popup_layout, null)

                val rolePopup =  PopupWindow(activity)
                rolePopup.contentView = popupView
                rolePopup.width = LinearLayout.LayoutParams.WRAP_CONTENT
                rolePopup.height = LinearLayout.LayoutParams.WRAP_CONTENT
                // An empty background drawable is set so that isOutsideTouchable lets a tap
                // outside dismiss the popup.
                rolePopup.setBackgroundDrawable(BitmapDrawable())
                rolePopup.isOutsideTouchable = true

                val radioGroup = popupView.findViewById<RadioGroup>(R.id.role_group)!!
                val viewBtn = radioGroup.findViewById<RadioButton>(R.id.view_btn)!!
                val viewCommentBtn = radioGroup.findViewById<RadioButton>(R.id.view_comment_btn)!!
                val editBtn = radioGroup.findViewById<RadioButton>(R.id.edit_btn)!!

                // Restores the saved pick by comparing stored view ids; -1, meaning no pick yet,
                // checks the view button to match the default level 34.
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

                // Attached after the preselection above, so restoring the saved pick does not run
                // this mapping or dismiss the popup. Example: picking edit stores its id, copies
                // its text into the selector and sets selectedTeamAccessLevel to 5.
                radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    mTeamAccessLevel = checkedId
                    val radioButton = radioGroup.findViewById<RadioButton>(checkedId)!!
                    mAttachFilesLayoutBinding.wdTeamAccessLevel.text = radioButton.text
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
                    // Shows the popup at the selector's on-screen position, shifted 30 dp to the
                    // left and with the same top edge.
                    val pos = IntArray(2)
                    mAttachFilesLayoutBinding.wdTeamAccessLevel.getLocationOnScreen(pos)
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

            // Same popup as the team selector, but saves the pick in mOrgAccessLevel and the org
            // selector text while still writing the shared selectedTeamAccessLevel.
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

                val radioGroup = popupView.findViewById<RadioGroup>(R.id.role_group)!!
                val viewBtn = radioGroup.findViewById<RadioButton>(R.id.view_btn)!!
                val viewCommentBtn = radioGroup.findViewById<RadioButton>(R.id.view_comment_btn)!!
                val editBtn = radioGroup.findViewById<RadioButton>(R.id.edit_btn)!!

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
                    val radioButton = radioGroup.findViewById<RadioButton>(checkedId)!!
                    mAttachFilesLayoutBinding.wdOrgAccessLevel.text = radioButton.text
                    // Unlike the team mapping there is no final default, so an id matching none of
                    // the three buttons leaves the previous level unchanged.
                    if (mOrgAccessLevel == viewBtn.id)
                        selectedTeamAccessLevel = 34
                    else if(mOrgAccessLevel == editBtn.id)
                        selectedTeamAccessLevel = 5
                    else if (mOrgAccessLevel == viewCommentBtn.id)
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
    /**
     * Handles check-state changes for the same boxes as the click handlers, with the same resets
     * and audience codes but without touching the access-level rows, the restriction text or the
     * storage request.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each share option is exclusive: checking one clears the others in its group
        when (buttonView?.id) {
            R.id.attach_as_copy_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged attachAsCopyCheckBox:"+mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked = false
                mShareSelectedType = -1
                if(toastItemToShow == showShareToast) {
                    // For mixed selections a toast is shown here instead of the inline restriction
                    // text used by onClick.
                    Toast.makeText(context,R.string.wd_attach_download_restricted_items_as_links, Toast.LENGTH_LONG).show()

                }
            }

            R.id.attach_as_link_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged attachAsLinkCheckBox:"+mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked.toString())

                if (mAttachFilesLayoutBinding.attachAsLinkCheckBox.isChecked) {

                    mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.VISIBLE

                } else {
                    mAttachFilesLayoutBinding.linkSettingsLayout.visibility = View.GONE
                }
                mAttachFilesLayoutBinding.attachAsCopyCheckBox.isChecked = false
                mShareSelectedType = -1

            }
            R.id.only_recipients_of_email_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged onlyRecipientsOfEmailCheckBox:"+mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6701
            }
            R.id.member_of_team_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged memberOfTeamCheckBox:"+mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6702
            }
            R.id.member_of_org_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged memberOfOrgCheckBox:"+mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6703
            }
            R.id.member_with_acces_permission_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged memberWithAccesPermissionCheckBox:"+mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked = false
                mShareSelectedType = 6704
            }
            R.id.any_one_with_link_check_box -> {
                PrintLogUtils.getInstance().printLog(1,"",
                    "-----Check AttachFilesFragment onCheckedChanged anyOneWithLinkCheckBox:"+mAttachFilesLayoutBinding.anyOneWithLinkCheckBox.isChecked.toString())

                mAttachFilesLayoutBinding.onlyRecipientsOfEmailCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfTeamCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberOfOrgCheckBox.isChecked = false
                mAttachFilesLayoutBinding.memberWithAccesPermissionCheckBox.isChecked = false
                mShareSelectedType = 6705
            }
        }
    }
    // Optionally reports the cancelled selection, then removes this fragment from its activity.
    private fun closeCurrentFragment(isToSetCancelListener: Boolean) {
        // Only the back key and toolbar close pass true; every successful Done passes false, so
        // the listener hears either a cancel or an attach result.
        if (isToSetCancelListener) {
            if (mSetShareSelectionListener != null) {
                mSetShareSelectionListener.onCancelSelected(mSelectedFilesList)
            }
        }
        // The removal is committed asynchronously, and if the fragment is no longer attached to an
        // activity nothing is removed.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }
    /**
     * Must be called before the view can be interacted with, since the lateinit listener is read
     * on Done, back, close and copy clicks.
     */
    fun setShareSelectionListener(listener: IAttachmentShareSelectionListener) {
        this.mSetShareSelectionListener = listener
    }
    /**
     * Each show and hide helper toggles the label and its selector together, so a level row never
     * appears without its label.
     */
    private fun showOrgAccessLevel() {
        mAttachFilesLayoutBinding.wdOrgAccessLevelText.visibility = View.VISIBLE
        mAttachFilesLayoutBinding.wdOrgAccessLevel.visibility = View.VISIBLE
    }
    private fun showTeamAccessLevel() {
        mAttachFilesLayoutBinding.wdTeamAccessLevelText.visibility = View.VISIBLE
        mAttachFilesLayoutBinding.wdTeamAccessLevel.visibility = View.VISIBLE
    }
    private fun hideTeamAccessLevel() {
        mAttachFilesLayoutBinding.wdTeamAccessLevelText.visibility = View.GONE
        mAttachFilesLayoutBinding.wdTeamAccessLevel.visibility = View.GONE
    }
    private fun hideOrgAccessLevel() {
        mAttachFilesLayoutBinding.wdOrgAccessLevelText.visibility = View.GONE
        mAttachFilesLayoutBinding.wdOrgAccessLevel.visibility = View.GONE
    }
}
