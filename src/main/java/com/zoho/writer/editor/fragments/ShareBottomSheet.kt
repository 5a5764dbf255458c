/*
 * Shows a bottom sheet of actions for the open document: a grid of share options (add people or
 * share, get link, download, print) and a grid of external send targets. After attach it finds a
 * DataBus on the host, gets the activity-scoped EditorViewModel and injects its fields from it. It
 * then makes sure the document is loaded and asks isWorkDriveDocument whether the get-link tile is
 * folded into the share tile, and only then fills the grids. A tap goes through onItemClick, which
 * checks restrictions and connectivity and refreshes content with loadLatestContent before it
 * starts the matching flow. Those flows hand view model results to success and failure handler
 * classes and close the sheet with dismissAllowingStateLoss.
 */
package com.zoho.writer.editor.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.print.PrintManager
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.greysonparrelli.permiso.Permiso
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.FetchDeviceRegionManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.SnackBarManager
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.adapter.ChooserSendAdapter
import com.zoho.writer.zeditor.adapter.ChooserShareAdapter
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotConnected
import com.zoho.writer.editor.impl.EditorNetworkApiImpl
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.zeditor.model.SendComponent
import com.zoho.writer.zeditor.model.ShareComponent
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.DisplayUtils
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.NetworkProgressListener
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.PrivateNetworkAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import java.util.ArrayList
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import javax.inject.Named
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves as the click listener for both grids; onItemClick tells them apart by the type of the
 * grid's adapter.
 */
class ShareBottomSheet : BottomSheetDialogFragment(), AdapterView.OnItemClickListener {

    /**
     * Set in setupDialog, so invalidateView, makeLayoutVisible and hideBottomSheet can only run
     * after the dialog has been set up.
     */
    lateinit var mInflatedView: View
    /**
     * Set in onAttach and used by every later step for dialogs, progress bars, the authenticator
     * and the close notification.
     */
    lateinit var dataBus: DataBus

    /**
     * Copied from dataBus in onActivityCreated; canShowGetLink reads it, so the grids cannot be
     * built before that point.
     */
    lateinit var authenticatorAPI: EditorAuthenticatorAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var fetchDeviceRegionManager: FetchDeviceRegionManager

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var resourceAPI: ResourceAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    /**
     * The named client is passed on to isWorkDriveDocument, which builds its own network object
     * around it.
     */
    @Inject
    @Named("EDITOR_HTTP")
    lateinit var okHttpClient: OkHttpClient

    /**
     * Shared with the host activity through ViewModelProviders; onDetach reads it, so it must be
     * set before the fragment detaches.
     */
    lateinit var mEditorViewModel: EditorViewModel

    /**
     * Read from the "documentInfo" argument and used only to build the view model factory and to
     * load the document; later flows read coreData.docInfo instead.
     */
    lateinit var initialDocInfo: DocInfo

    var isLoadingInitiated = false

    /**
     * Starts true and stays true for offline documents; canShowGetLink reads it and
     * processAddPeople passes it to addPeople.
     */
    var isWDDocument = true

    /**
     * Holds the listener from the latest showProgressBar call so dismissProgressBar finishes that
     * same one; while it is null, dismissProgressBar does nothing.
     */
    var progressBar: NetworkProgressListener? = null

    /**
     * Pairs a success flag with an error; both defaults describe a failure with a default
     * ErrorObject.
     */
    data class LoadingStatus(
        val isSuccess: Boolean = false,
        val error: ErrorObject = ErrorObject(),
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /**
         * A host context that implements DataBus is used as it is; otherwise the "key" argument,
         * which openFragment sets to the resourceId, looks up a bus on WriterBaseActivity, and
         * anything that is not a DataBus throws.
         */
        dataBus = if (context is DataBus) context else {
            val key = requireArguments().getString("key")
            val activityDataBus = (activity as WriterBaseActivity).getDataBus(key!!, DataBus::class.java)
            if (activityDataBus !is DataBus) {
                throw Exception("DataBus is not implemented in Activity.")
            }
            activityDataBus
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Hands the shared view model and this class to the host so it can react to the sheet
        // closing.
        dataBus.onFragmentClosed(mEditorViewModel, this.javaClass)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Half the screen height in pixels; for a 1920 px screen, 960 is used both as the view's
        // minimum height and as the peek height, so the sheet opens half way.
        val height = DisplayUtils.getScreenHeightinPx(requireActivity() as Activity) / 2
        val layoutInflater = requireActivity().layoutInflater
        // Inflated without a parent because setContentView attaches it to the dialog.
        mInflatedView = layoutInflater.inflate(R.layout.share_bottom_sheet_new, null)
        mInflatedView.minimumHeight = height
        mInflatedView.setBackgroundResource(R.color.backgroundColor)
        dialog.setContentView(mInflatedView)
        // The behavior belongs to the container that setContentView placed the view in, so this
        // must come after setContentView.
        val behavior = BottomSheetBehavior.from(mInflatedView.parent as View)
        behavior.peekHeight = height
        handleForChromebook(requireActivity(), dialog)
    }

    /**
     * The order matters: the factory needs the bus's callbacks and the document info, and
     * injection needs the view model's editorComponent, so no injected field may be read before
     * the inject call.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        authenticatorAPI = dataBus.authenticatorAPI
        initialDocInfo = requireArguments().getParcelable("documentInfo")!!
        // Because the view model is activity-scoped, an existing instance is returned and the
        // factory is only used when none exists yet.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory((activity as WriterBaseActivity), initialDocInfo, editorCallbacksAPI = dataBus.editorCallbacksImpl)).get(EditorViewModel::class.java)
        mEditorViewModel.editorComponent.inject(this)

        lifecycleScope.launch {
            // The document is loaded, and the code waits for the editor to be ready, only when the
            // V8 manager reports that nothing is loaded, so coreData.docInfo read below belongs to
            // the loaded document.
            if (!mEditorViewModel.v8Manager.isDocumentLoaded()) {
                mEditorViewModel.loadDocumentIfNotAlreadyLoaded(initialDocInfo)
                mEditorViewModel.suspendTillEditorReady()
            }

            val docInfo = coreData.docInfo
            // Offline documents skip the server call and count as true; online ones suspend until
            // the resource details come back.
            isWDDocument = if (docInfo.isDocumentOffline) {
                true
            } else {
                isWorkDriveDocument(docInfo, resourceAPI, authenticatorAPI, networkAPI as PrivateNetworkAPI, okHttpClient)
            }
            // The grids are built only after this decision because canShowGetLink depends on
            // isWDDocument.
            invalidateView(docInfo)
        }
    }

    private fun makeLayoutVisible() {
        mInflatedView.findViewById<ProgressBar>(R.id.share_bottom_sheet_loading).visibility = View.GONE
        mInflatedView.findViewById<View>(R.id.line_view).visibility = View.VISIBLE
    }

    /**
     * Builds the share grid from the document_options string array by matching each entry against
     * string resources, then shows the spinner while invalidateViewUpdate fills the send grid.
     */
    fun invalidateView(docInfo: DocInfo) {
        lifecycleScope.launch {
            val shareGrid = mInflatedView.findViewById<GridView>(R.id.share_bottom_sheet_share)
            shareGrid.onItemClickListener = this@ShareBottomSheet
            val sendGrid = mInflatedView.findViewById<GridView>(R.id.share_bottom_sheet_send)
            sendGrid.onItemClickListener = this@ShareBottomSheet
            // When canShowGetLink holds, the get-link entry is left out below, so the grid has one
            // tile fewer and uses one column fewer.
            shareGrid.numColumns = if (canShowGetLink()) 3 else 4
            val shareData = ArrayList<ShareComponent>()
            val shareList = requireActivity().resources.getStringArray(R.array.document_options)
            val resources = requireActivity().resources
            for (text in shareList) {
                // The icon starts as the entry's own text; for the add-people entry it becomes the
                // ui_share text when get link is folded in.
                var icon = text
                var isRequired = true
                var isEnabled = true
                var data: String? = null
                // Each branch picks the action string and the enabled flag from appSettingsAPI. An
                // entry that matches no branch leaves data null and data!! throws, so every array
                // entry must equal one of these strings.
                if (text == resources.getString(R.string.ui_add_people)){
                    data = resources.getString(R.string.add_people)
                    isEnabled = appSettingsAPI.canShareDocument()
                    if(canShowGetLink())
                        icon = resources.getString(R.string.ui_share)
                }else if(text == resources.getString(R.string.ui_getlink)){
                    data = resources.getString(R.string.insert_link)
                    isEnabled = appSettingsAPI.canGetLink()
                    // The get-link tile is dropped whenever canShowGetLink is true; for example, a
                    // signed-out user never sees it.
                    isRequired = !canShowGetLink()
                }else if(text == resources.getString(R.string.ui_download))
                    data = resources.getString(R.string.download)
                else if(text == resources.getString(R.string.popup_print))
                    data = resources.getString(R.string.print)
                if(isRequired)
                    shareData.add(ShareComponent(data!!, icon, isEnabled))
            }

            val adapter = ChooserShareAdapter(requireActivity(), shareData)
            shareGrid.adapter = adapter

            // Hides the spinner and shows the divider, and then the spinner is shown again right
            // away while the send grid loads.
            makeLayoutVisible()

            val loading = mInflatedView.findViewById<ProgressBar>(R.id.share_bottom_sheet_loading)
            loading.visibility = View.VISIBLE

            // The send grid loads in its own coroutine, so the share grid is already usable while
            // it runs.
            lifecycleScope.launch {
                invalidateViewUpdate(this@ShareBottomSheet, loading, sendGrid)
            }
        }
    }

    private fun canShowGetLink(): Boolean {
        // For example, a signed-in user with isWDDocument false gets false, which means four
        // columns and a separate get-link tile.
        return (!authenticatorAPI.isAuthorizedUser || isWDDocument)
    }

    private fun hideBottomSheet() {
        // A peek height of zero collapses the sheet while the fragment stays alive, so a flow
        // started from a tap can still use it and dismiss it later.
        BottomSheetBehavior.from(mInflatedView.parent as View).peekHeight = 0
    }

    fun showProgressBar() {
        // Each call replaces progressBar with a fresh dimmed listener from the bus and starts it.
        progressBar = dataBus.progressDialogAPI.getProgressBarDimmed()
        progressBar?.onStarted()
    }

    fun dismissProgressBar(){
        progressBar?.onFinished()
    }

    /**
     * A signed-out user goes to sign-in with request code 1. A signed-in user with offline changes
     * gets a sync; a null result dismisses the sheet, and otherwise isWDDocument is recomputed and
     * the method runs again with the synced info. Without offline changes, the add-people task
     * runs on V8 and its result goes to addPeople.
     */
    fun processAddPeople(activity: Activity, docInfo: DocInfo) {
        // This scope is not the fragment's lifecycleScope, so the work outlives the fragment; that
        // is why dismiss is guarded by isAdded.
        CoroutineScope(Job()).launch (Dispatchers.Main) {
            if (!authenticatorAPI.isAuthorizedUser) {
                authenticatorAPI.signIn(activity, AddPeopleSignInListener(this@ShareBottomSheet, activity, docInfo), 1)
            } else {
                when (V8Manager.hasOfflineChange(mEditorViewModel.v8Manager, docInfo.resourceId)) {
                    true -> {
                        val listener = dataBus.progressDialogAPI.getProgressBarDimmed()
                        listener.onStarted()
                        val syncedDocInfo: DocInfo? = mEditorViewModel.syncDocument(docInfo)
                        listener.onFinished()
                        if (syncedDocInfo == null) {
                            if (isAdded) dismiss()
                        } else {
                            isWDDocument = isWorkDriveDocument(syncedDocInfo, resourceAPI, authenticatorAPI, networkAPI as PrivateNetworkAPI, okHttpClient)
                            // The second pass sees the synced info and, once no offline change is
                            // reported, takes the false branch.
                            processAddPeople(activity, syncedDocInfo)
                        }
                    }
                    false -> {
                        val v8Manager = mEditorViewModel.v8Manager as V8API
                        val data = v8Manager.executeTask(task = addPeopleZoidTask())
                        mEditorViewModel.editorCallbacksAPI?.addPeople(activity, docInfo, isWDDocument, data)
                        if (isAdded) dismiss()
                    }
                    // A null answer from hasOfflineChange does nothing and leaves the sheet as it
                    // is.
                    null -> {}
                }
            }
        }
    }

    /**
     * Many callers reach this from async callbacks; dismissAllowingStateLoss does not throw if the
     * host has already saved its state.
     */
    override fun dismiss(){
        dismissAllowingStateLoss()
    }

    /**
     * Mirrors processAddPeople: sign-in uses request code 2, offline changes go through
     * syncAndGetLink, and otherwise getShareableLink runs directly.
     */
    fun processGetLink(activity: Activity, docInfo: DocInfo) {
        lifecycleScope.launch {
            when {
                !authenticatorAPI.isAuthorizedUser -> {
                    authenticatorAPI.signIn(activity, GetLinkSignInListener(this@ShareBottomSheet, activity, docInfo), 2)
                }
                else -> {
                    when (V8Manager.hasOfflineChange(mEditorViewModel.v8Manager, docInfo.resourceId)) {
                        true -> {
                            lifecycleScope.launch {
                                syncAndGetLink(this@ShareBottomSheet, docInfo, activity)
                            }
                        }
                        false -> {
                            getShareableLink(activity)
                        }
                        null -> {}
                    }
                }
            }
        }
    }

    /**
     * When settings forbid links the sheet simply closes; otherwise the view model action runs
     * with the link progress dialog, and its result is routed to ShareableLinkSuccess or
     * ShareableLinkFailure.
     */
    internal fun getShareableLink(activity: Activity) {
        lifecycleScope.launch {
            if (!appSettingsAPI.canGetLink()) {
                dismiss()
                return@launch
            }
            mEditorViewModel.actionGetShareableLink(dataBus.progressDialogAPI.getShareableLinkProgressDialog())
                    .subscribe(
                            ShareableLinkSuccess(activity, this@ShareBottomSheet),
                            ShareableLinkFailure(this@ShareBottomSheet, activity)
                    )
        }
    }

    /**
     * Shows the format chooser. ".docx" and ".pdf" first ask for an optional password, while any
     * other format goes straight to checkPermissionAndProceed with no password. Cancelling either
     * dialog dismisses the sheet.
     */
    fun downloadDocument(activity: Activity) {
        val formats = activity.resources.getString(R.string.title_choose_a_format)
        dataBus.alertDialogAPI.showExportDialog({ _, format ->
            var password: String? = null
            if (format != ".docx" && format != ".pdf") {
                checkPermissionAndProceed(activity, format as String, password)
            } else {
                val title = activity.resources.getString(R.string.dialog_title_password)
                val content = activity.resources.getString(R.string.dialog_content_password)
                val setPassword = activity.resources.getString(R.string.ui_set_password)
                val skip = activity.resources.getString(R.string.title_skip)
                val hint = activity.resources.getString(R.string.title_password)
                dataBus.alertDialogAPI.showPasswordDialog({ dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        val inputLayout = dialog.customView!!.findViewById<View>(R.id.inputLayout) as TextInputLayout
                        password = inputLayout.editText!!.text.toString()
                    }
                    checkPermissionAndProceed(activity, format as String, password)
                    AndroidUtils.hideSoftKeyboard(activity)
                }, title, content, setPassword, skip, hint, 3, cancelListener = { dismiss() })
            }
        }, formats, { dismiss() })
    }

    /**
     * Runs in its own Main scope with a SupervisorJob instead of lifecycleScope, so the download
     * is not cancelled when the fragment goes away.
     */
    internal fun checkPermissionAndProceed(activity: Activity, format: String, password: String?) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {
            downloadWithPermission(activity, this@ShareBottomSheet, format, password)
        }
    }

    /**
     * Same dialog flow as downloadDocument, but it ends in shareDocument so the export goes to the
     * chosen app.
     */
    fun shareDocumentToExternal(activity: Activity, resolveInfo: ResolveInfo) {
        val formats = activity.resources.getString(R.string.title_choose_a_format)
        var password: String? = null
        dataBus.alertDialogAPI.showExportDialog({ _, format ->
            if (format != ".docx" && format != ".pdf") {
                shareDocument(activity, format as String, password, resolveInfo)
            } else {
                val title = activity.resources.getString(R.string.dialog_title_password)
                val content = activity.resources.getString(R.string.dialog_content_password)
                val setPassword = activity.resources.getString(R.string.ui_set_password)
                val skip = activity.resources.getString(R.string.title_skip)
                val hint = activity.resources.getString(R.string.title_password)
                dataBus.alertDialogAPI.showPasswordDialog({ dialog, which ->
                    if (which == DialogAction.POSITIVE) {
                        val inputLayout = dialog.customView!!.findViewById<View>(R.id.inputLayout) as TextInputLayout
                        password = inputLayout.editText!!.text.toString()
                    }
                    shareDocument(activity, format as String, password, resolveInfo)
                }, title, content, setPassword, skip, hint, 3, cancelListener = { dismiss() })
            }
        }, formats, { dismiss() })
    }

    /**
     * Exports in the chosen format and hands the file to ShareDocumentSuccess. Errors other than a
     * timeout or NotConnected show a retry toast and close the sheet. For those two, a connected
     * device gets a retry dialog that calls this method again with the same arguments, and an
     * offline one gets a no-internet toast.
     */
    fun shareDocument(activity : Activity, format: String, password: String?, resolveInfo: ResolveInfo) {
        mEditorViewModel.actionExportDocument(format, password, dataBus.progressDialogAPI.getDownloadDocumentProgressBar())
                .subscribe(
                        ShareDocumentSuccess(resolveInfo, activity, this@ShareBottomSheet),
                        {
                            if ((it !is TimeoutException) && (it !is NotConnected)) {
                                ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_content_send_via_mail_retry))
                                dismiss()
                            } else {
                                if (editorStreams.utilStreams.isNetworkConnected()) {
                                    dataBus.alertDialogAPI.showNetworkErrorRetryDialog({ dialog, input ->
                                        if (input == DialogAction.POSITIVE) {
                                            shareDocument(activity, format, password, resolveInfo)
                                        }
                                        else dismiss()
                                    })
                                } else {
                                    ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_no_internet_error))
                                    dismiss()
                                }
                            }
                        }
                )
    }


    /**
     * Always exports as ".pdf" with no password for printing; on a timeout or NotConnected,
     * connectivity is checked only after the user taps retry, and a tap while still offline shows
     * the no-internet toast.
     */
    fun printDocument(activity: Activity) {
        mEditorViewModel.actionExportDocument(".pdf", null, dataBus.progressDialogAPI.getDownloadDocumentProgressBar())
                .subscribe(
                        PrintSuccess(activity, this@ShareBottomSheet), {
                    if ((it !is TimeoutException) && (it !is NotConnected)) {
                            ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_content_print_retry))
                            dismiss()
                    } else {
                        dataBus.alertDialogAPI.showNetworkErrorRetryDialog({ dialog, input ->
                            if (input == DialogAction.POSITIVE) {
                                if (editorStreams.utilStreams.isNetworkConnected()) printDocument(activity)
                                else {
                                    ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_no_internet_error))
                                    dismiss()
                                }
                            }
                            else dismiss()
                        })
                    }
                })
    }

    /**
     * Handles taps from both grids: share tiles start the add-people, download, get-link or print
     * flows, and send tiles export to the chosen app.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, rowId: Long) {

        // Taps on disabled views are ignored.
        if (!view.isEnabled) {
            return
        }
        val adapter = parent.adapter
        if(adapter is ChooserShareAdapter){
            val listItem = adapter.getItem(position) as ShareComponent
            val data = listItem.text
            val resources = requireActivity().resources
            when (data) {
                // Both texts lead to add people because that tile may carry either label,
                // depending on canShowGetLink.
                resources.getString(R.string.ui_add_people),resources.getString(R.string.ui_share) -> {
                    // A restriction alert returns early and leaves the sheet open; a missing
                    // connection shows the network dialog and closes it. Only after both checks
                    // does the content refresh.
                    if (!mEditorViewModel.restrictionAPI.isAddPeopleAllowed()) {
                        val title = resourceAPI.getContext().getString(R.string.title_share_restricted)
                        val content = resourceAPI.getContext().getString(R.string.content_share_restricted)
                        val ok = resourceAPI.getContext().getString(R.string.title_ok)
                        dataBus.alertDialogAPI.showAlertDialog(title, content, ok, callback = null)
                        return
                    } else if (!NetworkUtils.isConnected()) {
                        dataBus.alertDialogAPI.showNetworkErrorDialog(null)
                        dismiss()
                        return
                    } else {
                        lifecycleScope.launch {
                            showProgressBar()
                            // Refreshing first means processAddPeople reads an up-to-date
                            // coreData.docInfo.
                            mEditorViewModel.loadLatestContent(null)
                            dismissProgressBar()
                            processAddPeople(requireActivity(), mEditorViewModel.coreData.docInfo)
                        }
                    }
                }
                resources.getString(R.string.ui_download) -> {
                    if (!mEditorViewModel.restrictionAPI.allowLocalDownload()) {
                        val title = resourceAPI.getContext().getString(R.string.title_download_restricted)
                        val content = resourceAPI.getContext().getString(R.string.content_download_restricted)
                        val ok = resourceAPI.getContext().getString(R.string.title_ok)
                        dataBus.alertDialogAPI.showAlertDialog(title, content, ok, callback = null)
                        return
                    } else if (!NetworkUtils.isConnected()) {
                        dataBus.alertDialogAPI.showNetworkErrorDialog(null)
                        dismiss()
                        return
                    } else {
                        downloadDocument(requireActivity())
                    }
                }
                resources.getString(R.string.ui_getlink) -> {
                    if (!NetworkUtils.isConnected()) {
                        dataBus.alertDialogAPI.showNetworkErrorDialog(null)
                        dismiss()
                        return
                    } else {
                        lifecycleScope.launch {
                            showProgressBar()
                            mEditorViewModel.loadLatestContent(null)
                            dismissProgressBar()
                            processGetLink(requireActivity(), mEditorViewModel.coreData.docInfo)
                        }
                    }
                }
                resources.getString(R.string.popup_print) -> {
                    if (!mEditorViewModel.restrictionAPI.isPrintAllowed()) {
                        val title = resourceAPI.getContext().getString(R.string.title_print_restricted)
                        val content = resourceAPI.getContext().getString(R.string.content_print_restricted)
                        val ok = resourceAPI.getContext().getString(R.string.title_ok)
                        dataBus.alertDialogAPI.showAlertDialog(title, content, ok, callback = null)
                        return
                    } else if (!NetworkUtils.isConnected()) {
                        dataBus.alertDialogAPI.showNetworkErrorDialog(null)
                        dismiss()
                        return
                    } else {
                        lifecycleScope.launch {
                            showProgressBar()
                            mEditorViewModel.loadLatestContent(null)
                            dismissProgressBar()
                            printDocument(requireActivity())
                        }
                    }
                }
            }
            // Runs right after the coroutine starts, so the sheet collapses at once while the
            // chosen flow continues; the early returns skip this.
            hideBottomSheet()
        }
        else if(adapter is ChooserSendAdapter){
            // Send targets only check the sharing restriction here; there is no connectivity check
            // before the export.
            if (!mEditorViewModel.restrictionAPI.isSharingAllowed()) {
                val title = resourceAPI.getContext().getString(R.string.title_share_restricted)
                val content = resourceAPI.getContext().getString(R.string.content_share_restricted)
                val ok = resourceAPI.getContext().getString(R.string.title_ok)
                dataBus.alertDialogAPI.showAlertDialog(title, content, ok, callback = null)
                return
            } else {
                lifecycleScope.launch {
                    showProgressBar()
                    mEditorViewModel.loadLatestContent(null)
                    dismissProgressBar()
                    val sendItem = adapter.getItem(position) as SendComponent
                    // Despite its name, this holds the chosen ResolveInfo.
                    val packageName = sendItem.resolveInfo
                    shareDocumentToExternal(requireActivity(), packageName)
                }
            }
            hideBottomSheet()
        }
    }

    companion object {
        val TAG = "ShareBottomSheet"

        /**
         * Returns false at the first permission that is not granted; an empty list gives true.
         */
        private fun checkSelfPermission(activity: Activity, vararg permissions: String): Boolean {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                    return false
            }
            return true
        }

        /**
         * @param activity in which bottomsheet should be opened
         * @param docInfo document information of opening document
         * @return ShareBottomSheet object
         */
        fun openFragment(activity: AppCompatActivity, docInfo: DocInfo): ShareBottomSheet {
            // The "key" and "documentInfo" arguments are the ones onAttach and onActivityCreated
            // read. commit is asynchronous, so the returned sheet is not attached yet.
            val fm = activity.supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            val shareBottomSheet = ShareBottomSheet()
            val bundle = Bundle().apply {
                putString("key", docInfo.resourceId)
                putParcelable("documentInfo", docInfo)
            }
            shareBottomSheet.arguments = bundle

            fragmentTransaction.add(shareBottomSheet, "shareBottomSheet")
            fragmentTransaction.commit()
            return shareBottomSheet
        }

        /**
        On a Chromebook, gives the dialog a WindowManager surface layer of TYPE_APPLICATION so the
        windows below this layer are dimmed.
        Setting the dimAmount for the dialog window controls the intensity of the dimming(less or more).
        Adding the FLAG_DIM_BEHIND flags controls which windows are affected by the dimming.
         */
        fun handleForChromebook(context: Context, dialog: Dialog) {
            if (context.packageManager.hasSystemFeature("org.chromium.arc.device_management")) {
                val layoutParams = WindowManager.LayoutParams()
                // Fresh LayoutParams reset the window attributes to their defaults before the dim
                // flag and amount are applied.
                dialog.window!!.attributes = layoutParams
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialog.window!!.setDimAmount(0.5F)
            }
        }

        /**
         * Builds a chooser that views the file with the MIME type the resolver reports, grants
         * read access to the URI, and keeps the viewer out of the history stack.
         */
        fun getDownloadedDocumentIntent(context: Context, fileURI: Uri): Intent {
            val fileType = context.contentResolver.getType(fileURI)
            val fileOpenIntent = Intent(Intent.ACTION_VIEW)
            fileOpenIntent.setDataAndType(fileURI, fileType)
            fileOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            return Intent.createChooser(fileOpenIntent, context.resources.getString(R.string.open_file_via))
        }

        internal fun printDocument(activity: Activity, fileName: String, filePath: String) {
            val printManager =
                activity.getSystemService(Context.PRINT_SERVICE) as PrintManager

            // Passing null attributes leaves the print options to the print dialog.
            printManager.print(
                fileName,
                PrintAdapter(filePath, fileName),
                null
            )
        }
        /**
         * Resumes true at once if everything is granted. Otherwise it waits for the dialog: the
         * positive button resumes true, the other runs cancel and resumes false.
         */
        suspend fun checkAndShowPermissionInfoIfNotEnable(activity: Activity, title: String, content: String, cancel: () -> Unit, permissions: Array<String>) = suspendCoroutine<Boolean> { continuation ->
            if (checkSelfPermission(activity, *permissions)) {
                continuation.resume(true)
            } else {
                (activity as WriterBaseActivity).mAlertDialogAPI.showAlertDialog(
                    title,
                    content,
                    activity.getString(R.string.allow_btn_name),
                    activity.getString(R.string.not_allow_btn_name),
                    callback = MaterialDialog.SingleButtonCallback { _, which ->
                        if (which != DialogAction.POSITIVE) {
                            cancel.invoke()
                        }
                        continuation.resume(which == DialogAction.POSITIVE)
                    }
                )
            }
        }
        /**
         * Suspends until Permiso reports the result; rationale requests are answered at once, so
         * the system prompt appears without any extra explanation.
         */
        suspend fun requestPermission(permission: Array<String>) = suspendCoroutine<Permiso.ResultSet> {
            Permiso.getInstance().requestPermissions(object : Permiso.IOnPermissionResult {
                override fun onPermissionResult(resultSet: Permiso.ResultSet) {
                    it.resume(resultSet)
                }

                override fun onRationaleRequested(callback: Permiso.IOnRationaleProvided, vararg permissions: String) {
                    callback.onRationaleProvided()
                }
            }, *permission)
        }
        /**
         * Builds a new EditorNetworkApiImpl around fresh CoreData for this document instead of
         * using the injected one, and suspends until the resource details callback fires.
         */
        suspend fun isWorkDriveDocument(docInfo: DocInfo, resourceAPI: ResourceAPI, authenticatorAPI: EditorAuthenticatorAPI, networkAPI: PrivateNetworkAPI, okHttpClient: OkHttpClient) = suspendCancellableCoroutine<Boolean> { continuation ->
            EditorNetworkApiImpl(CoreData(docInfo, EditorStreams(utilStreams = resourceAPI.getUtilStreams())), authenticatorAPI, networkAPI, okHttpClient).getResourceDetails(object : AsyncTaskListener {
                // Any error counts as true, which folds get link into the share tile.
                override fun onError(errorObject: ErrorObject, extras: Any?) {
                    continuation.resume(true)
                }

                override fun onSuccess(response: Any, extras: Any?) {
                    // The resource's details say whether it lives in WorkDrive.
                    continuation.resume(isWorkDriveResource(response))
                }
            })
        }
    }

    /**
     * Services the host must provide, either by implementing this on the context or through
     * WriterBaseActivity.getDataBus.
     */
    interface DataBus : FragmentDataBus {
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val authenticatorAPI: EditorAuthenticatorAPI
        /**
         * Called from onDetach with the shared view model and this fragment's class.
         */
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>)
        val snackBarManager: SnackBarManager
        val editorCallbacksImpl: EditorCallbacksAPI
    }
}
