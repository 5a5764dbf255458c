/*
 * Shows a dialog of document properties: name, creation and last-edit dates, open link, shared
 * people, visibility, offline availability, character and word counts, and size on disk. The host
 * supplies a DataBus in onAttach, onCreate reads the authenticator and the DocInfo argument, and
 * onCreateDialog inflates the layout with a spinner showing. onActivityCreated takes the
 * activity-scoped EditorViewModel and, once the document is loaded, initUIAfterLoading injects
 * dependencies and observes DocInfo, while invalidateUI binds each section from further LiveData
 * streams. Clicks and long clicks on those rows open sub-fragments, toggle offline availability,
 * share the link or start a recovery upload of the document file.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Activity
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
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.FileAPIImpl
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.adapter.PeopleAdapter
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.Doc
import com.zoho.writer.zeditor.model.DocVisibility
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DateUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.editor.utils.WordCountUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateURLApi
import java.io.File
import java.util.Date
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread

/**
 * Also acts as a back-navigation receiver: it registers itself with the view model in
 * onActivityCreated and unregisters in onDetach.
 */
class PropertiesFragment : ZWDialogFragment(), BackNavigationReceiver, View.OnClickListener, View.OnLongClickListener {

    /**
     * The injected fields below are filled only by the inject(this) call in initUIAfterLoading, so
     * they can't be read before the document has loaded.
     */
    @Inject
    lateinit var fileAPI: FileAPI

    @Inject
    lateinit var networkAPI: EditorNetworkAPI

    @Inject
    lateinit var documentData: DocumentData

    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var commentsAPI: CommentsAPI

    /**
     * Obtained with the activity as owner, so it is the same instance any other fragment of this
     * activity gets from the same factory.
     */
    lateinit var mEditorViewModel: EditorViewModel

    lateinit var mToolbar: Toolbar

    /**
     * The DocInfo passed at open time; it decides whether loading is needed and is handed to the
     * sub-fragments, while the displayed fields come from the live DocInfo stream.
     */
    lateinit var initialDocInfo: DocInfo

    lateinit var dataBus: DataBus

    lateinit var authenticatorAPI: AuthenticatorAPI

    /**
     * Root of the dialog content, set in onCreateDialog; every view lookup in this class goes
     * through it.
     */
    lateinit var mInflatedView: ViewGroup

  /**
   * Takes the DataBus from the context if it implements it, otherwise asks hostDataBus using the
   * "key" argument, and throws if neither gives one.
   */
  override  fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataBus) {
            dataBus = context
        } else {
            // "key" holds the document resourceId put there by openFragment; the !! throws if the
            // fragment was created without arguments.
            val key = arguments!!.getString("key")
            val contextListener = hostDataBus(key!!, DataBus::class.java)
            if (contextListener is DataBus) {
                dataBus = contextListener
            } else {
                throw Exception("DataBus is not implemented in Activity.")
            }
        }
    }

  override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Safe to read dataBus here because onAttach always runs before onCreate and sets it or
        // throws.
        authenticatorAPI = (dataBus as DataBus).authenticatorAPI
        // Read from the "documentInfo" argument written by openFragment; a missing value throws at
        // the !!.
        initialDocInfo = arguments!!.getParcelable("documentInfo")!!
    }

  override  fun onDetach() {
        super.onDetach()
        // Tells the host this fragment closed, passing the shared view model and this class, then
        // drops the back handler that was added in onActivityCreated.
        dataBus.onFragmentClosed(mEditorViewModel, this::class.java)
        mEditorViewModel.removeBackNavigation(this)
    }

  /**
   * Builds the dialog with the inherited default builder; the layout is inflated with no parent
   * because the dialog supplies its own window.
   */
  override  fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        val inflater = requireActivity().layoutInflater
        mInflatedView = inflater.inflate(R.layout.doc_properties, null, false) as ViewGroup

        mToolbar = mInflatedView.findViewById<Toolbar>(R.id.doc_properties_toolbar)!!
        mToolbar.title = resources.getString(R.string.ui_properties)
        // The back arrow is tinted with the theme colour before it becomes the toolbar navigation
        // icon.
        val drawable = requireActivity().resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(drawable, themeColor)
        mToolbar.navigationIcon = drawable
        // The toolbar arrow pops the back stack asynchronously, the same entry openFragment added.
        mToolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                goBack()
            }
        })

        // The spinner stays visible until initUIAfterLoading hides it.
        val progressBarRelativeLayout = mInflatedView.findViewById<RelativeLayout>(R.id.properties_progressbar)!!
        progressBarRelativeLayout.visibility = View.VISIBLE

        builder.setView(mInflatedView)
        return builder.create()
    }

  override  fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The factory needs the authenticator captured in onCreate, so this step depends on
        // onCreate having run.
        val factory = EditorActivity.getViewModelFactory((activity as AppCompatActivity), authenticatorAPI)

        // The resource API is given the activity only when the host is a WriterBaseActivity; other
        // hosts leave it unchanged.
        val resourceAPI = EditorCommonsImpl.getInstance().getAppComponent().resourceAPI
        (activity as? WriterBaseActivity)?.let { resourceAPI.setActivity(it) }

        mEditorViewModel = ViewModelProviders.of(requireActivity(), factory).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)

        // A document not yet in the view model is loaded on a background thread, and the editor
        // state is watched until loading completes; otherwise the UI is bound at once.
        if (!mEditorViewModel.isDocumentLoaded(initialDocInfo.resourceId)) {
            doAsync { mEditorViewModel.loadDocument(initialDocInfo, 4) }
            mEditorViewModel.getEditorStateLiveDate().observe(this, object : Observer<EditorState> {
                override fun onChanged(editorState: EditorState) {
                    // Status 1: the document has finished loading
                    if (editorState.documentStatus == 1) {
                        // The observer removes itself before binding, so initUIAfterLoading runs
                        // once even if the state emits again.
                        mEditorViewModel.getEditorStateLiveDate().removeObserver(this)
                        initUIAfterLoading()
                    }
                }
            })
        } else {
            initUIAfterLoading()
        }
    }

    /**
     * Starts a share-details refresh, hides the spinner, injects dependencies and then binds the
     * header rows on every DocInfo emission.
     */
    fun initUIAfterLoading() {

        val progressView = dataBus.progressDialogAPI.getProgressBarDimmed()
        // The dimmed progress view starts on subscribe and finishes when the stream terminates,
        // whether with success or error; both outcomes are otherwise ignored by the empty
        // handlers.
        mEditorViewModel.updateShareDetails()
                .doOnSubscribe { disposable -> progressView.onStarted() }
                .doOnTerminate { progressView.onFinished() }
                .subscribe({}, {})
        val progressBarRelativeLayout = mInflatedView.findViewById<RelativeLayout>(R.id.properties_progressbar)!!

        progressBarRelativeLayout.visibility = View.GONE

        // Injection must come before invalidateUI, because its observers use networkAPI,
        // appSettingsAPI, fileAPI and picasso.
        mEditorViewModel.getDocumentViewModel().getEditorComponent().inject(this)

        // Each new DocInfo rebinds name, dates and link and then calls invalidateUI with that
        // DocInfo.
        mEditorViewModel.getDocInfoLiveData().observe(this, object : Observer<DocInfo> {
            override fun onChanged(docInfo: DocInfo) {

                val docInfo_name = mInflatedView.findViewById<TextView>(R.id.docInfo_name)!!
                val docInfo_dateCreated = mInflatedView.findViewById<TextView>(R.id.docInfo_dateCreated)!!
                val docInfo_link = mInflatedView.findViewById<TextView>(R.id.docInfo_link)!!
                val docInf_link_layout = mInflatedView.findViewById<LinearLayout>(R.id.docInf_link_layout)!!
                docInfo_name.text = docInfo.docName
                // The time goes through a string to Long, so it must print as a plain whole number
                // or toLong throws NumberFormatException; the result is taken as epoch
                // milliseconds by Date.
                docInfo_dateCreated.text = getDate((""+docInfo.createdTime).toLong())
                val docInfo_lastEdited = mInflatedView.findViewById<TextView>(R.id.docInfo_lastEdited)!!
                val lastEditedAt = resources.getString(R.string.ui_last_edited_by)
                // The format string receives the last editor's name first and the formatted
                // modified time second.
                val tempString = String.format(lastEditedAt, docInfo.lastModifiedName, getDate( (""+docInfo.modifiedTime).toLong()))
                docInfo_lastEdited.text = tempString
                docInfo_link.text = generateLink()
                // The link row is shown only for documents that are not offline ones.
                if(!docInfo.isDocumentOffline) {
                    docInf_link_layout.visibility = View.VISIBLE
                } else {
                    docInf_link_layout.visibility = View.GONE
                }
                docInfo_link.setOnClickListener(this@PropertiesFragment)

                invalidateUI(docInfo)

            }
        })
    }

    /**
     * Wires click and long-click listeners and observes shared users, visibility, offline status
     * and document content; the docInfo argument is captured by the observers for their show/hide
     * rules.
     */
    fun invalidateUI(docInfo: DocInfo) {
        val linearLayoutPeoples = mInflatedView.findViewById<LinearLayout>(R.id.people_edit)!!
        // Despite its name this is the document name view, whose long click starts the recovery
        // upload.
        val docInfo_people = mInflatedView.findViewById<TextView>(R.id.docInfo_name)!!
        val docInfo_docVisibility = mInflatedView.findViewById<LinearLayout>(R.id.visibility_edit)!!
        val docInfo_makeAvailableOffline = mInflatedView.findViewById<LinearLayout>(R.id.docInfo_make_available_offline_Layout)!!

        linearLayoutPeoples.setOnClickListener(this@PropertiesFragment)
        docInfo_people.setOnLongClickListener(this@PropertiesFragment)
        docInfo_docVisibility.setOnClickListener(this@PropertiesFragment)
        docInfo_makeAvailableOffline.setOnClickListener(this@PropertiesFragment)

        // The adapter is built on the first emission and later emissions only swap its list and
        // refresh it.
        mEditorViewModel.getSharedUsersInfoLiveData().observe(this, object : Observer<List<People>> {
            override fun onChanged(sharedUsersData: List<People>) {
                val documentPeople = mInflatedView.findViewById<RecyclerView>(R.id.docInfo_people)!!
                val documentPeopleLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                documentPeople.layoutManager = documentPeopleLayoutManager
                val recyclerViewAdapter: RecyclerView.Adapter<*>? = documentPeople.adapter
                if (recyclerViewAdapter == null) {
                    documentPeople.adapter = PeopleAdapter(context, sharedUsersData, networkAPI.getEditorURLApi() as PrivateURLApi?, picasso)
                } else {
                    (recyclerViewAdapter as PeopleAdapter).updateList(sharedUsersData)
                    recyclerViewAdapter.notifyDataSetChanged()
                }
                val docInfo_peopleHeading = mInflatedView.findViewById<TextView>(R.id.docInfo_peopleHeading)!!
                val docInfo_people_edit = mInflatedView.findViewById<LinearLayout>(R.id.people_edit)!!
                // The count is wrapped in parentheses before insertion, so three people give "(3)"
                // in the heading.
                docInfo_peopleHeading.setText(String.format(getString(R.string.ui_people_in_this_document_count), "(" + sharedUsersData.size + ")"))
                // With exactly one person the edit entry is hidden, and shown again when a later
                // update has more.
                if (sharedUsersData.size == 1) {
                    docInfo_people_edit.visibility = View.GONE
                } else {
                    docInfo_people_edit.visibility = View.VISIBLE
                }

                val linearLayoutDocPeople = mInflatedView.findViewById<LinearLayout>(R.id.doc_info_People_wrapper)!!
                // The people section appears only when sharing is allowed, the document is neither
                // offline nor flagged isWorkDriveDocument, and the list is non-empty; otherwise
                // the section and its heading are hidden together.
                if(appSettingsAPI.canShareDocument() && !docInfo.isDocumentOffline && !docInfo.isWorkDriveDocument && sharedUsersData.isNotEmpty()) {
                    linearLayoutDocPeople.visibility = View.VISIBLE
                    docInfo_peopleHeading.visibility = View.VISIBLE
                } else {
                    linearLayoutDocPeople.visibility = View.GONE
                    docInfo_peopleHeading.visibility = View.GONE
                }
            }
        })

        mEditorViewModel.getDocVisibilityLiveData().observe(this , object : Observer<DocVisibility> {
            override fun onChanged(accessData: DocVisibility) {
                val visibility = accessData.visibility
                val linearLayoutDocVisibility = mInflatedView.findViewById<LinearLayout>(R.id.docInfo_docVisibilityLayout)!!
                // Besides the sharing and offline checks, the visibility row is hidden when
                // shareType is "SHARED_COOWNER".
                if(appSettingsAPI.canShareDocument() && !docInfo.isDocumentOffline && !docInfo.isWorkDriveDocument && "SHARED_COOWNER" != docInfo.shareType) {
                    linearLayoutDocVisibility.visibility = View.VISIBLE
                    val docInfo_docVisibility = mInflatedView.findViewById<TextView>(R.id.docInfo_docVisibility)!!
                    // "linkshare" and "orgshare" share one label; a visibility value matching none
                    // of the four branches leaves the previous text in place.
                    if ("private" == visibility) {
                        docInfo_docVisibility.text = getString(R.string.ui_collaborators_only)
                    } else if ("linkshare" == visibility || "orgshare" == visibility) {
                        docInfo_docVisibility.text = getString(R.string.ui_everyone_in_organization)
                    } else if ("secureshare" == visibility) {
                        docInfo_docVisibility.text = getString(R.string.ui_public_with_pwd_protection)
                    } else if ("everyone_internet" == visibility) {
                        docInfo_docVisibility.text = getString(R.string.ui_share_public)
                    }
                } else {
                    linearLayoutDocVisibility.visibility = View.GONE
                }
            }
        })

        val editorCallbackAPI = dataBus.editorCallbacksAPI
        // The offline status comes from the host's editor callbacks rather than the view model.
        editorCallbackAPI.getAvailableOfflineStatus(docInfo).observe(this, object : Observer<Boolean> {
            override fun onChanged(isAvailableOffline: Boolean) {
                val linearLayoutAvilableOffline = mInflatedView.findViewById<LinearLayout>(R.id.docInfo_make_available_offline_Layout)!!
                val docInfo_makeAvilableOffline_icon = linearLayoutAvilableOffline.findViewById<TextView>(R.id.docInfo_available_offline_icon)!!
                val docInfo_makeAvilableOffline_text = linearLayoutAvilableOffline.findViewById<TextView>(R.id.docInfo_available_offline_text)!!
                // When available offline the row offers removal in the red appearance, otherwise
                // it offers download in the blue one.
                if(isAvailableOffline) {
                    docInfo_makeAvilableOffline_icon.text = resources.getString(R.string.offline)
                    docInfo_makeAvilableOffline_text.text = resources.getString(R.string.ui_remove_available_offline)
                    TextViewCompat.setTextAppearance(docInfo_makeAvilableOffline_icon, getAttributeResource(context!!, R.attr.textAppearanceRed))
                    TextViewCompat.setTextAppearance(docInfo_makeAvilableOffline_text, getAttributeResource(context!!, R.attr.textAppearanceRed))
                } else {
                    docInfo_makeAvilableOffline_icon.text = resources.getString(R.string.download)
                    docInfo_makeAvilableOffline_text.text = resources.getString(R.string.ui_make_available_offline)
                    TextViewCompat.setTextAppearance(docInfo_makeAvilableOffline_icon, getAttributeResource(context!!, R.attr.textAppearanceBlue))
                    TextViewCompat.setTextAppearance(docInfo_makeAvilableOffline_text, getAttributeResource(context!!, R.attr.textAppearanceBlue))
                }
                // The offline row is shown only if the app settings allow offline access and the
                // document is not an offline one.
                if(appSettingsAPI.shouldAllowOfflineAccess() && !docInfo.isDocumentOffline) {
                    linearLayoutAvilableOffline.visibility = View.VISIBLE
                } else {
                    linearLayoutAvilableOffline.visibility = View.GONE
                }
            }
        })

        mEditorViewModel.getDocLiveData().observe(this, object : Observer<Doc> {
            override fun onChanged(value: Doc) {
                // The label reads "characters & words", so content with 120 characters and 20
                // words shows "120 & 20".
                val charWithSpace = WordCountUtils.getCharCountWithSpaces(value.contentString.toString())
                val wordcount = WordCountUtils.getWordCount(value.contentString.toString())
                val docInfo_characterCount = mInflatedView.findViewById<TextView>(R.id.docInfo_characterCount)!!
                docInfo_characterCount.text = "" + charWithSpace + " & " + wordcount
                val docInfo_docSize = mInflatedView.findViewById<TextView>(R.id.docInfo_docSize)!!
                // The size uses the view model's current DocInfo, not the one captured by
                // invalidateUI.
                val docInfo = mEditorViewModel.getDocumentViewModel().getDocumentData().docInfo
                // The measured size is the whole folder holding the document file, summed
                // recursively by getFileSize.
                val fileSize = PropertiesFragment.getFileSize(File(fileAPI.getFilePath(docInfo.resourceId)).parentFile)
                // Division is in floats: 512000 bytes gives 500 Kb and shows "500.00 Kb", while
                // 2097152 bytes reaches 2048 Kb and shows "2.00 Mb".
                if (fileSize / 1024 < 1024) {
                    docInfo_docSize.text = String.format("%.2f", fileSize / 1024) + " Kb"
                } else {
                    docInfo_docSize.text = String.format("%.2f", fileSize / (1024 * 1024)) + " Mb"
                }
            }
        })
    }

    /**
     * Resolves a theme attribute to the resource id it points at, or 0 when the theme doesn't set
     * it, and recycles the TypedArray before returning.
     */
    fun getAttributeResource(context: Context, resId: Int): Int {
        val typedValue = context.obtainStyledAttributes(intArrayOf(resId))
        val result = typedValue.getResourceId(0, 0)
        typedValue.recycle()
        return result
    }
    /**
     * Dispatches by view id; ids not listed here do nothing.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.people_edit) {
            SharedUsersFragment.openFragment((activity as AppCompatActivity), initialDocInfo)
        } else if (id == R.id.visibility_edit) {
            VisibilityFragment.openFragment((activity as AppCompatActivity), initialDocInfo)
        } else if (id == R.id.docInfo_make_available_offline_Layout) {
            val editorCallbacksAPI = dataBus.editorCallbacksAPI
            val docInfo = mEditorViewModel.getDocumentViewModel().getDocumentData().docInfo
            // Reads the current value of the offline-status LiveData; the !! throws if nothing has
            // been emitted yet.
            val isAvalilableOffline = editorCallbacksAPI.getAvailableOfflineStatus(docInfo).value!!
            // The action toggles the current state, so an offline document is removed and any
            // other is made available.
            if(isAvalilableOffline) {
                editorCallbacksAPI.removeAvailableOffline(requireActivity() as Activity, docInfo)
            } else {
                editorCallbacksAPI.makeAvailableOffline(requireActivity() as Activity, docInfo )
            }
        } else if (id == R.id.docInfo_link) {
            // The link row opens the copy-link fragment with the same URL shown in the row.
            shareUrl(activity as AppCompatActivity, generateLink())
        }
    }

    /**
     * Joins the writer domain, "/writer/open/" and the current resourceId; a resourceId of "abc"
     * gives domain + "/writer/open/abc".
     */
    fun generateLink(): String {
        return StringBuilder().append(networkAPI.getEditorURLApi().getWriterDomainURL()).append("/writer/open/").append(mEditorViewModel.getDocumentViewModel().getDocumentData().docInfo.resourceId).toString()
    }

    // A long press on the document name offers to send the document file for recovery
    override fun onLongClick(view: View): Boolean {
        // Only the document name view reacts; the file path comes from the injected documentData.
        when (view.id) {
            R.id.docInfo_name -> {
                sendDocumentForRecovery(requireActivity().applicationContext, networkAPI, fileAPI.getFilePath(documentData.docInfo.resourceId))
            }

            else -> {
            }
        }
        // Returning false reports the long click as not consumed.
        return false
    }

    /**
     * Asks for confirmation, then reads the file on a background thread and sends its content on
     * the UI thread; the listener treats a JSON RESPONSE of "SUCCESS" as success and anything else
     * as failure.
     */
    private fun sendDocumentForRecovery(context: Context, networkAPI: EditorNetworkAPI, filePath: String) {
        val asyncTaskListener = object : AsyncTaskListener {
          override  fun onSuccess(`object`: Any, extras: Any?) {
                var isSuccessful = false
                try {
                    // A reply that isn't valid JSON throws JSONException and goes to the failure
                    // path too.
                    isSuccessful = "SUCCESS" == JSONObject(`object`.toString()).optString("RESPONSE")
                    if (isSuccessful) {
                        Logger.d(TAG, "Error Reporting Success")
                        ToastUtils.makeToastLong(context, context.resources.getString(R.string.ui_error_reporting_success))
                    } else {
                        failedAction(extras, context)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    failedAction(extras, context)
                }

            }

          override  fun onError(errorObject: ErrorObject, extras: Any?) {
                failedAction(extras, context)
            }

            // With no attached activity, or one not in the foreground, only a toast is shown;
            // otherwise a retry dialog is offered.
            private fun failedAction(extras: Any?, context: Context) {
                Logger.d(TAG, "Error Reporting Failed")
                var isActivityForeground = false
                if (activity != null) {
                    val host = activity
                    // The foreground flag is read from whichever of the two WriterBaseActivity
                    // types the host is.
                    isActivityForeground = if (host is WriterBaseActivity) host.isActivityInForeground
                        else (host as com.zoho.writer.editor.WriterBaseActivity).isActivityInForeground
                }
                if (!isActivityForeground) {
                    ToastUtils.makeToastLong(context, context.resources.getString(R.string.toast_sending_recovery_failed))
                    return
                }
                // A retry reports to this same listener, so a repeated failure leads back to this
                // retry dialog.
                val listener: AsyncTaskListener = this
                val retryCallback = object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        if (which == DialogAction.POSITIVE) {
                            // On retry the file path is taken from the extras delivered with the
                            // failed callback.
                            val filePath = extras.toString()
                            doAsync {
                                // blockingGet holds this background thread until the whole file
                                // has been read.
                                val content = FileAPIImpl(context).readFile(filePath).blockingGet() as String
                                context.runOnUiThread {
                                    networkAPI.sendErrorFile(filePath, content, listener)
                                    ToastUtils.makeToastLong(activity, context.resources.getString(R.string.toast_reporting_error))
                                }
                            }
                        }
                    }
                }
                dataBus.alertDialogAPI.showDocumentRecoveryRetryDialog(retryCallback)
            }
        }
        // Nothing is read or sent unless the user confirms with the positive button.
        dataBus.alertDialogAPI.showDocumentRecoveryDialog(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                if (which === DialogAction.POSITIVE) {
                    doAsync {
                        // The file read blocks this background thread until it completes.
                        val content = FileAPIImpl(context).readFile(filePath).blockingGet() as String
                        context.runOnUiThread {
                            networkAPI.sendErrorFile(filePath, content, asyncTaskListener)
                            ToastUtils.makeToastLong(context, context.resources.getString(R.string.toast_reporting_error))
                        }
                    }
                }
            }
        })
    }

    /**
     * Contract the host implements so this fragment can reach authentication, progress and alert
     * dialogs, editor callbacks, and report its own closing.
     */
    interface DataBus : FragmentDataBus {
        val authenticatorAPI: AuthenticatorAPI
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        val editorCallbacksAPI: EditorCallbacksAPI
        fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>)
    }

    /**
     * Pops the back stack at once and returns whether anything was popped.
     */
    override fun onHandleBack(): Boolean {
        return requireActivity().supportFragmentManager.popBackStackImmediate()
    }

    private fun goBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    companion object {

        val TAG: String = PropertiesFragment::class.java.simpleName

        /**
         * Stores the resourceId under "key" and the DocInfo under "documentInfo", read back in
         * onAttach and onCreate; the back stack entry lets back or the toolbar arrow dismiss the
         * dialog, and show commits the transaction.
         */
        fun openFragment(appCompatActivity: AppCompatActivity, docInfo: DocInfo) {
            val fm = appCompatActivity.supportFragmentManager
            val transaction = fm.beginTransaction()
            val frag = PropertiesFragment()
            val bundle = Bundle()
            bundle.putString("key", docInfo.resourceId)
            bundle.putParcelable("documentInfo", docInfo)
            frag.arguments = bundle
            transaction.addToBackStack("properties")
            frag.show(transaction, "properties")
        }

        /**
         * Adds the copy-link fragment with the URL under "url"; it has no back stack entry, so
         * back navigation doesn't remove it.
         */
        fun shareUrl(activity: AppCompatActivity, shareUrl: String) {
            val chooserFragment = CopyLinkFragment()
            val bundle = Bundle()
            bundle.putString("url", shareUrl)
            chooserFragment.arguments = bundle
            val chooserFragmentTransaction = activity.supportFragmentManager.beginTransaction()
            chooserFragmentTransaction.add(chooserFragment, "FRAGMENT_SHARE_CHOOSER")
            chooserFragmentTransaction.commit()
        }

        /**
         * Wraps epoch milliseconds in a Date and formats it with a pattern of short weekday, day,
         * short month, year and 12-hour time with a marker.
         */
        private fun getDate(time: Long): String {
            val date = Date(time)
            return DateUtils.formatDate(date, "EEE, d MMM yyyy hh:mm aaa")
        }

        /**
         * Returns a size in bytes as a float: a file gives its length, a directory the recursive
         * sum of its entries.
         */
        fun getFileSize(f: File): Float {
            var size: Float = 0f
            if (f.isDirectory) {
                for (file in f.listFiles()) {
                    size += getFileSize(file)
                }
            } else {
                size = f.length().toFloat()
            }
            return size
        }


    }
}
