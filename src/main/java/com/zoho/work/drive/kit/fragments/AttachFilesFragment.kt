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

class AttachFilesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

  private lateinit var mAttachFilesLayoutBinding: WdAttachFilesLayoutBinding
  private lateinit var mSetShareSelectionListener: IAttachmentShareSelectionListener
  private lateinit var mSelectedFilesList: ArrayList<Files>
  private var mSelectedFilesCount: Int = 0
  private var mSelectedFilesListType: Int = 0
  private var mUserEditionType: Int = 0
  private var isFolderSelected = false
  private var isOnlyFolderSelected = false
  private var isNonZohoFileSelected = false
  private var isZohoFileFormatSelected = false
  private var isNonZohoFileAndFolderSelected = false
  private var isStoragePermissionProvided = false
  private var totalFileSize: Long = 0
  private var canShareAllFiles = false
  private var isFileSizeExceeded = false
  private var canDownloadAllFiles = false
  private var isFromOrgFolderFiles: Boolean = false
  private var mTeamAccessLevel = -1
  private var mOrgAccessLevel = -1
  private var selectedTeamAccessLevel = 34
  private var mIsShowRecipientUI = true
  private var enableAttachment : Boolean = false
  private var showShareToast = 991
  private var toastItemToShow = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment onCreate----")
    // Any key missing from the arguments, or no arguments at all, leaves that field at its
    // declared default.
    val data = arguments
    if (data != null) {
      if (data.containsKey("selected_position")) {
        mSelectedFilesCount = data.getInt("selected_position")
      }
      if (data.containsKey("selected_file_list_type")) {
        mSelectedFilesListType = data.getInt("selected_file_list_type")
      }
      if (data.containsKey("docs_file_list")) {
        // Only set when the key is present. Without it this lateinit list stays unset and the
        // first read throws. The cast is unchecked, so a list of another element type fails later,
        // where an element is used.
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

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    PrintLogUtils.getInstance().printLog(1, "", "-----Check AttachFilesFragment onCreateView----")
    // attachToRoot is false because the fragment manager adds the returned root to the container
    // itself.
    mAttachFilesLayoutBinding = WdAttachFilesLayoutBinding.inflate(inflater,container,false)
    return mAttachFilesLayoutBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The !! throws NullPointerException if SharedPref has no instance yet, so this must run after
    // that instance exists.
    mUserEditionType = SharedPref.getInstance()?.getUserEditionPlanType()!!
    setHasOptionsMenu(true)
    initToolBar(view)
    initItemView()
    mAttachFilesLayoutBinding.clickListener = createOnClickListener()
    // requireView() throws when there is no view, so this check makes the calls below conditional
    // on onCreateView having returned one.
    if (this.view != null) {
      requireView().isFocusableInTouchMode = true
      // The view needs focus, even in touch mode, or the key listener never receives the back key.
      requireView().requestFocus()
      // The device back key closes this fragment
      requireView().setOnKeyListener(object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            PrintLogUtils.getInstance().printLog(3, this@AttachFilesFragment.javaClass.name, "-----Check AttachFilesFragment onViewCreated Device Back Pressed-------")
            closeCurrentFragment(true)
            // Consuming the back key stops it from reaching the activity's default back handling,
            // so only closeCurrentFragment acts on it.
            return true
          } else {
            // Other keys are not consumed, so they pass on to the usual handling.
            return false
          }
        }
      })
    }
  }
}
