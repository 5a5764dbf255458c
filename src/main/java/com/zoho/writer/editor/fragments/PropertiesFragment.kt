/*
 * Displays a document's properties in a dialog and lets the user open people and visibility
 * screens, copy the document link, toggle offline availability and send the local copy for
 * recovery. Setup is spread across the lifecycle: onAttach finds the DataBus, onCreate reads the
 * DocInfo argument, onCreateDialog inflates the view with its progress overlay shown, and
 * onActivityCreated gets the shared EditorViewModel, injects dependencies and loads the document.
 * After loading, the document info stream is collected. invalidateUI then wires the click
 * handlers, collects the people and visibility streams, observes offline status and fills in
 * counts and size before hiding the overlay. On detach the fragment reports its closing through
 * the DataBus and unregisters its back handling.
 */
package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.NetworkUtils
import com.squareup.picasso.Picasso
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.CommentsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DateUtils
import com.zoho.writer.editor.utils.WordCountUtils
import com.zoho.writer.editor.v8.V8Manager
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.PrivateNetworkAPI

import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import org.json.JSONObject

/*
 * Shows document properties.
 *  */
class PropertiesFragment : ZWDialogFragment(), BackNavigationReceiver, View.OnClickListener,
    View.OnLongClickListener {

    /**
     * The injected fields are filled only by editorComponent.inject in onActivityCreated, so no
     * code may read them before that call has run.
     */
    @Inject
    lateinit var fileAPI: FileAPI
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var coreData: CoreData
    @Inject
    lateinit var offlineV8Manager: DashboardV8API
    @Inject
    lateinit var commentsAPI: CommentsAPI
    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI
    @Inject
    lateinit var networkAPI: EditorNetworkAPI
    @Inject
    lateinit var v8ManagerAPI: EditorV8ManagerAPI
    @Inject
    @Named("EDITOR_HTTP")
    lateinit var okHttpClient: OkHttpClient

    /**
     * Read from the "documentInfo" argument in onCreate. It seeds the view model factory and the
     * document load, while later handlers mostly read the current coreData.docInfo instead.
     */
    lateinit var initialDocInfo: DocInfo
    lateinit var mInflatedView: ViewGroup
    lateinit var mEditorViewModel: EditorViewModel
    /**
     * Resolved in onAttach, either as the host context itself or as the bus the activity has
     * registered under the "key" argument.
     */
    lateinit var dataBus: DataBus
    lateinit var mToolbar: Toolbar
    /**
     * Kept current by the offline-status observer in invalidateUI, and read by the offline toggle
     * in onClick to choose between removing the offline copy and adding one.
     */
    var isAvailableOffline = false
    lateinit var authenticatorAPI: EditorAuthenticatorAPI
    var isWDDocument = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that implements DataBus directly is used as it is; otherwise the bus is looked up
        // by the "key" argument, which openFragment fills with the document's resource ID.
        if (context is DataBus) {
            dataBus = context
        } else {
            val key = requireArguments().getString("key")
            val databus =
                (activity as WriterBaseActivity).getDataBus(key!!, DataBus::class.java)
            if (databus is DataBus) {
                dataBus = databus
            } else {
                // Without a bus the fragment cannot build its view model, show dialogs or report
                // closing, so attachment fails outright.
                throw Exception("DataBus is not implemented in Activity.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialDocInfo = requireArguments().getParcelable<DocInfo>("documentInfo")!!
    }

    override fun onDetach() {
        super.onDetach()
        // mEditorViewModel is assigned only in onActivityCreated, so this call depends on that
        // callback having run before the fragment detaches.
        dataBus.onFragmentClosed(mEditorViewModel,
            this@PropertiesFragment::class.java)
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        mInflatedView = requireActivity().layoutInflater
            .inflate(R.layout.doc_properties_new, null, false) as ViewGroup

        mToolbar = mInflatedView.findViewById(R.id.doc_properties_toolbar)
        mToolbar?.title = resources.getString(R.string.ui_properties)
        val drawable = requireActivity().resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(drawable, themeColor)
        mToolbar?.navigationIcon = drawable
        mToolbar?.setNavigationOnClickListener { goBack() }
        // The overlay stays visible until the coroutine in invalidateUI has computed the counts
        // and the size.
        mInflatedView.findViewById<RelativeLayout>(R.id.properties_progressbar).visibility =
            View.VISIBLE
        builder.setView(mInflatedView)
        val dialog = builder.create()
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        authenticatorAPI = dataBus.authenticatorAPI
        // The view model is scoped to the activity, so this fragment shares the editor's instance
        // and its document state instead of creating its own.
        mEditorViewModel = ViewModelProviders.of(requireActivity(),
            EditorActivity.getViewModelFactory(activity as WriterBaseActivity,
                initialDocInfo,
                false,
                false,
                false,
                dataBus.editorCallbacksImpl)).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)
        // Injection has to follow the view model lookup, because the view model's editor component
        // supplies the injected dependencies.
        mEditorViewModel.editorComponent.inject(this)
        lifecycleScope.launch {
            // The load is awaited first so that coreData holds this document before the WorkDrive
            // check and the UI collectors read it.
            mEditorViewModel.loadDocumentIfNotAlreadyLoaded(initialDocInfo)
            // Only online documents are checked against WorkDrive; otherwise the flag stays set.
            isWDDocument =
                if (!coreData.docInfo.isDocumentOffline && NetworkUtils.isConnected()) ShareBottomSheet.isWorkDriveDocument(
                    initialDocInfo,
                    mEditorViewModel.resourceAPI,
                    authenticatorAPI,
                    networkAPI as PrivateNetworkAPI,
                    okHttpClient) else true

            initUIAfterLoading()
        }
    }

    fun initUIAfterLoading() {
        lifecycleScope.launch {
            // Each emitted DocInfo is handed to DocInfoCollector, and the collection runs for as
            // long as the fragment's lifecycle scope is active.
            coreData.docInfoStream.collect(DocInfoCollector(this@PropertiesFragment))
        }
    }

    fun invalidateUI(docInfo: DocInfo) {
        val peopleLayout = mInflatedView.findViewById<LinearLayout>(R.id.people_edit)
        val fileName = mInflatedView.findViewById<TextView>(R.id.docInfo_name)
        val visibilityLayout = mInflatedView.findViewById<LinearLayout>(R.id.visibility_edit)
        val makeOfflineLayout =
            mInflatedView.findViewById<LinearLayout>(R.id.docInfo_make_available_offline_Layout)

        // The listeners are set again on every call, and each setter replaces the earlier
        // listener, so repeated emissions do not stack handlers.
        peopleLayout.setOnClickListener(this)
        fileName.setOnLongClickListener(this)
        visibilityLayout.setOnClickListener(this)
        makeOfflineLayout.setOnClickListener(this)
        mInflatedView.findViewById<View>(R.id.docInfo_link)?.setOnClickListener(this)

        lifecycleScope.launch {
            // collect suspends until its stream ends, so the people stream and the visibility
            // stream each get their own coroutine and run side by side.
            coreData.sharedUsersInfoStream.collect(PeopleListCollector(this@PropertiesFragment,
                docInfo))
        }
        lifecycleScope.launch {
            coreData.visibilityInfoStream.collect(VisibilityCollector(this@PropertiesFragment,
                docInfo))
        }

        // If the callbacks API or its LiveData is null, offline status is never tracked and
        // isAvailableOffline keeps its false default.
        mEditorViewModel.editorCallbacksAPI?.getAvailableOfflineStatus(docInfo)
            ?.observe(this) {
                isAvailableOffline = it
                lifecycleScope.launch {
                    OfflineAccessUpdater(it, this@PropertiesFragment, docInfo).update()
                }
            }

        lifecycleScope.launch {
            val content: String =
                v8ManagerAPI.executeTask { ContentStringProvider(this@PropertiesFragment).getContentString() }
            val charCount = WordCountUtils.getCharCountWithSpaces(content!!)
            val wordCount = WordCountUtils.getWordCount(content)
            val docCharCount =
                mInflatedView.findViewById<TextView>(R.id.docInfo_characterCount)
            val charInfo = StringBuilder()
            // Characters and words are joined by an ampersand, so 1200 characters and 210 words
            // are shown as "1200 & 210".
            charInfo.append(charCount).append(" ").append("&").append(" ").append(wordCount)
            docCharCount.text = charInfo.toString()
            val docSizeText = mInflatedView.findViewById<TextView>(R.id.docInfo_docSize)
            // The size covers every file under this user's directory for the document, summed
            // recursively by getFileSize.
            val docSize = getFileSize(File(fileAPI.getFileDir(authenticatorAPI.zuid,
                mEditorViewModel.coreData.docInfo.resourceId)))
            // Sizes below 1024 Kb are shown in Kb and larger ones in Mb. For example, 2048 bytes
            // give "2.00 Kb", while 3145728 bytes give 3072 Kb, which is shown as "3.00 Mb".
            if (docSize / 1024.0f < 1024) docSizeText.text =
                String.format("%.2f", docSize / 1024.0f) + " Kb" else docSizeText.text =
                String.format("%.2f", docSize / 1024.0f / 1024.0f) + " Mb"
            val propertiesProgress =
                mInflatedView.findViewById<RelativeLayout>(R.id.properties_progressbar)
            propertiesProgress.visibility = View.GONE
        }
    }

    /**
     * Resolves a theme attribute to the resource ID it points at and returns 0 when the theme
     * leaves it unset. The typed array is recycled before the function returns.
     */
    fun getAttributeResource(context: Context, attr: Int): Int {
        val typedArray = context.obtainStyledAttributes(intArrayOf(attr))
        val resource = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        return resource
    }

    fun generateLink(): String {
        // The link is the Writer domain URL followed by "/writer/open/" and the resource ID. It
        // follows the document currently in coreData, not the initial argument.
        val base: String = networkAPI.editorURLApi.writerDomainURL
        val prefix = "/writer/open/"
        val suffix: String = mEditorViewModel.coreData.docInfo.resourceId
        return StringBuilder(base).append(prefix).append(suffix).toString()
    }

    private fun sendDocumentForRecovery(context: Context, networkAPI: EditorNetworkAPI, content: String) {
        // Nothing is uploaded until the user confirms the recovery dialog with the positive
        // action; any other action discards the prepared content.
        val callbackListener = recoveryCallbackListener(context, this, networkAPI, content)
        dataBus.alertDialogAPI.showDocumentRecoveryDialog { _, which ->
            if (which == DialogAction.POSITIVE) {
                lifecycleScope.launch {
                    uploadDocumentForRecovery(networkAPI, content, callbackListener, context)
                }
            }
        }
    }

    override fun onHandleBack(): Boolean {
        // The pop runs synchronously, so the returned flag tells the caller whether a back-stack
        // entry was actually removed.
        return requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    private fun goBack() {
        // Called from the toolbar arrow. Unlike onHandleBack, this pop is queued instead of being
        // run at once.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onLongClick(v: View): Boolean {
        val viewId = v.id
        // A long press on the file name gathers the local document files into a single JSON
        // payload and offers to send it for recovery.
        if (viewId == R.id.docInfo_name) {
            lifecycleScope.launch {
                val docId: String = coreData.docInfo.resourceId
                val zuid: String = authenticatorAPI.zuid

                val document = fileAPI.getDocument(zuid, docId)
                // A missing ops file or image file becomes an empty object, so the payload can
                // still be sent with the content alone.
                val ops = try {
                    fileAPI.getOps(zuid, docId)
                } catch (fe: FileNotFoundException) {
                    JSONObject()
                }
                val images = try {
                    fileAPI.getImages(zuid, docId)
                } catch (fe: FileNotFoundException) {
                    JSONObject()
                }
                val document_obj = JSONObject()
                document_obj.put("content", document)
                document_obj.put("ops", ops)
                document_obj.put("images", images)
                val documentBackup = fileAPI.getDocumentBackup(zuid, docId)
                // Backups are added only when they exist, so their keys are left out of the
                // payload instead of being set to null.
                if (documentBackup != null) {
                    document_obj.put("contentBackup", documentBackup)
                }
                val opsBackup = fileAPI.getOpsBackup(zuid, docId)
                if (opsBackup != null) {
                    document_obj.put("opsBackup", opsBackup)
                }
                val imagesBackup = fileAPI.getImagesBackup(zuid, docId)
                if (imagesBackup != null) {
                    document_obj.put("imagesBackup", imagesBackup)
                }
                // The payload is serialized to a string before the confirmation dialog appears, so
                // later changes to the files do not alter what gets uploaded.
                sendDocumentForRecovery(requireActivity().applicationContext,
                    networkAPI,
                    document_obj.toString())
            }
        }
        // Returning false reports the long click as not consumed.
        return false
    }

    override fun onClick(v: View) {
        val viewId = v.id
        if (viewId == R.id.people_edit) {
            SharedUsersFragment.openFragment(activity as AppCompatActivity, coreData.docInfo)
        } else if (viewId == R.id.visibility_edit) {
            VisibilityFragment.openFragment(activity as AppCompatActivity, coreData.docInfo)
        } else if (viewId == R.id.docInfo_make_available_offline_Layout) {
            // The callbacks API and the DocInfo are captured before the coroutine starts, so the
            // dialog callback acts on the document that was shown when the user tapped.
            val editorCallbacksAPI: EditorCallbacksAPI? =
                mEditorViewModel.editorCallbacksAPI
            val docInfo: DocInfo = mEditorViewModel.coreData.docInfo

            lifecycleScope.launch {
                // A null result is treated as having no pending changes. Pending offline edits
                // block the toggle: a connected device gets a sync-in-progress notice, a
                // disconnected one gets a network error, and nothing else happens.
                val offlinePendingChanges = V8Manager.hasOfflineChange(offlineV8Manager,docInfo.resourceId)
                if(offlinePendingChanges != null && offlinePendingChanges) {

                    if (NetworkUtils.isConnected()) {
                        dataBus?.alertDialogAPI?.showAlertDialog(requireActivity().resources.getString(
                            R.string.title_document_sync_in_progress),
                            requireActivity().resources.getString(R.string.message_document_sync_in_progress),
                            requireActivity().resources.getString(R.string.title_cancel), callback = null)
                        return@launch
                    } else{
                        dataBus?.alertDialogAPI?.showNetworkErrorDialog(null)
                        return@launch
                    }
                }
                // With no pending edits, removing an offline copy first asks the user to confirm,
                // while adding one is attempted only when the device is connected.
                if (isAvailableOffline) {
                    dataBus?.alertDialogAPI?.showTwoButtonDialog(
                        requireActivity().resources
                            .getString(R.string.ui_remove_available_offline),
                        requireActivity().resources
                            .getString(R.string.dialog_remove_offline_content),
                        requireActivity().resources.getString(R.string.ui_remove).uppercase(Locale.getDefault()),
                        requireActivity().resources.getString(R.string.title_cancel),
                        callback = { _, dialogAction ->
                            if (dialogAction == DialogAction.POSITIVE) {
                                this@PropertiesFragment.lifecycleScope.launch {
                                    removeOfflineCopy(this@PropertiesFragment,
                                        editorCallbacksAPI,
                                        docInfo)
                                }
                            }
                        }
                    )
                } else if (NetworkUtils.isConnected()) {
                    lifecycleScope.launch {
                        makeAvailableOffline(
                            this@PropertiesFragment,
                            docInfo,
                            editorCallbacksAPI)
                    }
                } else {
                    dataBus?.alertDialogAPI?.showNetworkErrorDialog(null)
                }
            }
        } else if (viewId == R.id.docInfo_link) {
            shareUrl(activity as AppCompatActivity, generateLink());
        }
    }

    /**
     * Services that the host supplies because this fragment cannot inject them: the callbacks used
     * to build the view model, authentication, the dialog helpers and the closing notification.
     */
    interface DataBus: FragmentDataBus {
        val editorCallbacksImpl: EditorCallbacksAPI
        val authenticatorAPI: EditorAuthenticatorAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel,
                                                  fragmentClass: Class<T>)
    }

    companion object {
        val TAG = PropertiesFragment::class.java.simpleName

        /**
         * The arguments are keyed by resource ID so that onAttach can find the matching bus. The
         * dialog is added to the back stack under "properties", so back navigation dismisses it.
         */
        fun openFragment(appCompatActivity: AppCompatActivity, docInfo: DocInfo) {
            val fragmentManager: FragmentManager = appCompatActivity.supportFragmentManager
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            val fragment = PropertiesFragment()
            val bundle = Bundle()
            bundle.putString("key", docInfo.resourceId)
            bundle.putParcelable("documentInfo", docInfo)
            fragment.arguments = bundle
            transaction.addToBackStack("properties")
            fragment.show(transaction, "properties")
        }

        fun shareUrl(activity: AppCompatActivity, shareUrl: String?) {
            // The copy-link fragment receives the URL as an argument and is added without a
            // container view, so it is identified only by its tag.
            val share: CopyLinkFragment = CopyLinkFragment()
            val bundle = Bundle()
            bundle.putString("url", shareUrl)
            share.setArguments(bundle)
            val fm: FragmentManager? = activity.supportFragmentManager
            val ft: FragmentTransaction? = fm?.beginTransaction()
            ft?.add(share, "FRAGMENT_SHARE_CHOOSER")
            ft?.commit()
        }


        /**
         * Requires a non-null epoch-millisecond value; a null value throws at the non-null
         * assertion before any formatting takes place.
         */
        internal fun getDate(`when`: Long?): String {
            val elapsed = `when`!!
            val date: Date = Date(elapsed)
            return DateUtils.formatDate(date, "EEE, d MMM yyyy hh:mm aaa")
        }

        /**
         * Returns a single file's byte length, or recursively sums the lengths of every file
         * beneath a directory; an empty directory yields 0.
         */
        fun getFileSize(f: File): Float {
            var size: Float = 0F
            if (f.isDirectory) {
                for (file in f.listFiles()) size += getFileSize(file)
            } else size = f.length().toFloat()
            return size
        }

        //A 10 digit ID can overflow Integer.parseInt, so only the first 9 digits are used.
        fun getNotificationID(resourceID: String): Int {
            // Non-digit characters are skipped without being counted. For example,
            // "ab12cd3456789012" yields "123456789", and reaching the tenth digit ends the loop
            // through the break.
            val resource_char = resourceID.toCharArray()
            var no: String = ""
            var int_limit = 0
            for (i in resource_char) {
                if (Character.isDigit(i)) {
                    if (int_limit < 9) no += i
                    else break
                    int_limit++
                }
            }
            return Integer.parseInt(no)
        }
    }
}
