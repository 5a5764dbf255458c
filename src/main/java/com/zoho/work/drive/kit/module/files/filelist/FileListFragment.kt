/*
 * Shows a paged list of FileInfo items in a RecyclerView and passes the user's taps and selections
 * to an optional FileListFragmentListener. onCreate creates the FileListViewModel and builds the
 * FileListAdapter. onCreateView inflates the binding and starts the observers, which send the
 * model's paging data to the adapter. onViewCreated then attaches the adapter, the layout manager,
 * the scroll listener and the pull-to-refresh subscriptions. The adapter's load states control the
 * loader overlay, the empty view and when the refresh animations stop. isFabButtonVisible is
 * shared by the scroll listener and the current-object observer, so the listener is only told when
 * the fab state changes.
 */
package com.zoho.work.drive.kit.module.files.filelist

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.work.drive.kit.AppSnippet
import com.zoho.work.drive.kit.PermissionHandler
import com.zoho.work.drive.kit.SharedPref
import com.zoho.work.drive.kit.base.BaseFragment
import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshes
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.module.files.FileBreadCrumbAdapterListener
import com.zoho.work.drive.kit.module.files.FileListAdapter
import com.zoho.work.drive.kit.module.files.FilesListAdapterListener
import com.zoho.work.drive.kit.module.files.PostsLoadStateAdapter
import com.zoho.work.drive.kit.utils.NetworkUtil
import com.zoho.work.drive.kit.utils.PrintLogUtils
import com.zoho.work.drive.testlibrary.R
import com.zoho.work.drive.testlibrary.databinding.FragmentFileListBinding
import com.zoho.workdrive.webservice.data.model.FileInfo
import io.reactivex.functions.Consumer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * FileListFragment
 * <p>
 * This fragment will be used, which paginate the file list APIs and show the list of files
 *
 * @param[mFileListFragmentListener]- Interface of response, which can implement in parent/activity
 * @param[mMaxFileAttachmentCount] - Maximum number of files that can be selected for attachment
 *
 * The parameters take defaults, so the fragment manager can make the fragment again (rotation or
 * restore); the count is kept in the saved state, and a fragment made again has no listener.
 */
class FileListFragment constructor(val mFileListFragmentListener: FileListFragmentListener? = null,private var mMaxFileAttachmentCount: Int = -1):BaseFragment<FileListViewModel>() {
    /**
     * Each of these getters looks the view up again on every read. requireView() throws if it is
     * read before onCreateView returns or after the view is destroyed, and the !! throws if the id
     * is missing from the inflated layout.
     */
    private val fragment_file_list_swipe_refresh get() = requireView().findViewById<com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout>(R.id.fragment_file_list_swipe_refresh)!!
    private val fragment_no_file_swipe_refresh get() = requireView().findViewById<com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshLayout>(R.id.fragment_no_file_swipe_refresh)!!
    private val fragment_file_list_loader_layout get() = requireView().findViewById<android.view.ViewGroup>(R.id.fragment_file_list_loader_layout)!!
    private val item_custom_loader_animation_view get() = requireView().findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.item_custom_loader_animation_view)!!

    /**
     * Assigned in onCreate. setUpObserver reads it from onCreateView, which the fragment lifecycle
     * always runs after onCreate.
     */
    private lateinit var adapter: FileListAdapter
    /**
     * Assigned in onCreateView. Public methods that scroll the list read it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentFileListBinding: FragmentFileListBinding
    /**
     * Holds the last value sent through enableOrDisableFab, so that scrolling only calls the
     * listener when the value flips.
     */
    private var isFabButtonVisible = true

    /**
     * The viewModels delegate calls this factory only when the fragment's ViewModel store has no
     * model yet, so a recreated fragment reuses the existing model instead of building a new
     * repository. The unchecked cast returns a FileListViewModel whatever class is requested.
     */
    private val model:FileListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel>create(modelClass: Class<T>):T {
                val mSharedFileRepository = FileListRepository()
                @Suppress("UNCHECKED_CAST")
                return FileListViewModel(mSharedFileRepository,arguments) as T
            }
        }
    }

    /**
     * Both pull-to-refresh layouts share this consumer. The load-state collector stops their
     * animations once the mediator refresh returns to NotLoading.
     */
    private val swipeListener =
        Consumer<LottiePullToRefreshes> {
            viewModel?.onRefresh()
        }

    /**
     * OnCreate()
     * <p>
     *     This method will read the file type from the shared preferences and initialize the adapter
     * @param[savedInstanceState] - Bundle object
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(false)
        // Reading the lazy model here runs the factory, so the ViewModel is created at this point
        // with the current arguments Bundle.
        viewModel = model
        super.onCreate(savedInstanceState)
        // After a restore, the count comes back from the saved state under the same key that
        // onSaveInstanceState writes. This must run before the adapter is built so the adapter
        // receives the restored count.
        savedInstanceState?.let { mMaxFileAttachmentCount = it.getInt("wd_max_file_attachment_count", mMaxFileAttachmentCount) }
        // Read once, so a later change to the preference does not reach this adapter. The !!
        // throws if the SharedPref instance or its fileType is null.
        val fileType = SharedPref.getInstance()?.fileType!!
        // Being offline only shows a toast. The adapter is still built and loading still goes
        // ahead.
        if (!NetworkUtil.isOnline(context)) {
            Toast.makeText(context, R.string.wd_check_internet_connection, Toast.LENGTH_LONG).show()
        }
        adapter = FileListAdapter(mFileListAdapterListener, fileType, mMaxFileAttachmentCount)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("wd_max_file_attachment_count", mMaxFileAttachmentCount)
    }

    /**
     * onCreateView()
     * <p>
     *     This method will be called to inflate the view and initialize the data binding. Also it calls setUpObserver() to observe the data.
     *
     * @param[inflater] - Layout inflater
     * @param[container] - Container
     * @param[savedInstanceState] - Bundle object
     */
    @ExperimentalPagingApi
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:Bundle?):View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        mFragmentFileListBinding = FragmentFileListBinding.inflate(inflater,container,false)
        setUpObserver()
        return mFragmentFileListBinding.root
    }

    /**
     * onViewCreated()
     * <p>
     *     This method will set up the rv adapter and the pull to refresh listeners
     *
     * @param[view] - View
     * @param[savedInstanceState] - Bundle object
     */
    override fun onViewCreated(view:View,savedInstanceState:Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        setAdapter()
        fragment_file_list_swipe_refresh.refreshes().subscribe(swipeListener)
        fragment_no_file_swipe_refresh.refreshes().subscribe(swipeListener)
    }

    private fun setAdapter(){
        if (viewModel?.getCurrentViewType() == "grid") {
            setViewMode(4001)
        } else {
            setViewMode(4001)
        }
        // With no item animator, items swapped in by new paging data are not animated.
        mFragmentFileListBinding.fragmentFileListRv.setItemAnimator(null)
        // withLoadStateFooter puts the adapter and a PostsLoadStateAdapter footer into one
        // concatenated adapter, so the footer sits after the last file row.
        mFragmentFileListBinding.fragmentFileListRv.setAdapter(
            adapter!!.withLoadStateFooter(
                PostsLoadStateAdapter(adapter!!)
            )
        )
        // Only runs while canShowUpload is true. A negative dy (scrolling up) shows the fab, and a
        // positive dy hides it. For example, dy = -12 gives "-12", which starts with "-", so a
        // hidden fab is shown. A dy of 0 never changes the state.
        mFragmentFileListBinding.fragmentFileListRv.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView:RecyclerView,dx:Int,dy:Int){
                super.onScrolled(recyclerView,dx,dy)
                if (viewModel?.canShowUpload() as Boolean) {
                    if (dy.toString().startsWith("-") && !isFabButtonVisible) {
                        isFabButtonVisible = true
                        mFileListFragmentListener?.enableOrDisableFab(true)
                    } else if (!dy.toString().startsWith("-") && isFabButtonVisible && dy != 0) {
                        isFabButtonVisible = false
                        mFileListFragmentListener?.enableOrDisableFab(false)
                    }
                }
            }
        })

    }

    private val mFileListAdapterListener = object :FilesListAdapterListener {
        // The options menu is invalidated on every tap. Items whose isUploadFile is true or null
        // are ignored. For the rest, folders go to onItemClick, and files need
        // WRITE_EXTERNAL_STORAGE before onPreviewFileClick is called from the grant callback. An
        // item whose isFolder is null does nothing.
        override fun onItemClick(file:FileInfo,isChecked:Boolean) {
            activity?.invalidateOptionsMenu()
            if (file.fileAttributes?.isUploadFile == false) {
                if (file.fileAttributes?.isFolder != null) {
                    if (file.fileAttributes?.isFolder!!) {
                        mFileListFragmentListener?.onItemClick(file)
                    } else {
                        // The permission request is only made while the fragment is visible,
                        // because it needs requireActivity().
                        if (isVisible) {
                            AppSnippet.requestPermission(
                                requireActivity(),
                                3,
                                getString(R.string.wd_storage_deny_permission_msg),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                object :PermissionHandler.PermissionGrantListener {
                                    override fun onGrantPermission() {
                                        mFileListFragmentListener?.onPreviewFileClick(file)
                                    }
                                },
                                mPermissionHandler
                            )
                        }
                    }
                }
            }
        }

        override fun onMultiSelectItemClick(file:FileInfo){

        }

        // Both preferences are read again on every tap. When fileType is 11104 the tap does
        // nothing. Otherwise preview mode opens a preview, and any other mode hands the file back
        // and finishes the host activity. The !! throws if SharedPref or getIsPreview is null.
        override fun onFileItemClick(file: FileInfo) {
            val fileType = SharedPref.getInstance()?.fileType
            val isPreview = SharedPref.getInstance()?.getIsPreview()!!
            if (fileType != 11104) {
                if (isPreview) {
                    mFileListFragmentListener?.onPreviewFileClick(file)
                } else {
                    mFileListFragmentListener?.onFileItemClick(file)
                    activity?.finish()
                }
            }
        }

        override fun onSubFolderClick(file:FileInfo) {

        }

        // Passes the selection count and list to the listener unchanged.
        override fun onMultipleFileSelected(selectedFileCount: Int,selectedFiles: List<FileInfo>) {
            mFileListFragmentListener?.onMultipleFileSelected(selectedFileCount,selectedFiles)
        }

        override fun getOAuthToken(callBack: (String) -> Unit) {
        }

        override fun onMoreButtonClick(file: FileInfo) {
            onFileOptionsClicked(file)
        }
    }



    fun getTeamListAPI() {

    }

    private val mFileNavigationAdapterListener = object :FileBreadCrumbAdapterListener {
        // Switches the list to the tapped breadcrumb by passing its resourceId to the model.
        override fun onNavigationItemClick(resourceId:String) {
            viewModel?.updateList(resourceId)
        }
    }

    /**
     * When mFileType is 47, the adapter is always given mode 4001 with a LinearLayoutManager.
     * Otherwise the adapter gets the requested mode: 4001 uses a linear layout, and any other
     * value uses a two-column grid. The grid path also passes whether mFileType is 46 to
     * setIsSharedWithMe.
     */
    private fun setViewMode(viewMode:Int) {
        if (viewModel?.mFileType != 47) {
            adapter.setViewMode(viewMode)
            when (viewMode) {
                4001 -> {
                    mFragmentFileListBinding.fragmentFileListRv.layoutManager =
                        LinearLayoutManager(context)
                }
                else -> {
                    adapter.setIsSharedWithMe(viewModel?.mFileType == 46)
                    val gridLayoutManager = GridLayoutManager(context,2)
                    mFragmentFileListBinding.fragmentFileListRv.layoutManager = gridLayoutManager
                    // Separator rows take the full width of the grid
                    gridLayoutManager.spanSizeLookup =
                        object :GridLayoutManager.SpanSizeLookup() {
                            // Positions at or beyond the file adapter's itemCount belong to the
                            // load-state footer, so they take both columns, just like separator
                            // rows. For example, with itemCount 10, position 10 (the footer) gets
                            // span 2.
                            override fun getSpanSize(position: Int): Int {
                                return if (position < adapter.itemCount && adapter.getItemViewType(
                                        position
                                    ) != R.layout.separator_view_item
                                ) {
                                    1
                                } else {
                                    2
                                }
                            }
                        }
                }
            }
        } else {
            adapter.setViewMode(4001)
            mFragmentFileListBinding.fragmentFileListRv.layoutManager = LinearLayoutManager(
                context
            )
        }
    }

    @ExperimentalPagingApi
    private fun setUpObserver() {
        (viewModel as FileListViewModel).mCurrentObject.observe(viewLifecycleOwner, Observer {
            when (it) {
                is FileInfo -> {
                    val canUploadFiles = it.fileAttributes?.capabilities?.canUploadFiles
                    if (canUploadFiles != null) {
                        if (canUploadFiles)
                            mFileListFragmentListener?.enableOrDisableFab(true)
                        else {
                            isFabButtonVisible = false
                            mFileListFragmentListener?.enableOrDisableFab(false)
                        }

                    }

                }
            }
        })

        // submitData suspends while a paging generation is active. collectLatest cancels that call
        // when new PagingData arrives, so the adapter switches to the new generation.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            (viewModel as FileListViewModel).files.collectLatest { pagingData ->
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-----Check FileListFragment setUpObserve-------")
                getTeamListAPI()
                adapter.submitData(pagingData)
            }
        }

        (viewModel as FileListViewModel).mCurrentVieMode.observe(
            viewLifecycleOwner,
            Observer {
                if (it == "grid") {
                    setViewMode(4001)
                } else {
                    setViewMode(4001)
                }
                mFileListFragmentListener?.onMenuChanged()
            }
        )

        // The delay before the empty-view check. It becomes 500 ms once a mediator refresh is seen
        // loading. For example, Loading sets 500, and the following NotLoading posts its check 500
        // ms later and resets the value to 0. A NotLoading with no Loading before it posts the
        // check with no delay.
        var noFileDelay = 0
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Load states are ignored while the fragment is not visible.
            adapter.loadStateFlow.collectLatest { loadStates->
                if (isVisible) {
                    if (!fragment_file_list_swipe_refresh.isRefreshing || !fragment_no_file_swipe_refresh.isRefreshing) {
                        // The host can supply its own loader view through ZWorkDriveKit. A view
                        // can have only one parent, so it is removed from any previous parent
                        // before being added to the loader layout. If it were not removed, addView
                        // would throw.
                        val customLoaderView = ZWorkDriveKit.getZWKOAuthHelper()?.customLoaderView
                        if (customLoaderView != null) {
                            val layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1)
                            (customLoaderView.parent as? ViewGroup)?.removeView(customLoaderView)
                            fragment_file_list_loader_layout.addView(customLoaderView, layoutParams)
                            item_custom_loader_animation_view.visibility = View.GONE
                            customLoaderView.visibility = View.VISIBLE
                            // When a theme colour is set, the custom loader must be a ProgressBar
                            // or the cast throws. The colour string must also be one that
                            // Color.parseColor accepts, or it throws.
                            val loaderColor = ZWorkDriveKit.getZWKOAuthHelper()?.themeColor
                            if (loaderColor != null) {
                                val view = customLoaderView as ProgressBar
                                view.indeterminateDrawable?.setTint(Color.parseColor(loaderColor))
                            }
                            // The overlay only shows while the mediator refresh is loading and the
                            // list is either empty or being filtered. Once rows exist, a plain
                            // refresh keeps the list on screen.
                            fragment_file_list_loader_layout?.isVisible =
                                loadStates.mediator?.refresh is LoadState.Loading && (adapter.itemCount == 0 || viewModel!!.isFiltering())
                        } else {
                            fragment_file_list_loader_layout?.isVisible = loadStates.mediator?.refresh is LoadState.Loading && (adapter.itemCount == 0 || viewModel!!.isFiltering())
                        }
                        if (noFileDelay == 0 && loadStates.mediator?.refresh is LoadState.Loading)
                            noFileDelay = 500
                    }

                    // A finished refresh stops the animation on whichever of the two
                    // pull-to-refresh layouts is still spinning.
                    if (loadStates.mediator?.refresh is LoadState.NotLoading) {
                        // Handler() binds to the looper of the current thread, which is the main
                        // thread because lifecycleScope runs there.
                        Handler().postDelayed({
                            // The empty view appears only when refresh has finished and the
                            // adapter holds no items. The list may be gone by then (another list
                            // picked), so its view is looked up without requiring it.
                            view?.findViewById<View>(R.id.fragment_no_file_swipe_refresh)?.isVisible =
                                loadStates.mediator?.refresh is LoadState.NotLoading && adapter.itemCount == 0
                            noFileDelay = 0
                        }, noFileDelay.toLong())
                        if (fragment_file_list_swipe_refresh.isRefreshing)
                            fragment_file_list_swipe_refresh?.stopRefreshing()
                        if (fragment_no_file_swipe_refresh.isRefreshing)
                            fragment_no_file_swipe_refresh?.stopRefreshing()
                    }
                }
            }
        }


        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only changes in the mediator refresh state get through. The cast to
            // LinearLayoutManager also holds for the grid, since GridLayoutManager extends it.
            adapter.loadStateFlow.map { it.mediator?.refresh }.distinctUntilChanged()
                .collectLatest { loadState ->
                    when (loadState) {
                        is LoadState.NotLoading -> {
                            (mFragmentFileListBinding.fragmentFileListRv.layoutManager as LinearLayoutManager).apply {
                            }

                        }
                        else -> {}
                    }
                }
        }

    }

    fun onFileOptionsClicked(file:FileInfo) {

    }

    fun onTeamSwitchStarted(){
        
    }

    fun onActionClearSelected() {
        adapter.sendMultipleFileSelectedCallback()
    }

    /**
     * Returns true when nothing is selected, so the host can go back. Otherwise it fires the
     * adapter's selection callback and returns false, so the back press is used up by the
     * selection.
     */
    fun canBackPress(): Boolean {
        if (adapter.getSelectedFiles().isEmpty()) {
            return true
        } else {
            adapter.sendMultipleFileSelectedCallback()
        }
        return false
    }

    fun onFileUploadAdded() {
        // The scroll to the top runs 1000 ms later on the calling thread's looper. It needs the
        // binding to still be set when it runs.
        Handler().postDelayed({
           mFragmentFileListBinding.fragmentFileListRv.smoothScrollToPosition(0)
        }, 1000)
    }

    fun switchViewType(viewType: String) {
        viewModel?.switchViewType(viewType)
    }

    fun getSelectedFiles(): List<FileInfo> {
        return adapter.getSelectedFiles()
    }

    fun canShowUpload(): Boolean {
       // The !! throws NullPointerException if no model is set.
       return  viewModel?.canShowUpload()!!
    }

    fun getCurrentViewType(): String? {
       return  viewModel?.getCurrentViewType()
    }

    override fun onDestroy() {
        // Called before super.onDestroy, so the model still exists when the filter check runs.
        viewModel?.shouldClearFilter()
        super.onDestroy()
    }

    fun onNewFolderCreated() {
        // Same scroll to the top as after an upload, but after 500 ms.
        Handler().postDelayed({
            mFragmentFileListBinding.fragmentFileListRv.smoothScrollToPosition(0)
        }, 500)
    }

}
