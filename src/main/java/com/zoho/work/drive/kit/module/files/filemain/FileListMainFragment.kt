/*
 * Hosts child file-list fragments in a container and keeps them in step with a horizontal
 * breadcrumb bar and the host's listener. Opening a folder adds a new list to the child back stack
 * under the folder's resource id, then asks the view model to update the breadcrumbs. Breadcrumb
 * taps, the home button and onBackPressed pop that stack by id, and build a fresh list when the
 * stack is empty. The view model's LiveData drive the screen: breadcrumb changes redraw the bar
 * and are saved to preferences, a new current file id replaces the child list, and a loading flag
 * shows the loader. Selection counts and upload ability flow from the child list through this
 * class to mListener, which sets the fab.
 */
package com.zoho.work.drive.kit.module.files.filemain

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.teamdrive.sdk.model.BreadCrumbs
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.work.drive.kit.base.BaseFragment
import com.zoho.work.drive.kit.base.singleArgViewModelFactory
import com.zoho.work.drive.kit.module.files.FileBreadCrumbAdapter
import com.zoho.work.drive.kit.module.files.FileBreadCrumbAdapterListener
import com.zoho.work.drive.kit.module.files.filelist.FileListFragment
import com.zoho.work.drive.kit.module.files.filelist.FileListFragmentListener
import com.zoho.work.drive.kit.utils.Converter
import com.zoho.work.drive.kit.utils.FileExtensionUtils
import com.zoho.work.drive.kit.utils.ZohoSuiteUtil
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.FragmentFileMainListBinding
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.model.FileInfo

/*
 *
 *   FileListMainFragment will help to open FileList view
 *   FileListMainFragment is a container Fragment
 *   A Fragment will be placed in it own backstack and navigation serve
 *   FileBreadCrumbAdapter will help to navigate across diff folders
 *   FileListMainFragment act as a communication mediator between different fragment
 *   The parameters take defaults, so the fragment manager can make the fragment again (rotation or
 *   restore); the count is kept in the saved state, and a fragment made again has no listener.
 *
 */
class FileListMainFragment(
    private val mListener: FileListMainFragmentListener? = null,
    private var mMaxFileAttachmentCount: Int = -1
) :
    BaseFragment<FileListMainViewModel>(), FileListFragmentListener {

    private val TAG = FileListMainFragment::class.java.simpleName

    private lateinit var mBinding: FragmentFileMainListBinding
    /**
     * The view model is built by a factory that receives this fragment's arguments Bundle, which
     * may be null, together with a new FileListMainRepository.
     */
    private val model: FileListMainViewModel by viewModels { singleArgViewModelFactory { args: Bundle? -> FileListMainViewModel(FileListMainRepository(), args) }(arguments) }
    /**
     * Defaults to 0 and false; onActivityCreated fills these only when both keys are in the
     * arguments, and navigateToFileList passes them on to each child list it creates.
     */
    private var mWDKitActionType = 0;
    private var mWDIsForCRM = false;

    /**
     * Set only by the breadcrumb observer, just before setBredCrumbsList reads it; calling
     * setBredCrumbsList before the first non-empty breadcrumb list arrives throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var breadCrumbsList: List<String>

    /*
     *   On setting up the breadcrumb
     *   On clicking any of the breadcrumb the backstack will be cleared till the clicked element
     */
    private val mFileNavigationAdapterListener: FileBreadCrumbAdapterListener =
        object : FileBreadCrumbAdapterListener {
            // With flags 0, popBackStack removes the entries above the one named resourceId and
            // keeps that entry, so the clicked folder's list stays on screen; the view model then
            // trims the breadcrumbs to match.
            override fun onNavigationItemClick(resourceId: String) {
                childFragmentManager.popBackStack(resourceId, 0)
                val lastBreadCrumb = viewModel.onPopBackStack(resourceId)
                // If no back-stack entry was left to show, for example after lists were put in
                // with replace, the list for the last breadcrumb is rebuilt so the container is
                // not empty.
                if (childFragmentManager.backStackEntryCount == 0 && lastBreadCrumb != null)
                    addFragmentFromRight(lastBreadCrumb)
                // Moving to another folder drops any selection, so the host is told the count is 0
                // with an empty list.
                mListener?.onMultipleFileSelected(0, ArrayList())
                activity?.invalidateOptionsMenu()
            }
        }

    /*
     * Click event listener shared across views
     */
    private val onClickViewListener = View.OnClickListener { }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // viewModel is assigned before super.onCreate, so it is already set when the base class's
        // onCreate runs.
        viewModel = model
        super.onCreate(savedInstanceState)
        // Restores the limit after recreation; for example, a fragment created with 5 is rebuilt
        // with the default -1 and then reads 5 back here, and if the key is missing the current
        // value is kept.
        savedInstanceState?.let { mMaxFileAttachmentCount = it.getInt("wd_max_file_attachment_count", mMaxFileAttachmentCount) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("wd_max_file_attachment_count", mMaxFileAttachmentCount)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the returned view itself, so the view is inflated without
        // attaching it to container.
        mBinding = FragmentFileMainListBinding.inflate(inflater, container, false)
        // The shared listener has an empty body, so clicks bound to it in the layout do nothing.
        mBinding.clickListener = onClickViewListener
        return mBinding.root
    }

    /**
     * Updating Menu options
     *
     */
    override fun onMenuChanged() {
        // Called by the child list through FileListFragmentListener; the host rebuilds its options
        // menu.
        activity?.invalidateOptionsMenu()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /*
         * Without a bread crumb list in the arguments, initFileListFragment() is called
         * initFileListFragment() will showing list of files in the  fragment
         * */
        if (arguments != null && !requireArguments().containsKey("bread_crumbs_list")) {
            initFileListFragment(arguments)
        }
        /*If the last parent id of the first bread crumb is privatespace and the file is not a folder, initFileListFragment is called*/
        else if (requireArguments().containsKey("bread_crumbs_list")) {
            // The else-if only runs when the key is present; it reads the last entry of the first
            // breadcrumb's parentId list. A first list is added only for a "privatespace" parent
            // whose files_object is not a folder; otherwise nothing is added here.
            val breadCrumbsList =
                requireArguments().getSerializable("bread_crumbs_list") as MutableList<BreadCrumbs>
            val parentList = breadCrumbsList[0].parentId
            val parentId = parentList[parentList.size - 1]
            if (parentId.resType == "privatespace") {
                val files = requireArguments().getSerializable("files_object") as Files
                if (!files.isFolder) {
                    initFileListFragment(arguments)
                }
            }
        }

        /*
         * Reads the action type and the attachment option when both are passed
         */
        if (arguments != null && requireArguments().containsKey("zoho_files_type") && requireArguments().containsKey(
                "enable_attachment")){
            // Both values are read only as a pair, so one key without the other leaves both at
            // their defaults.
            mWDKitActionType = requireArguments().getInt("zoho_files_type")
            mWDIsForCRM = requireArguments().getBoolean("enable_attachment")
        }
        // setAdapter must run before setUpObserver, because the breadcrumb observer casts the
        // RecyclerView's adapter to FileBreadCrumbAdapter.
        setAdapter()
        setUpObserver()
    }

    private fun setAdapter() {
        mBinding.fragmentFileMainFolderNavigationRv.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false
        )
        mBinding.fragmentFileMainFolderNavigationRv.adapter =
            FileBreadCrumbAdapter(mFileNavigationAdapterListener)

        /*
         * On clicking home btn in the breadcrumb
         */
        mBinding.fragmentFileMainFolderNavigationHome.setOnClickListener {
            // The view model returns the id of the home entry. With a back stack, popping
            // inclusively to that id removes it and every list above it; with no back stack, the
            // first list is built again from the arguments.
            val homeId = viewModel.onHomeClick()
            if (childFragmentManager.backStackEntryCount > 0){
                childFragmentManager.popBackStack(
                    homeId, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
            else{
                initFileListFragment(arguments)
            }
            // For file type 46 the fab is turned off after going home, and any selection is
            // cleared in the host.
            if (viewModel.mFileType == 46){
                mListener?.enableFab(false)
            }
            mListener?.onMultipleFileSelected(0, ArrayList())
            activity?.invalidateOptionsMenu()
        }
    }

    private fun setUpObserver() {

        // For a non-empty list, the breadcrumbs are saved to preferences and the bar slides in
        // when hidden: a translation from 100 px right to 0 over 250 ms, with fillAfter keeping
        // the end position. An empty list still goes to the adapter and hides the bar.
        viewModel.mBreadCrumbLiveData.observe(viewLifecycleOwner, { breadCrumbList ->
            if (breadCrumbList != null) {
                if (breadCrumbList.isNotEmpty()) {
                    breadCrumbsList = breadCrumbList
                    setBredCrumbsList()
                    if (mBinding.fragmentFileMainFolderNavigationLayout.visibility != View.VISIBLE) {
                        val animate = TranslateAnimation(100F, 0F, 0F, 0F).also {
                            it.duration = 250L
                            it.fillAfter = true
                        }
                        mBinding.fragmentFileMainFolderNavigationLayout.startAnimation(animate)
                        mBinding.fragmentFileMainFolderNavigationLayout.visibility = View.VISIBLE
                    }
                    (mBinding.fragmentFileMainFolderNavigationRv.adapter as FileBreadCrumbAdapter).submitList(
                        breadCrumbList
                    )
                } else {
                    (mBinding.fragmentFileMainFolderNavigationRv.adapter as FileBreadCrumbAdapter).submitList(
                        breadCrumbList
                    )
                    mBinding.fragmentFileMainFolderNavigationLayout.visibility = View.GONE
                }
                if (breadCrumbList.size > 0) {
                    // Scrolls so the deepest folder is visible; with 3 crumbs this scrolls to
                    // position 2.
                    mBinding.fragmentFileMainFolderNavigationRv.smoothScrollToPosition(breadCrumbList.size - 1)
                }
                Log.e(TAG, "setUpObserver: ${breadCrumbList.size}")
            }
        })

        // Every new current file id replaces the shown list through navigateToFileList, and no
        // back-stack entry is added.
        viewModel.mCurrentFileId.observe(viewLifecycleOwner, { currentFileId ->
            navigateToFileList(currentFileId)
        })

        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            val progressBar = requireView().findViewById<RelativeLayout>(R.id.fragment_file_main_list_loader_layout)!!
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        })

    }

    /*
     * Fragment replaced with stay animation
     */
    private fun navigateToFileList(currentFileId: String) {
        // Writes into this fragment's own arguments Bundle, so fileId, fileType, the action type
        // and the attachment flag stay there for later calls such as
        // initFileListFragment(arguments).
        val arguments = requireArguments()
        arguments.putString("fileId", currentFileId)
        arguments.putInt("fileType", viewModel.mFileType)
        arguments.putInt("zoho_files_type",mWDKitActionType)
        arguments.putBoolean("enable_attachment",mWDIsForCRM)

        val fileListFragment: FileListFragment =
            FileListFragment(this@FileListMainFragment, mMaxFileAttachmentCount).also {
                it.arguments = arguments
            }

        // replace without addToBackStack leaves the back stack as it is; the new list stays in
        // place while the old one slides out to the right.
        childFragmentManager.beginTransaction().also {
            it.setCustomAnimations(
                R.anim.wd_stay,
                R.anim.wd_slide_out_right
            )
        }
            .replace(
                R.id.fragment_file_list_container,
                fileListFragment,
                resources.getString(R.string.tag_file_list_fragment)
            )
            .commit()
    }

    /**
     * Builds a list for a folder id when the back stack is empty. It uses a new Bundle holding
     * only fileId and fileType, so no filter query, action type or attachment flag is passed, and
     * the list slides in from the left.
     */
    private fun addFragmentFromRight(currentFileId: String) {
        val arguments = Bundle()
        arguments.putString("fileId", currentFileId)
        arguments.putInt("fileType", viewModel.mFileType)

        val fileListFragment: FileListFragment =
            FileListFragment(this@FileListMainFragment, mMaxFileAttachmentCount).also {
                it.arguments = arguments
            }

        childFragmentManager.beginTransaction().also {
            it.setCustomAnimations(
                R.anim.wd_slide_in_left,
                R.anim.wd_slide_out_right
            )
        }
            .replace(
                R.id.fragment_file_list_container,
                fileListFragment,
                resources.getString(R.string.tag_file_list_fragment)
            )
            .commit()
    }

    /*
     * First fragment will be added to the backstack
     */
    private fun initFileListFragment(arguments: Bundle?) {

        // Called on first show, on home with an empty back stack, and on back when the view model
        // returns no id; the filter query and file type are written into the given Bundle, which
        // is left alone if it is null.
        val query: Query = getQuery()

        val fileListFragment: FileListFragment =
            FileListFragment(this@FileListMainFragment, mMaxFileAttachmentCount).also {
                arguments?.putInt("fileType", viewModel.mFileType)
                arguments?.putParcelable("bundle_query", query)
                it.arguments = arguments
            }

        childFragmentManager.beginTransaction().also {
            // The four animations are enter, exit, pop-enter and pop-exit, so popping this entry
            // later slides the lists back the other way.
            it.setCustomAnimations(
                R.anim.wd_stay,
                R.anim.wd_slide_out_left,
                R.anim.wd_slide_in_left,
                R.anim.wd_slide_out_right
            )
            it.addToBackStack("null")
        }
            .add(
                R.id.fragment_file_list_container,
                fileListFragment,
                resources.getString(R.string.tag_file_list_fragment)
            )
            .commit()
    }

    /**
     * Opening a folder adds a list on top instead of replacing it, and names the back-stack entry
     * with the file's resourceId. That name is what breadcrumb clicks and onBackPressed pass to
     * popBackStack.
     */
    override fun onItemClick(file: FileInfo) {
        val bundle = Bundle()

        /*
         * getQuery() method will return the query for filtering
         */
        val query: Query = getQuery()
        bundle.putParcelable("file", file)
        bundle.putInt("fileType", viewModel.mFileType)
        bundle.putParcelable("bundle_query", query)

        val fileListFragment: FileListFragment =
            FileListFragment(this@FileListMainFragment, mMaxFileAttachmentCount).also {
                it.arguments = bundle
            }

        childFragmentManager.beginTransaction().also {
            it.setCustomAnimations(
                R.anim.wd_slide_in_right,
                R.anim.wd_slide_out_left,
                R.anim.wd_slide_in_left,
                R.anim.wd_slide_out_right
            )
            // The entry name must match the id the view model later gives back for this folder, or
            // popping by that id will not find it.
            it.addToBackStack(file.resourceId)
        }
            .add(
                R.id.fragment_file_list_container,
                fileListFragment,
                resources.getString(R.string.tag_file_list_fragment)
            )
            .commit()

        /*
         * Bread crumb will be updated in 100 millisecond delay
         */
        Handler().postDelayed({
            // The breadcrumb update runs 100 ms after the commit is queued; commit() itself is
            // asynchronous.
            viewModel.updateBreadCrumb(file)
        }, 100L)
    }

    /*
     * The Query will return the filter type passed in the configuration
     */
    private fun getQuery(): Query {
        // Each handled fileType puts one entry in each list; for example, 11102 gives filterType
        // ["type"] and filterValue ["folder,spreadsheets"]. Any other value returns a Query with
        // no filter set.
        val query = Query()
        val fileTypeList = mutableListOf<String>()
        val fileValueList = mutableListOf<String>()
        when (ZWorkDriveKitInitializer.fileType) {
            11101 -> {
                fileTypeList.add("type")
                fileValueList.add("folder,documents")
                query.filterType = fileTypeList
                query.filterValue = fileValueList
            }
            11102 -> {
                fileTypeList.add("type")
                fileValueList.add("folder,spreadsheets")
                query.filterType = fileTypeList
                query.filterValue = fileValueList
            }
            11103 -> {
                fileTypeList.add("type")
                fileValueList.add("folder,presentations")
                query.filterType = fileTypeList
                query.filterValue = fileValueList
            }
        }
        return query
    }

    /*
     * Opens the file in the matching Zoho app, or its Play Store page when the app is missing
     */
    override fun onPreviewFileClick(file: FileInfo) {
        val files = Converter.convertFilesObject(file)
        // Maps the file's type and extension to a code; each of the three handled codes has its
        // own installed-app check, launch intent and store fallback, and any other code does
        // nothing.
        val resId: Int = FileExtensionUtils.getFileExtensionType(files!!.type, files.extn)
        when (resId) {
            3001 -> {
                if (ZohoSuiteUtil.checkZohoSheet(context)) {
                    // Resource id, document type, parent folder id and the saved user id go into
                    // one nested bundle; setPackage restricts the intent to that single app.
                    val bundle = Bundle()
                    val intent = Intent("com.zoho.sheet.android.OPEN_DOCUMENT")
                    bundle.putString("RESOURCE_ID", files.resourceId)
                    bundle.putString("DOCUMENT_TYPE", files.type)
                    bundle.putString("FOLDER_ID", files.parentId)
                    bundle.putString(
                        "Z_USERID",
                        SharedPref.getInstance()?.zuid
                    )
                    intent.putExtra("SPREADSHEET_PROPERTIES_BUNDLE", bundle)
                    intent.putExtra("SERVICE_TYPE", "ZOHO_ANDROID")
                    intent.putExtra(
                        "KEY_CALLING_PACAKGE", requireActivity().packageName
                    )
                    intent.setPackage("com.zoho.sheet.android")
                    startActivity(intent)
                } else {
                    ZohoSuiteUtil.openZohoSheetPlayStore(context)
                }
            }
            3002 -> {
                if (ZohoSuiteUtil.checkZohoWriter(context)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The resource id goes into the URI's rid query parameter; for example, id abc
                    // gives a URI ending in "?rid=abc".
                    intent.data = Uri.parse("zohowriter://open?rid=" + files.resourceId)
                    startActivity(intent)
                } else {
                    ZohoSuiteUtil.openZohoWriterPlayStore(context)
                }
            }
            3003 -> {
                if (ZohoSuiteUtil.checkZohoShow(context)) {
                    // This app is reached through a custom intent action, and the resource id is
                    // passed as a plain extra.
                    val intent = Intent("com.zoho.show.app")
                    intent.putExtra("resourceId", files.resourceId)
                    startActivity(intent)
                } else {
                    ZohoSuiteUtil.openZohoShowPlayStore(context)
                }
            }
        }
    }

    override fun onFileItemClick(file: FileInfo) {
        // Tapping a single file is passed straight to the host.
        mListener?.onFileItem(file)
    }

    /**
     * Listener which invoke class which implement FileListMainFragmentListener
     */

    override fun onMultipleFileSelected(selectedCount: Int, selectedFiles: List<FileInfo>) {
        // A non-zero count turns the fab off at once; the count and files are always forwarded to
        // the host afterwards, whichever branch ran.
        if (selectedCount == 0) {
            // Once the selection is cleared, the fab follows the current list's canShowUpload()
            // after 200 ms, unless by then this fragment is detached or holds no child list.
            Handler().postDelayed({
                if (isAdded) {
                    val canShow = getCurrentFileListFragment()?.canShowUpload()
                    if (canShow != null) mListener?.enableFab(canShow)
                }
            }, 200)
        } else {
            mListener?.enableFab(false)
        }
        mListener?.onMultipleFileSelected(selectedCount, selectedFiles)
    }

    /**
     * Delegates to the view model, which tracks the folder that is open now.
     */
    val currentFolderid: String
        get() = viewModel.getCurrentFolderId()

    /**
     * Returns true only when the child list allows going back and the breadcrumb list is null or
     * empty. After stepping up a folder it returns false, and it also returns false when the child
     * list refuses.
     */
    fun onBackPressed(): Boolean {
        val canBackPress = getCurrentFileListFragment()!!.canBackPress()
        if (canBackPress) {
            val list = viewModel.mBreadCrumbLiveData.value

            if (list == null || list.isEmpty()) return true
            // The view model supplies the id of the current folder's entry; popping inclusively
            // removes that entry and everything above it, which shows the parent list.
            val pressId = viewModel.onGetLastId()

            if (childFragmentManager.backStackEntryCount > 0 ) {
                childFragmentManager.popBackStack(pressId, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                viewModel.onBackPressed(pressId)
                // popBackStack is asynchronous, so the fab and menu refresh are posted to run
                // after the pop, when the tagged lookup finds the list now on top.
                Handler().post {
                    mListener?.enableFab(
                        getCurrentFileListFragment()?.canShowUpload()!!
                    )
                    activity?.invalidateOptionsMenu()
                }

            }
            else {
                // With an empty back stack, the view model returns the folder to show; a non-empty
                // id rebuilds that folder sliding in from the left, and an empty id rebuilds the
                // first list.
                val currentFileId = viewModel.onBackPressed(pressId)
                val isHaveBackStack = currentFileId.isNotEmpty()
                if (isHaveBackStack)
                    addFragmentFromRight(currentFileId)
                else
                    initFileListFragment(arguments)
                Handler().post {
                    mListener?.enableFab(
                        getCurrentFileListFragment()?.canShowUpload()!!
                    )
                    activity?.invalidateOptionsMenu()
                }
            }

        }

        return false
    }

    private fun getCurrentFileListFragment(): FileListFragment? {
        // Every child list is added or replaced under this same tag, which is how the selection,
        // back and upload calls reach the list.
        return childFragmentManager.findFragmentByTag(
            resources.getString(
                R.string.tag_file_list_fragment
            )
        ) as FileListFragment?
    }

    fun onFileUploadAdded() {
        // Forwarded to the list now found by the tag; nothing happens when there is no child list.
        getCurrentFileListFragment()?.onFileUploadAdded()
    }

    fun onNewFolderCreated() {
        // Forwarded to the list now found by the tag; nothing happens when there is no child list.
        getCurrentFileListFragment()?.onNewFolderCreated()
    }

    override fun enableOrDisableFab(canEnable: Boolean) {
        // Lets the child list turn the host's fab on or off directly.
        mListener?.enableFab(canEnable)
    }

    fun onTeamSwitchStarted() {
        getCurrentFileListFragment()?.onTeamSwitchStarted()
        // postValue can be called off the main thread; the loader observer shows the loader once
        // the value is delivered.
        viewModel.isLoading.postValue(true)
    }

    fun setBredCrumbsList(){
        // Adds ";" after every crumb, including the last; for example, ["a","b"] is saved as
        // "a;b;".
        val sb = StringBuilder()
        for (i in breadCrumbsList){
            sb.append(i)
            sb.append(";")
        }
        SharedPref.getInstance()?.saveLastAccessedSubFolders(sb.toString())
    }

}
