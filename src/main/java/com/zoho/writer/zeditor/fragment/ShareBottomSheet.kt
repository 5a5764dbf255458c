/*
 * Shows the share actions of one document in a bottom sheet, with a grid of fixed actions and a
 * grid of apps that can receive the document. openFragment adds the sheet with the document's
 * resource id and DocInfo as arguments. The lifecycle then runs in order: onAttach finds the
 * DataBus, onCreate reads the arguments, setupDialog inflates the layout, and onActivityCreated
 * takes the activity-scoped EditorViewModel. Once the document has loaded, the editor component
 * injects the dependencies and invalidateView fills the grids. A tap runs an export or link action
 * through documentViewModel, with the sheet collapsed while the follow-up dialogs show. The sheet
 * is dismissed when a result or a cancel comes back.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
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
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.common.base.Optional
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.CollaborationManagerAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.SnackBarManager
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.adapter.ChooserSendAdapter
import com.zoho.writer.zeditor.adapter.ChooserShareAdapter
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.ShareComponent
import com.zoho.writer.zeditor.model.SendComponent
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import javax.inject.Inject

/**
 * Bottom sheet of the document's share actions: add people, get link, download and print in one
 * grid, and the apps that take a sent document in another.
 */
class ShareBottomSheet : BottomSheetDialogFragment(), AdapterView.OnItemClickListener {

    @Inject
    lateinit var commentsAPI: CommentsAPI

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    lateinit var fileAPI: FileAPI

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var collaborationManagerAPI: CollaborationManagerAPI

    /**
     * Inflated in setupDialog; invalidateView and hideBottomSheet both read it, so they need
     * setupDialog to have run first.
     */
    lateinit var mInflatedView: View
    lateinit var dataBus: DataBus
    /**
     * Copied from the DataBus in onCreate and used in onActivityCreated to build the view model
     * factory.
     */
    lateinit var authenticatorAPI: AuthenticatorAPI
    /**
     * Set only in onActivityCreated, so onDetach checks isInitialized before using it.
     */
    lateinit var mEditorViewModel: EditorViewModel
    lateinit var initialDocInfo: DocInfo

    /**
     * Holds the link, permission and print subscriptions, so that onDetach can dispose them
     * together.
     */
    val compositeDisposable = CompositeDisposable()

    data class LoadingStatus(val isSuccess: Boolean = false, val error: ErrorObject = ErrorObject())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same lookup as PropertiesFragment: the host context, else the activity's data bus under
        // the "key" argument.
        dataBus = if (context is DataBus) context else {
            // A missing "key" argument throws here; openFragment always puts one.
            val key = requireArguments().getString("key")
            val contextListener = hostDataBus(key!!, DataBus::class.java)
            // A null result from hostDataBus also fails this check, so that case throws too.
            if (contextListener !is DataBus) {
                throw Exception("DataBus is not implemented in Activity.")
            }
            contextListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onAttach has already run, so dataBus is set by this point.
        authenticatorAPI = dataBus.authenticatorAPI
        // The !! throws when the "documentInfo" argument is absent; openFragment always sets it.
        initialDocInfo = requireArguments().getParcelable("documentInfo")!!
    }

    override fun onDetach() {
        super.onDetach()
        // Disposes the pending subscriptions, so their consumers are not called once the sheet has
        // left the activity.
        compositeDisposable.clear()
        if (this::mEditorViewModel.isInitialized) {
            // Tells the host which fragment class closed, together with the view model it used.
            dataBus.onFragmentClosed(mEditorViewModel, this.javaClass)
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Half the screen height is both the minimum height and the peek height.
        val height = DisplayUtils.getScreenHeightinPx(requireActivity()) / 2
        mInflatedView = requireActivity().layoutInflater.inflate(R.layout.share_bottom_sheet, null)
        mInflatedView.minimumHeight = height
        dialog.setContentView(mInflatedView)
        // This must come after setContentView, because only then is the view's parent the sheet
        // container that holds the BottomSheetBehavior.
        BottomSheetBehavior.from(mInflatedView.parent as View).peekHeight = height
        handleForChromebook(requireActivity(), dialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory needs the authenticatorAPI that onCreate set.
        val factory = EditorActivity.getViewModelFactory(activity as AppCompatActivity, authenticatorAPI)
        // The ViewModelProviders scope is the activity, so the sheet shares this EditorViewModel
        // with the activity and its other fragments.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), factory).get(EditorViewModel::class.java)
        // Opened outside the editor (from the dashboard), the sheet reads the document first, as the
        // properties sheet does, and is built once it has loaded (document status 1).
        if (mEditorViewModel.isDocumentLoaded(initialDocInfo.resourceId)) {
            onDocumentLoaded()
        } else {
            mEditorViewModel.loadDocument(initialDocInfo, 4)
            // Observing with this fragment as owner stops the callbacks once the fragment is
            // destroyed.
            mEditorViewModel.getEditorStateLiveDate().observe(this, object : Observer<EditorState> {
                override fun onChanged(value: EditorState) {
                    if (value.documentStatus == 1) {
                        // Removing the observer before building means onDocumentLoaded runs once,
                        // even if later states repeat status 1.
                        mEditorViewModel.getEditorStateLiveDate().removeObserver(this)
                        onDocumentLoaded()
                    }
                }
            })
        }
    }

    private fun onDocumentLoaded() {
        // Injection must come first, because invalidateView reads appSettingsAPI.
        mEditorViewModel.documentViewModel.editorComponent.inject(this)
        invalidateView()
    }

    fun invalidateView() {
        val shareGrid = mInflatedView.findViewById<GridView>(R.id.share_bottom_sheet_share)!!
        // Both grids share this listener, and onItemClick tells them apart by adapter type.
        shareGrid.onItemClickListener = this
        val sendGrid = mInflatedView.findViewById<GridView>(R.id.share_bottom_sheet_send)!!
        sendGrid.onItemClickListener = this
        val resources = requireActivity().resources
        val shareData = ArrayList<ShareComponent>()
        // Items are matched by their display string; each entry of document_options is one of
        // these four.
        for (text in resources.getStringArray(R.array.document_options)) {
            // For example, the add-people entry takes canShareDocument(), while the download and
            // print entries are always enabled.
            val isEnabled = when (text) {
                resources.getString(R.string.ui_add_people) -> appSettingsAPI.canShareDocument()
                resources.getString(R.string.ui_getlink) -> appSettingsAPI.canGetLink()
                else -> true
            }
            // The text serves as both the label and the icon name of the entry.
            shareData.add(ShareComponent(text, text, isEnabled))
        }
        shareGrid.adapter = ChooserShareAdapter(requireActivity(), shareData)
        val loading = mInflatedView.findViewById<ProgressBar>(R.id.share_bottom_sheet_loading)!!
        loading.visibility = View.VISIBLE
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            invalidateViewContent(loading, sendGrid)
        }
    }

    /**
     * Every close path dismisses allowing state loss, so an async callback after
     * onSaveInstanceState does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    private fun hideBottomSheet() {
        // Collapses the sheet without dismissing it: the dialogs that follow a tap still need it.
        BottomSheetBehavior.from(mInflatedView.parent as View).peekHeight = 0
    }

    internal fun getShareableLink(activity: Activity) {
        // A dimmed progress bar shows while the link is fetched; the result goes to
        // ClipboardLinkConsumer and any error goes to LinkErrorConsumer.
        compositeDisposable.add(mEditorViewModel.documentViewModel
                .actionGetShareableLink(dataBus.progressDialogAPI.progressBarDimmed)
                .subscribe(ClipboardLinkConsumer<String>(this, activity), LinkErrorConsumer<String>(this, activity)))
    }

    fun downloadDocument(activity: Activity) {
        // The sheet is already collapsed at this point, so cancelling the format dialog closes the
        // whole sheet.
        dataBus.alertDialogAPI.showExportDialog(PasswordFormatDialogListener(this, activity),
                activity.resources.getString(R.string.title_choose_a_format), android.content.DialogInterface.OnCancelListener { dismiss() })
    }

    internal fun checkPermissionAndProceed(activity: Activity, format: String, password: String?) {
        // The storage permission request runs as a Completable: completion goes on to
        // PermissionProceedAction with the chosen format and password, and an error receives the
        // same values.
        compositeDisposable.add(Completable.create(RequestStoragePermission)
                .subscribe(PermissionProceedAction(this, format, password, activity),
                        DownloadPermissionErrorConsumer<Any>(this, activity, format, password)))
    }

    fun shareDocumentToExternal(activity: Activity, resolveInfo: ResolveInfo) {
        // A mutable holder whose element starts as null; it is handed to the dialog listener.
        val password = kotlin.jvm.internal.Ref.ObjectRef<String?>()
        dataBus.alertDialogAPI.showExportDialog(ShareDocumentExternalDialog(this, password, activity, resolveInfo),
                activity.resources.getString(R.string.title_choose_a_format), android.content.DialogInterface.OnCancelListener { dismiss() })
    }

    fun shareDocument(activity: Activity, format: String, password: String?, resolveInfo: ResolveInfo?) {
        // Exports the document in the given format, then sends the file with ACTION_SEND.
        mEditorViewModel.documentViewModel
                .actionExportDocument(format, password, dataBus.progressDialogAPI.progressBarDimmed)
                .subscribe({ file ->
                    val uri = getFileUri(activity, file)
                    val intent = Intent(Intent.ACTION_SEND)
                    // Falls back to a generic application type when the resolver returns null for
                    // the uri.
                    intent.type = activity.contentResolver.getType(uri) ?: "application/*"
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the content uri without holding a storage
                    // permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    if (resolveInfo != null) {
                        // Pins the intent to the chosen app's activity, so no chooser appears.
                        intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                    }
                    activity.startActivity(intent)
                    // Dismissed only after the intent has started; an error goes to
                    // ShareDocumentErrorConsumer instead.
                    dismiss()
                }, ShareDocumentErrorConsumer(this, activity, format, password, resolveInfo!!))
    }

    /**
     * The three-argument call inside resolves to the companion's printDocument. The sheet is
     * dismissed only after the export has succeeded.
     */
    fun printDocument(activity: Activity) {
        // Printing always exports a PDF without a password.
        compositeDisposable.add(mEditorViewModel.documentViewModel
                .actionExportDocument(".pdf", null, dataBus.progressDialogAPI.progressBarDimmed)
                .subscribe({ file ->
                    printDocument(activity, initialDocInfo.docName, file.path)
                    dismiss()
                }, PrintDocumentErrorConsumer(this, activity)))
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, rowId: Long) {
        // Entries turned off by appSettingsAPI ignore taps.
        if (!view.isEnabled) {
            return
        }
        val adapter = parent.adapter
        val activity = requireActivity()
        if (adapter is ChooserShareAdapter) {
            val data = (adapter.getItem(position) as ShareComponent).text
            val resources = activity.resources
            // Each share-grid action, print included, needs a connection; the send grid skips this
            // check.
            if (!NetworkUtils.isConnected()) {
                dataBus.alertDialogAPI.showNetworkErrorDialog(null)
                dismiss()
                return
            }
            // Matched by display string, as in invalidateView; text that matches none of the four
            // only collapses the sheet.
            when (data) {
                resources.getString(R.string.ui_add_people) -> {
                    // Add people needs no follow-up dialog, so the sheet is dismissed right away.
                    dataBus.openAddPeopleUI(mEditorViewModel.documentViewModel.documentData.docInfo)
                    dismiss()
                }
                resources.getString(R.string.ui_getlink) -> getShareableLink(activity)
                resources.getString(R.string.ui_download) -> downloadDocument(activity)
                resources.getString(R.string.popup_print) -> printDocument(activity)
            }
            // The link, download and print paths show their own dialogs next, so the sheet is
            // collapsed here and dismissed when they finish.
            hideBottomSheet()
        } else if (adapter is ChooserSendAdapter) {
            val sendItem = adapter.getItem(position) as SendComponent
            // Asks for a format first and then shares through shareDocument to this app.
            shareDocumentToExternal(activity, sendItem.resolveInfo)
            hideBottomSheet()
        }
    }

    companion object {
        val TAG = "ShareBottomSheet"

        /**
         * commit() is asynchronous, so the returned sheet is not attached yet, and its lifecycle
         * has not run when this returns.
         */
        fun openFragment(activity: AppCompatActivity, docInfo: DocInfo): ShareBottomSheet {
            val shareBottomSheet = ShareBottomSheet()
            shareBottomSheet.arguments = Bundle().apply {
                // The resource id is the key onAttach uses to find the DataBus.
                putString("key", docInfo.resourceId)
                putParcelable("documentInfo", docInfo)
            }
            activity.supportFragmentManager.beginTransaction()
                    .add(shareBottomSheet, "shareBottomSheet")
                    .commit()
            return shareBottomSheet
        }

        /**
         * On a Chromebook the dialog gets an application window layer that dims the windows
         * below it by half.
         */
        fun handleForChromebook(context: Context, dialog: Dialog) {
            if (context.packageManager.hasSystemFeature("org.chromium.arc.device_management")) {
                // The attributes are replaced before the flag and dim amount are set, because
                // setting attributes afterwards would drop both.
                dialog.window!!.attributes = WindowManager.LayoutParams()
                dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                dialog.window!!.setDimAmount(0.5F)
            }
        }

        /**
         * Builds a chooser for opening a downloaded file. The MIME type comes from the content
         * resolver, and NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
         */
        fun getDownloadedDocumentIntent(context: Context, fileURI: Uri): Intent {
            val fileOpenIntent = Intent(Intent.ACTION_VIEW)
            fileOpenIntent.setDataAndType(fileURI, context.contentResolver.getType(fileURI))
            fileOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            return Intent.createChooser(fileOpenIntent, context.resources.getString(R.string.open_file_via))
        }

        /** Hands the exported PDF to the system print service. */
        fun printDocument(activity: Activity, fileName: String, filePath: String) {
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // Null print attributes let the print dialog start from its defaults.
            printManager.print(fileName, FilePrintDocumentAdapter(filePath, fileName), null)
        }

        private fun getFileUri(context: Context, file: File): Uri {
            return try {
                // The authority is the package name plus ".provider". FileProvider throws
                // IllegalArgumentException for a file outside its configured paths, and that case
                // falls back to a file uri.
                FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            } catch (e: IllegalArgumentException) {
                Uri.fromFile(file)
            }
        }
    }

    /** The host-side services this sheet needs, from the activity or through getDataBus. */
    interface DataBus : FragmentDataBus {
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val authenticatorAPI: AuthenticatorAPI
        val snackBarManager: SnackBarManager
        /**
         * Called from onDetach with this sheet's class, once the view model is set.
         */
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>)
        /**
         * The Boolean result is ignored by onItemClick.
         */
        fun openAddPeopleUI(docInfo: DocInfo): Boolean
        fun canDownloadInBackground(): Boolean
        fun downloadInBackground(resID: String, format: String, password: String?, callback: WorkerListener<DownloadProgress>?)
        fun isWDDocument(): Optional<Boolean>
    }
}

/** The data bus under the key on the host: the new editor's WriterBaseActivity or the editor's, which the dashboard stands on. */
internal fun <T : FragmentDataBus> DialogFragment.hostDataBus(key: String, type: Class<T>): FragmentDataBus? = activity.let {
    // When the host is neither activity type, or there is no activity, the cast throws.
    if (it is WriterBaseActivity) it.getDataBus(key, type) else (it as com.zoho.writer.editor.WriterBaseActivity).getDataBus(key, type)
}
