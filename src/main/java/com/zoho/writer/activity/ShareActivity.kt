/*
 * Lets a signed-in owner or co-owner add collaborators to a document, and shows the document's
 * current visibility and its shared users. onCreate checks the connection and then calls
 * loginAndSync, which re-enters itself after sign-in and after syncing an offline document until
 * it can check the share permission. Only after that does initShareActivity bind the views and
 * loadEditor attach the activity-scoped EditorViewModel, whose LiveData fill the people strip and
 * the visibility rows. updateShareDetails asks the view model to refresh those LiveData, and
 * share() posts the chosen addresses with the spinner's permission. The token listener and the
 * send button both work from two parallel lists of selected contacts and their email addresses.
 */
package com.zoho.writer.activity

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.tokenautocomplete.TokenCompleteTextView
import com.zoho.writer.R
import com.zoho.writer.adapter.ContactsViewAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.fromeditor.CustomProgressDialogSingleton
import com.zoho.writer.fromeditor.EditorSyncListener
import com.zoho.writer.fromeditor.IntermediateFragmentListener
import com.zoho.writer.neweditor.EditorCallbacksImpl
import com.zoho.writer.repository.DocumentsRepository
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.view.ContactsCompletionView
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.workmanager.DocumentSyncExecutor
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.adapter.PeopleAdapter
import com.zoho.writer.zeditor.comments.model.Contact
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.dialog.CustomProgressDialog
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.zeditor.fragment.SharedUsersFragment
import com.zoho.writer.zeditor.fragment.VisibilityFragment
import com.zoho.writer.zeditor.model.DocVisibility
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.People
import com.zoho.writer.zeditor.rx.exceptions.UnConfirmedException
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zeditor.utils.NetworkUtils
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.EditorNetworkApiImpl
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.PrivateURLApi

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the DataBus for both SharedUsersFragment and VisibilityFragment through getDataBus, and
 * passes fragments the base activity's dialog APIs through the overridden properties.
 */
class ShareActivity : WriterBaseActivity(), IntermediateFragmentListener, SharedUsersFragment.DataBus, VisibilityFragment.DataBus {

    /**
     * Built in onCreate from docInfo and rebuilt whenever a sync replaces docInfo, so it always
     * targets the current resource; the people observer takes its URL API to load avatars.
     */
    private lateinit var asyncTaskManager: EditorNetworkAPI

    /**
     * Both strings are assigned in initShareActivity, so reading either before the layout is set
     * up throws, as they are lateinit.
     */
    lateinit var errorMsg: String
    lateinit var oK: String

    lateinit var emailAddress: ContactsCompletionView
    lateinit var peopleMore: TextAwesome
    lateinit var collabPerm: Spinner
    lateinit var peoples: RecyclerView
    lateinit var peoplecount: TextView

    lateinit var shareVisibility: LinearLayout
    lateinit var shareOrg: LinearLayout
    lateinit var shareSecure: LinearLayout
    lateinit var shareLink: LinearLayout
    lateinit var sharePrivate: LinearLayout
    lateinit var shareRootLayout: RelativeLayout
    /**
     * The send button placed in the action bar; it stays null until onCreateOptionsMenu runs,
     * which is why toggleShareButton checks for null.
     */
    internal var imageView: ImageView? = null
    lateinit var snackbar: Snackbar
    /**
     * Set from every DocVisibility update; while it is null, tapping copy link does nothing.
     */
    internal var shareUrl: String? = null
    lateinit var copyLink: LinearLayout
    lateinit var sharedWithWrapper: LinearLayout

    /**
     * Kept in step with selectedContacts by the token listener; share() joins these addresses with
     * commas and refuses to send while the list is empty.
     */
    internal var selectedEmailIds: MutableList<String> = ArrayList()
    internal var selectedContacts: MutableList<Contact> = ArrayList()
    internal var isCoOwner: Boolean = false
    private lateinit var docInfo: DocInfo
    /**
     * Set right after the text watcher turns typed text into a token, so the next afterTextChanged
     * call only clears the flag instead of parsing again.
     */
    internal var objectAdded: Boolean = false
    internal var tokenAdded: Boolean = false

    /**
     * share() indexes this by the spinner's selected position, so the spinner's string arrays must
     * follow the same order; the default selection 2 maps to "readwrite".
     */
    internal var permissions = arrayOf("readonly", "readcomment", "readwrite", "coowner")
    internal var shareType = arrayOf("orgshare", "linkshare", "everyone_internet", "secureshare")

    lateinit var mEditorViewModel: EditorViewModel
    lateinit var repository: DocumentsRepository

    /**
     * Both dialog APIs simply expose the instances held by WriterBaseActivity.
     */
    override val alertDialogAPI: ZWAlertDialogAPI get() = mAlertDialogAPI

    override val progressDialogAPI: ZWProgressDialogAPI get() = mProgressDialogAPI

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one getActivityIntent writes; if the extra is missing, the !!
        // throws before any UI is set up.
        docInfo = intent.getParcelableExtra<Parcelable>("documentInfo")!! as DocInfo
        repository = AppController.instance.documentsRepository
        asyncTaskManager = EditorNetworkApiImpl(docInfo, AppController.instance.authenticatorAPI, null)

        // With no connection only the dialog is shown and the layout is never inflated; the
        // positive button finishes the activity.
        if (!NetworkUtils.isConnected()) {
            EditorDialogUtils.showNetworkErrorDialog(this, MaterialDialog.SingleButtonCallback { dialog, which ->
                if (which == DialogAction.POSITIVE) {
                    finish()
                }
            })
            return
        }

        loginAndSync()
    }

    /**
     * Works as a loop that re-enters itself until one terminal case is reached: not signed in
     * leads to sign-in (request code 1), then a retry; an offline document is synced, then retried
     * with the new docInfo; an online document whose shareType is neither "OWNED" nor
     * "SHARED_COOWNER" gets a dialog that finishes on dismiss; anything else opens the share UI.
     * For example, an offline owned document goes through sign-in check, sync, retry, permission
     * check, init.
     */
    private fun loginAndSync() {
        if (AuthTokenUtils.hasUserSignedIn(this)) {
            if(!docInfo.isDocumentOffline) {
                val shareType = docInfo.shareType
                if (shareType != "OWNED" && shareType != "SHARED_COOWNER") {
                    val title = resources.getString(R.string.title_oops)
                    val content = resources.getString(R.string.dialog_content_share_permission)
                    val okCaps = resources.getString(R.string.title_ok).uppercase()
                    DialogUtils.getInstance().singleButtonDialog(this!!, title, content, okCaps, false, null, DialogInterface.OnDismissListener {
                        finish()
                    })
                }
                else {
                    initShareActivity()
                }
            }
            else {
                syncDocument(object : PushCallback {
                    override fun onDocumentPushed(docInfo: DocInfo) {
                        loginAndSync()
                    }
                })
            }
        } else {
            AppController.instance.authenticatorAPI.signIn(this, object : SignInListener{
                // A failed or cancelled sign-in simply closes the screen, since nothing can be
                // shown without an account.
                override fun signInError(error: Any?) {
                    finish()
                }

                override fun signInCompleted(result: Any?) {
                    loginAndSync()
                }
            }, 1)
        }
    }

    /**
     * Works through the shared singleton, so dismissProgressDialog closes whichever dialog the
     * singleton currently holds.
     */
    fun showSyncingProgressDialog() {
        val builder = CustomProgressDialog.ProgressDialogBuilder(this)
        builder.setDialogMsg(resources.getString(R.string.progressdialog_syncing_document))
        builder.setCanceledOnTouchOutside(false)
        CustomProgressDialogSingleton.getInstance().buildDialog(builder).show()
    }

    fun dismissProgressDialog() {
        CustomProgressDialogSingleton.getInstance().dismiss()
    }

    /**
     * Calls back only once docInfo reports the document as online. After each successful sync it
     * calls itself again, so if the refreshed docInfo is still offline, another sync runs before
     * the callback fires.
     */
    private fun syncDocument(callback: PushCallback?) {
        if(!docInfo.isDocumentOffline) {
            if(callback != null) {
                callback.onDocumentPushed(docInfo)
            }
        }
        else {
            val executor = DocumentSyncExecutor()
            executor.syncDocument(docInfo.resourceId, object : EditorSyncListener() {
                // onStarted and onFinished bracket the sync, so the progress dialog is shown and
                // dismissed whether the sync succeeds or fails.
                override fun onStarted() {
                    super.onStarted()
                    showSyncingProgressDialog()
                }

                override fun onSuccess(oldResId: String, newResId: String) {
                    // The synced document gets a new resource id, so docInfo and asyncTaskManager
                    // are both rebuilt from the repository's details for newResId. The !! throws
                    // if the repository has no entry for that id.
                    docInfo = WriterUtils.getDocInfo(this@ShareActivity, repository.getDetails(newResId)!!, AppController.instance.authenticatorAPI)
                    asyncTaskManager = EditorNetworkApiImpl(docInfo, AppController.instance.authenticatorAPI, null)
                    syncDocument(callback)
                }

                override fun onFailed(oldResId: String) {
                    // On failure the activity closes instead of retrying, because the permission
                    // check needs an online docInfo.
                    ToastUtils.makeToastShort(this@ShareActivity, resources.getString(R.string.toast_sync_error))
                    finish()
                }

                override fun onFinished() {
                    super.onFinished()
                    dismissProgressDialog()
                }
            })
        }
    }

    /**
     * Inflates the layout, binds every view and wires the listeners, then loads the editor view
     * model. It runs from loginAndSync and again from the error dialog's retry, which re-inflates
     * the layout and re-registers all listeners and observers.
     */
    private fun initShareActivity() {
        setContentView(R.layout.share_activity)
        peoples = findViewById(R.id.peoples)
        // The shared-user avatars scroll in a single horizontal row.
        val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        peoples.layoutManager = layoutManager

        shareRootLayout = findViewById(R.id.share_root_layout)

        sharePrivate = findViewById(R.id.share_private1)
        shareOrg = findViewById(R.id.share_org1)
        shareSecure = findViewById(R.id.share_secure1)
        shareLink = findViewById(R.id.share_link1)
        copyLink = findViewById(R.id.share_copy_link_wrapper)
        sharedWithWrapper = findViewById(R.id.shared_with_wrapper)
        shareVisibility = findViewById(R.id.share_visibility)

        peopleMore = findViewById(R.id.peoples_more)
        collabPerm = findViewById(R.id.collab_perm)
        emailAddress = findViewById(R.id.collab_email_id)
        peoplecount = findViewById(R.id.share_people_count)

        errorMsg = getString(R.string.ui_do_not_have_perm)
        val ok = resources.getString(R.string.title_ok)
        oK = ok.uppercase()
        // Co-owners get a different permission list and a disabled visibility row in the
        // DocVisibility observer.
        isCoOwner = docInfo.shareType == WriterConstants.documentType[3]


        // Restyles the spinner's first child, which is the view for the selected item, to 16sp
        // text with 10px vertical padding. The child can be null before layout, so it is checked
        // first.
        collabPerm.setOnItemSelectedListener(object:AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                val v = parent.getChildAt(0)
                if(v != null) {
                    val layout = v as LinearLayout
                    val textView = v.findViewById<TextView>(R.id.spinnerDropdown)
                    textView.setTextSize(16F)
                    textView.setPadding(0, 10, 0, 10)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })
        // The co-owner array is used when the user is a co-owner; the owner array is used
        // otherwise.
        val spinnerItemId = if (isCoOwner) R.array.collab_perm_co_owner else R.array.collab_perm_owner

        val spinnerList = resources.getStringArray(spinnerItemId).toList()
        val spinnerAdapter = ArrayAdapter<String>(this, R.layout.permission_spinner_item, R.id.spinnerDropdown, spinnerList)
        collabPerm.adapter = spinnerAdapter
        // Selection 2 is the default permission, which share() maps to permissions[2] as long as
        // the two arrays line up.
        collabPerm.setSelection(2)

        emailAddress.setTokenListener(object : TokenCompleteTextView.TokenListener<Contact> {
            // Each added token appends to both lists; emailID!! throws for a contact that has no
            // email. The send button is re-enabled through toggleShareButton.
            override fun onTokenAdded(token: Contact) {
                this@ShareActivity.selectedContacts.add(token)
                val email = token.emailID
                this@ShareActivity.selectedEmailIds.add(email!!)
                emailAddress.text
                this@ShareActivity.tokenAdded = true
                toggleShareButton()
            }

            override fun onTokenRemoved(token: Contact) {
                // Removal relies on Contact and String equality, so the same contact's entries
                // leave both lists.
                this@ShareActivity.selectedContacts.remove(token)
                val o = token.emailID
                this@ShareActivity.selectedEmailIds.remove(o)
                toggleShareButton()
                emailAddress.isCursorVisible = true
            }
        })

        // Turns a typed address that ends in a space or comma into a contact token.
        emailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (!objectAdded!!) {
                    val cur = emailAddress.selectionEnd

                    if (cur != 0) {
                        val input = s.toString()
                        // substring(cur - 1) runs to the end of the text, so it is a single space
                        // or comma only when the cursor is at the end; typing in the middle of the
                        // text returns here without tokenizing.
                        val character = input.substring(cur - 1)
                        if (character != " " && character != ",") {
                            return
                        }
                        var split = input.lastIndexOf(", ")
                        if (split != -1) {
                            split += 2
                        } else {
                            split = 0
                        }
                        // When split equals cur, nothing was typed after the last separator, so
                        // there is no address to parse.
                        if (split != cur) {
                            val address = input.substring(split, cur - 1)

                            if (Regex("^[\\w]([\\w\\-\\.\\+']*)@([\\w\\-\\.]*)(\\.[a-zA-Z]{2,22}(\\.[a-zA-Z]{2}){0,2})$").matches(address)) {
                                emailAddress.clearComposingText()
                                s.replace(split, cur, "")
                                val currentChipToken = address.substring(0, address.indexOf('@'))
                                val person = Contact(null, address, currentChipToken, "#000000",false)
                                emailAddress.addObject(person, address)
                                objectAdded = true
                            }
                        }
                    }
                }
                else {
                    objectAdded = false
                }

            }
        })

        // Suggestions come from the personal contacts manager and appear after one typed
        // character; a contact that is already a token cannot be added again.
        val emails = ContactsViewAdapter(this, AppController.instance.personalContactsManager)
        emailAddress.setAdapter(emails)
        emailAddress.allowDuplicates(false)
        emailAddress.allowCollapse(true)
        emailAddress.performBestGuess(false)
        emailAddress.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)
        emailAddress.threshold = 1

        // For co-owners the DocVisibility observer disables this row, so the fragment opens only
        // for owners.
        shareVisibility.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                VisibilityFragment.openFragment(this@ShareActivity, docInfo)
            }
        })

        peopleMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SharedUsersFragment.openFragment(this@ShareActivity, docInfo)
            }
        })

        // Copies the link without a snackbar, then passes the same URL to
        // PropertiesFragment.shareUrl.
        copyLink.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(shareUrl != null) {
                    copyLinkToClipBoard(shareUrl!!, false)
                    PropertiesFragment.shareUrl(this@ShareActivity, shareUrl!!)
                }
            }
        })

        loadEditor()
    }

    /**
     * The view model is scoped to this activity, so a retry through initShareActivity reuses it.
     * The isDocumentLoaded check keeps a loaded document from being loaded again.
     */
    private fun loadEditor() {
        val factory = EditorActivity.getViewModelFactory(this, AppController.instance.authenticatorAPI)
        EditorCommonsImpl.getInstance().getAppComponent().resourceAPI.setActivity(this)


        mEditorViewModel  = ViewModelProviders.of(this, factory).get(EditorViewModel::class.java)
        if(!mEditorViewModel.isDocumentLoaded(docInfo.resourceId)) {
            mEditorViewModel.loadDocument(docInfo, 4)
        }
        // Reacts only when documentStatus becomes 1, then removes itself so share details are
        // requested once per registration.
        mEditorViewModel.editorStateLiveDate.observe(this, object : Observer<EditorState> {
            override fun onChanged(t: EditorState) {
                if(t.documentStatus == 1) {
                    mEditorViewModel.editorStateLiveDate.removeObserver(this)

                    // This local docInfo hides the field; the WorkDrive check uses the view
                    // model's copy.
                    var docInfo = mEditorViewModel.documentViewModel.documentData.docInfo
                    if(!docInfo.isWorkDriveDocument) {
                        updateShareDetails()
                    }
                    else {
                        // WorkDrive documents hand off to EditorCallbacksImpl.addPeople, and this
                        // screen closes straight away.
                        EditorCallbacksImpl().addPeople(this@ShareActivity, docInfo)
                        finish()
                    }
                }
            }
        })
        // The first update creates the PeopleAdapter; later updates replace its list. The header
        // reads the count as "(n)". For example, 3 people shows "(3)" and the more button, while 1
        // person hides that button.
        mEditorViewModel.sharedUsersInfoLiveData.observe(this, object : Observer<List<People>> {
            override fun onChanged(p: List<People>) {
                var adapter = peoples.adapter
                if(adapter == null) {
                    var peopleApi = asyncTaskManager.getEditorURLApi() as PrivateURLApi
                    var avatarLoader = Picasso.get()
                    adapter = PeopleAdapter(this@ShareActivity, p!!, peopleApi, avatarLoader)
                    peoples.adapter = adapter

                }
                else {
                    (adapter as PeopleAdapter).updateList(p!!)
                    adapter.notifyDataSetChanged()
                }

                var unFormattedString = getString(R.string.ui_people_in_this_document_count)
                var formattedString = String.format(unFormattedString, "(${p.size})")
                var count = p.size
                peoplecount.setText(formattedString)
                if(count > 1) {
                    peopleMore.visibility = View.VISIBLE
                }
                else{
                    peopleMore.visibility = View.GONE
                }
            }
        })
        // All four rows are hidden first and copy link is shown, then exactly one row is made
        // visible. "orgshare" and "linkshare" share the org row. Any other value, including null,
        // shows the private row and hides copy link.
        mEditorViewModel.docVisibilityLiveData.observe(this, object : Observer<DocVisibility> {
            override fun onChanged(t: DocVisibility) {
                val shareType = t!!.visibility
                sharePrivate.visibility = View.GONE
                shareOrg.visibility = View.GONE
                shareSecure.visibility = View.GONE
                shareLink.visibility = View.GONE
                copyLink.visibility = View.VISIBLE
                shareUrl = t.url
                if (shareType == "orgshare" || shareType == "linkshare") {
                    shareOrg.visibility = View.VISIBLE
                }
                else if(shareType == "secureshare"){
                    shareSecure.visibility = View.VISIBLE
                }
                else if(shareType == "everyone_internet") {
                    shareLink.visibility = View.VISIBLE
                }
                else {
                    copyLink.visibility = View.GONE
                    sharePrivate.visibility = View.VISIBLE
                }

                // Co-owners see the visibility row dimmed to 0.6 alpha and cannot tap it.
                if(isCoOwner) {
                    shareVisibility.isEnabled = false
                    shareVisibility.alpha = 0.6F
                }
                else {
                    shareVisibility.isEnabled = true
                    shareVisibility.alpha = 1F
                }
            }
        })
    }

    /**
     * Swaps the content for a progress bar on subscribe and swaps it back on terminate, whether
     * the call succeeds or fails. Success needs no handling here because the LiveData observers
     * update the views.
     */
    fun updateShareDetails() {
        mEditorViewModel.updateShareDetails()
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(d: Disposable?) {
                        val progressBar = findViewById<View>(R.id.share_progressbar)
                        progressBar.visibility = View.VISIBLE
                        val content = findViewById<View>(R.id.share_content)
                        content.visibility = View.GONE
                    }
                })
                .doOnTerminate(object : Action {
                    override fun run() {
                        val progressBar = findViewById<View>(R.id.share_progressbar)
                        progressBar.visibility = View.GONE
                        val content = findViewById<View>(R.id.share_content)
                        content.visibility = View.VISIBLE
                    }
                })
                .subscribe(object : Action {
                    override fun run() {

                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        // An unconfirmed account gets the confirmation UI; if confirmation
                        // succeeds, the whole refresh runs again, and if it fails, the error
                        // dialog is shown, as for any other error.
                        if(t is UnConfirmedException) {
                            AppController.instance.authenticatorAPI.presentAccountConfirmationUI(this@ShareActivity)
                                    .subscribe(object : Action {
                                        override fun run() {
                                            updateShareDetails()
                                        }
                                    }, object : Consumer<Throwable> {
                                        override fun accept(t: Throwable?) {
                                            showAddPeopleErrorDialog()
                                        }
                                    })
                        }
                        else {
                            showAddPeopleErrorDialog()
                        }
                    }
                })
    }

    /**
     * Retry rebuilds the screen through initShareActivity. Any other button leaves through
     * onBackPressed.
     */
    fun showAddPeopleErrorDialog() {
        EditorDialogUtils.showAddPeopleErrorDialog(this, object: MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                if(which == DialogAction.POSITIVE) {
                    initShareActivity()
                }
                else {
                    onBackPressed()
                }
            }
        })
    }


    /**
     * Stores the link as plain text under the label "URL"; the snackbar is optional, and copy link
     * passes false.
     */
    internal fun copyLinkToClipBoard(link: String, showSnackbar: Boolean) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("URL", link)
        clipboard.setPrimaryClip(clip)

        if(showSnackbar) {
            val title = applicationContext.resources.getString(R.string.snackbar_url_copied)
            showSnackBar(title)
        }
    }

    internal fun showSnackBar(msg: String) {
        // A new snackbar replaces the field on every call, anchored to the root layout.
        snackbar = Snackbar.make(shareRootLayout, msg, Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * Enabled at full opacity while at least one address is selected, disabled at 0.3 otherwise.
     * It also runs at the end of onCreateOptionsMenu, because tokens can exist before the menu is
     * built.
     */
    internal fun toggleShareButton() {
        if (imageView != null) {
            if (selectedEmailIds.size != 0) {
                imageView!!.isEnabled = true
                imageView!!.alpha = 1F
            } else {
                imageView!!.isEnabled = false
                imageView!!.alpha = 0.3F
            }
        }
    }

    internal fun share() {

        if (selectedEmailIds.size == 0) {
            emailAddress.error = resources.getString(R.string.ui_field_empty)
            return
        }
        val permSpinnerIndex = collabPerm.selectedItemPosition

        val permissions = permissions[permSpinnerIndex]
        val emailIds = TextUtils.join(",", selectedEmailIds)
        val msg = resources.getString(R.string.ui_share_sharing_doc)
        val builder = CustomProgressDialog.ProgressDialogBuilder(this)
        builder.setCanceledOnTouchOutside(false)
        builder.setDialogMsg(msg)
        val customProgressDialog = builder!!.build()
        val asyncTaskManager = EditorNetworkApiImpl(docInfo, AppController.instance.authenticatorAPI, null)
        asyncTaskManager!!.share(emailIds, permissions, null, true, customProgressDialog, object : AsyncTaskListener {
            override fun onSuccess(serverResponse: Any, id: Any?) {

                // Only the first element with a "message" decides the outcome.
                // "SHARED_DOCUMENT_SUCCESS" resets the tokens, both lists and the spinner, then
                // refreshes share details; any other message shows the failure toast. If there is
                // no "response" key, or no element has a "message", nothing is shown.
                try {
                    val `object` = JSONObject(serverResponse as String)
                    if (`object`.has("response")) {

                        val responseObjects = `object`.getJSONArray("response")
                        for (i in 0 until responseObjects.length()) {

                            val response = responseObjects.get(i) as JSONObject
                            if (response.has("message")) {
                                val msg = response.optString("message")
                                if (msg == "SHARED_DOCUMENT_SUCCESS") {
                                    ToastUtils.makeToastLong(applicationContext, getString(R.string.ui_share_doc_shared_successfully))
                                    this@ShareActivity.selectedContacts.clear()
                                    selectedEmailIds.clear()
                                    emailAddress.clear()
                                    collabPerm.setSelection(2)
                                    updateShareDetails()
                                    emailAddress.clearFocus()

                                    return
                                }
                                ToastUtils.makeToastLong(applicationContext, getString(R.string.ui_share_doc_not_shared))
                                return
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ToastUtils.makeToastLong(applicationContext, getString(R.string.ui_share_doc_not_shared))
                }

            }

            // Network errors show the same failure toast, and the selection stays as it was.
            override fun onError(errorObject: ErrorObject, o: Any?) {
                ToastUtils.makeToastLong(applicationContext, getString(R.string.ui_share_doc_not_shared))
            }
        })
    }

    /**
     * With fragments on the back stack, the up button goes back only when no fragment tagged
     * "share" is found; with an empty stack it always goes back. The item is then passed to super
     * either way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val sharePropertiesManager = supportFragmentManager
            if (sharePropertiesManager.backStackEntryCount > 0) {
                    if (supportFragmentManager.findFragmentByTag("share") == null) {
                        onBackPressed()
                    }
            } else {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces the first menu item's view with a 16dp-padded send icon that calls share(), and
     * sets the bar title to the add-people string.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.share_send, menu)
        val padding = DisplayUtils.convertDpToPixel(16f, this@ShareActivity)

        imageView = ImageView(this@ShareActivity)
        imageView!!.background = AndroidUtils.getBorderlessRippleBackgroundDrawable(this@ShareActivity)
        imageView!!.setImageDrawable(resources.getDrawable(R.drawable.ic_send_white_24dp))
        imageView!!.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())
        imageView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share()
            }
        })
        val menuItem = menu.getItem(0)
        menuItem.actionView = imageView

        val sendItem = SpannableString(resources.getString(R.string.ui_add_people))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBar!!.setDisplayShowHomeEnabled(true)
            actionBar!!.setTitle(sendItem)
        }

        toggleShareButton()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onSignInSkip() {
        onBackPressed()
    }

    /**
     * Calls super, and so finishes, only when the back stack is empty and the activity is not
     * already finishing; the back stack is popped in every case.
     */
    override fun onBackPressed() {
        val fragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount == 0 && !isFinishing) {
            super.onBackPressed()
            AndroidUtils.overrideExitAnimation(this)
        }
        supportFragmentManager.popBackStack()

    }

    /**
     * Returns this activity for every key and type, so each fragment talks to the same instance.
     */
    override fun <T : FragmentDataBus> getDataBus(key: String, type: Class<T>): FragmentDataBus = this

    override val authenticatorAPI: AuthenticatorAPI get() = AppController.instance.authenticatorAPI

    override fun <T : DialogFragment> onFragmentClosed(editorViewModel: EditorViewModel, fragment: Class<T>) {
    }


    /**
     * Implemented in loginAndSync; syncDocument calls it once docInfo reports the document as
     * online.
     */
    interface PushCallback {
        fun onDocumentPushed(docInfo: DocInfo)
    }

    companion object {
        /**
         * Stores the DocInfo under "documentInfo", the key onCreate reads back.
         */
        fun getActivityIntent(activity: Activity, docInfo: DocInfo) : Intent {
            val intent = Intent(activity, ShareActivity::class.java)
            intent.putExtra("documentInfo", docInfo as Parcelable)
            return intent
        }
    }
}
