/*
 * Turns an incoming intent into one of four outcomes: opening a document, creating one, opening a
 * browser tab, or going back to the dashboard with a toast. It shows the splash layout while it
 * decides. onCreate picks the action, letting an "eAction" extra override the intent action, and
 * dispatches on it. Links go through openURLDocument, which parses https paths or the custom
 * scheme. Work that may need an account passes through validateSignIn, which calls back a
 * SignInValidator: onComplete performs the open and onError returns to the dashboard. The
 * companion's loadDocument finds a resource id locally or fetches it in a coroutine before handing
 * the document to DocumentOpener.
 */
package com.zoho.writer.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.DocumentOpener
import com.zoho.writer.R
import com.zoho.writer.ShortcutHelper
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.utils.DialogUtils
import com.zoho.writer.utils.EditorDialogUtils
import com.zoho.writer.utils.NotificationHelper
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.BrowserUtils
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.api.CommentOptions
import com.zoho.writer.zeditor.api.DirectOptions
import com.zoho.writer.zeditor.utils.ToastUtils
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.zutils.listener.SignInListener

import java.util.Locale

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * A short-lived routing screen that starts other activities and closes itself once it is paused.
 */
class ExternalURLActivity : WriterBaseActivity() {

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        // The "eAction" extra wins over intent.action, so one intent can carry a custom action
        // while keeping a standard action such as VIEW.
        var action = intent.action
        if (intent.extras != null) {
            val tempAction = intent.extras!!.getString("eAction")
            if (tempAction != null) {
                action = tempAction
            }
        }
        when {
            "android.writer.dashboard.opendocument" == action -> {
                val docInfo = intent.extras!!.getString("docExtraInfo")
                try {
                    // A missing "docExtraInfo" parses as "", and any parse failure is only
                    // printed. In that case nothing is launched and the splash stays until the
                    // activity is paused.
                    val jobj = JSONObject(docInfo ?: "")
                    val rid = jobj.optString("resId")
                    val fid = jobj.optString("fId")
                    val zuid = jobj.optString("zuId")
                    // optString returns "" for a missing key, so a non-empty "resId" wins. For
                    // example, {"fId":"f1","zuId":"u"} has no resId and leads to
                    // createNewDocument(this, "f1", true, "u").
                    if ("" != rid) {
                        loadDocument(this, rid, null, true, zuid)
                    } else {
                        // An empty "fId" becomes null, so the new document is created without a
                        // folder id.
                        var remoteURL: String?
                        remoteURL = if ("" != fid) {
                            fid
                        } else {
                            null
                        }
                        createNewDocument(this, remoteURL, true, zuid)
                    }
                } catch (je: JSONException) {
                    je.printStackTrace()
                }

            }
            // View links may trigger a sign-in (signInIfNot is true), unlike shortcuts, which pass
            // false further down.
            Intent.ACTION_VIEW == action -> {
                val uri = intent.data
                if (uri == null) {
                    redirectDashboard()
                } else {
                    openURLDocument(this@ExternalURLActivity, uri, true)
                }
            }
            SHORTCUT_ACTION == action -> {
                val shortcutUri = intent.data
                if (shortcutUri == null) {
                    redirectDashboard()
                } else {
                    openShortcutDocument(this@ExternalURLActivity, shortcutUri)
                }
            }
            (action == "openComment") || (action == "openAllComment") -> {
                val resID = intent.extras!!.getString("rId")
                val customAction = intent.extras!!.getString("action")
                val notificationID = "" + intent.extras!!.getInt("nid")
                AppController.instance.documentsRepository.updateReadStatus(notificationID)
                NotificationHelper.cancelNotificationsForRid(applicationContext, resID!!)
                loadDocument(this, resID, getDirectOptions(customAction))
            }
            "openDocument" == action -> {
                // Like the comment path, this opens the id directly without validating sign-in.
                val rID = intent.getStringExtra("rId")
                loadDocument(this, rID, null)
            }
        }
    }

    /**
     * Finishing on pause means that once a target screen covers this one, going back skips the
     * splash.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    /**
     * A "rid" that is found locally reopens the same uri. If it is not found, the first entry
     * returned by getOldResDetails is turned into a fresh shortcut uri. If that list is empty, the
     * user sees the disabled-shortcut toast instead of the generic error toast.
     */
    private fun openShortcutDocument(mContext: Activity, uri: Uri) {
        val resID = uri.getQueryParameter("rid")
        if (resID == null) {
            redirectDashboard()
        } else {
            val documentDetails = AppController.instance.documentsRepository.getDetails(resID)
            if (documentDetails == null) {
                val oldResDetails = AppController.instance.documentsRepository.getOldResDetails(resID)
                if (oldResDetails.isEmpty()) {
                    ToastUtils.makeToastLong(this@ExternalURLActivity, R.string.ui_shortcut_disabled_msg)
                    openDashboard(this@ExternalURLActivity)
                } else {
                    val url = ShortcutHelper.getInstance().getShortcutURI(oldResDetails[0].resID)
                    openURLDocument(mContext, url, false)
                }
            } else {
                openURLDocument(mContext, uri, false)
            }
        }
    }

    /**
     * For https, the path must begin with "writer", followed by an action and usually a resource
     * id. For example, /writer/open/abc/comments/c1 splits into [writer, open, abc, comments, c1]
     * and opens "abc" with CommentOptions(5, "c1"). Any unrecognized action, whatever its segment
     * count, ends at the final redirectDashboard.
     */
    fun openURLDocument(activity: Activity, uri: Uri, signInIfNot: Boolean) {
        val scheme = uri.scheme
        val host = uri.host

        if ("https" == scheme) {
            val pathSegments = uri.pathSegments
            if (pathSegments.size < 1) {
                redirectDashboard()
                return
            }
            val writer = pathSegments[0]
            if ("writer" != writer) {
                redirectDashboard()
                return
            }
            if (pathSegments.size < 2) {
                redirectDashboard()
                return
            }
            val action = pathSegments[1]
            if ("new" == action) {
                createNewDocument(activity, null, signInIfNot)
                return
            } else if ("ropen.do" == action) {
                loadDocument(activity, uri.getQueryParameter("rid"), null, signInIfNot)
                return
            } else if ("editor.im" == action) {
                val remoteDocKey = uri.getQueryParameter("doc")
                var remoteURL = uri.toString()
                loadRemoteDocument(activity, remoteURL)
                return
            } else if (pathSegments.size < 3) {
                redirectDashboard()
                return
            }
            val rid = pathSegments[2]
            if ("open" == action) {
                // /writer/open/<rid> alone opens the document. A fourth segment of "version" or
                // "fill" goes to a browser tab. "comments" needs a fifth segment holding the
                // comment id, and any other fourth segment redirects.
                if (pathSegments.size > 3) {
                    val openAction = pathSegments[3]
                    if ("version" == openAction || "fill" == openAction) {
                        openCustomTab(this@ExternalURLActivity, uri)
                    } else if ("comments" == openAction && pathSegments.size > 4) {
                        val commentID = pathSegments[4]
                        val co = CommentOptions(5, commentID)
                        loadDocument(this@ExternalURLActivity, rid, co, signInIfNot)
                    } else {
                        redirectDashboard()
                    }
                } else {
                    loadDocument(activity, rid, null, signInIfNot)
                }
                return
            } else if ("compare" == action) {
                openCustomTab(this@ExternalURLActivity, uri)
                return
            } else if ("published" == action) {
                val authority = uri.authority
                // && binds tighter than ||, so a matching authority goes to the browser for any
                // path, while other hosts need "fill" as the fourth segment.
                if (authority!!.contains("zohopublic") || pathSegments.size > 3 && "fill" == pathSegments[3]) {
                    openCustomTab(this@ExternalURLActivity, uri)
                } else {
                    loadDocument(activity, rid, null, signInIfNot)
                }
                return
            } else if (pathSegments.size < 5) {
                redirectDashboard()
                return
            }
        } else if ("zohowriter" == scheme) {
            // In the custom scheme the host names the action. The "zuid" parameter lets
            // validateSignIn compare the link's account with the signed-in one.
            if ("open" == host) {
                loadDocument(activity, uri.getQueryParameter("rid"), null, signInIfNot, uri.getQueryParameter("zuid"))
                return
            } else if ("new" == host) {
                createNewDocument(activity, uri.getQueryParameter("fid"), signInIfNot, uri.getQueryParameter("zuid"))
                return
            }
        }

        redirectDashboard()
    }

    /**
     * Shows the unable-to-process toast and then opens the dashboard. It is used for every
     * malformed or unsupported link.
     */
    private fun redirectDashboard() {
        showErrorToast(this@ExternalURLActivity)
        openDashboard(this@ExternalURLActivity)
    }

    private fun showErrorToast(mContext: Activity) {
        ToastUtils.makeToastLong(mContext, mContext.getResources().getString(R.string.toast_unable_to_process_url))
    }

    /**
     * The dialog's single button leads to onError, so after a mismatch the caller's onComplete is
     * never reached and the user lands on the dashboard.
     */
    private fun showAccountMismatchDialog(mContext: Activity, signInListener: SignInValidator) {
        EditorDialogUtils.showAccountMismatchDialog(mContext, object : MaterialDialog.SingleButtonCallback{
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                signInListener.onError()
            }
        });
    }

    /**
     * Callback pair through which validateSignIn reports whether the pending open or create may
     * proceed.
     */
    interface SignInValidator {
        public fun onComplete()

        public fun onError()
    }

    /**
     * When logInIfNot is false, it completes at once without checking anything. For a signed-in
     * user, a null or empty zuID completes, an equal zuID completes and a different one shows the
     * mismatch dialog. A user who is not signed in is sent to sign-in, optionally after a
     * confirmation dialog, and validateSignIn runs again afterwards.
     */
    private fun validateSignIn(mContext: Activity, zuID: String?, logInIfNot: Boolean, signInListener: SignInValidator) {
        if (logInIfNot) {
            if (AuthTokenUtils.hasUserSignedIn(mContext)) {
                if (zuID == null || "" == zuID) {
                    signInListener.onComplete()
                } else {
                    val mZUID = AuthTokenUtils.getZUIDFromPref(mContext)
                    if (zuID != mZUID) {
                        showAccountMismatchDialog(mContext, signInListener)
                    } else {
                        signInListener.onComplete()
                    }
                }
            } else {
                val pm = packageManager
                var packageName = ""
                // getReferrer exists only from API 22. There its authority holds the calling
                // package name, which is then used for the signature comparison.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val referrer = referrer
                    if (referrer != null) {
                        packageName = referrer.authority!!
                    }
                }
                // referrer signed with the same certificate: ask before opening the login
                if (pm.checkSignatures(packageName, getPackageName()) >= PackageManager.SIGNATURE_MATCH) {
                    // show dialog for re-login.....
                    val title = getString(R.string.title_login)
                    val content = getString(R.string.title_relogin_content)
                    val appName = "Zoho"
                    val content_format = String.format(content, appName)
                    val okButton: String = getString(R.string.title_ok).uppercase(Locale.getDefault())

                    // Only the positive button starts the sign-in. Any other result calls neither
                    // callback, so nothing opens.
                    DialogUtils.getInstance().singleButtonDialog(this@ExternalURLActivity, title, content_format, okButton, true, MaterialDialog.SingleButtonCallback { dialog, which ->
                        if (which == DialogAction.POSITIVE)
                            openLogInActivity(mContext, zuID, logInIfNot, signInListener)
                    }, null)
                } else {
                    openLogInActivity(mContext, zuID, logInIfNot, signInListener)
                }
            }
        } else {
            signInListener.onComplete()
        }
    }

    /**
     * A successful sign-in re-enters validateSignIn, so the link's zuID is checked against the
     * newly signed-in account before onComplete runs.
     */
    private fun openLogInActivity(mContext: Activity, zuID: String?, logInIfNot: Boolean, signInListener: SignInValidator) {
        AppController.instance.authenticatorAPI.signIn(mContext, object : SignInListener {
            override fun signInCompleted(responseData: kotlin.Any?) {
                validateSignIn(mContext, zuID, logInIfNot, signInListener)
            }

            override fun signInError(responseData: kotlin.Any?) {
                Logger.d(TAG, "Error occurred while trying to Sign In")
                signInListener.onError()
            }

        }, -1)
    }

    @JvmOverloads
    public fun createNewDocument(activity: Activity, fID: String?, signInIfNot: Boolean, zuID: String? = null) {
        validateSignIn(activity, zuID, signInIfNot, object: SignInValidator {
            override fun onComplete() {
                DashboardActivity.createNewDocument(activity, fID)
            }

            override fun onError() {
                openDashboard(activity)
            }

        })
    }

    /**
     * Wraps the companion's three-argument loadDocument in sign-in validation. A failed or
     * mismatched sign-in opens the dashboard instead.
     */
    @JvmOverloads
    public fun loadDocument(activity: Activity, resId: String?, directOptions: DirectOptions?, signInIfNot: Boolean, zuID: String? = null) {
        validateSignIn(activity, zuID, signInIfNot, object: SignInValidator {
            override fun onComplete() {
                loadDocument(activity, resId, directOptions)
            }

            override fun onError() {
                openDashboard(activity)
            }

        })
    }

    private fun loadRemoteDocument(mContext: Activity, remoteURL: String) {
    }

    companion object {

        private val TAG = ExternalURLActivity::class.java.simpleName

        val SHORTCUT_ACTION = "writer.dashboard.action.shortcut"

        /**
         * Reads a JSON action description. For example,
         * {"action":"addReplyComment","id":"c2","parentId":"p1"} gives CommentOptions(6, "p1",
         * "c2"), while an empty parentId gives CommentOptions(5, "c2"). Other actions, null input
         * or invalid JSON all return null.
         */
        fun getDirectOptions(actionObj: String?): DirectOptions? {
            var directOptions: DirectOptions? = null
            try {
                if (actionObj != null) {
                    val jaction = JSONObject(actionObj)
                    val action = jaction.optString("action")
                    val customAction = jaction.optString("customAction")
                    // "customAction" is checked first, so "openAllComment" there wins over
                    // whatever "action" holds.
                    if ("openAllComment" == customAction) {
                        directOptions = CommentOptions(0)
                    } else if ("addComment" == action || "addReplyComment" == action || "likeComment" == action) {
                        val commentId = jaction.optString("id")
                        val parentId = jaction.optString("parentId")
                        if ("" == parentId)
                            directOptions = CommentOptions(5, commentId)
                        else
                            directOptions = CommentOptions(6, parentId, commentId)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return directOptions
        }

        internal fun openDashboard(mContext: Activity) {
            mContext.startActivity(Intent(mContext, DashboardActivity::class.java))
        }

        /** The link goes to a browser: this app, whose link filter takes it too, is left out of the choice. */
        fun openCustomTab(context: Activity, uri: Uri) {
            BrowserUtils.openCustomTab(context, uri, true)
        }

        /**
         * A null or empty id only logs, and a folder is logged and not opened. An id missing from
         * the local repository is fetched through WriterUtils.getDocument for the current team
         * inside a GlobalScope coroutine. That work is not tied to this activity's lifecycle,
         * which matters because the activity finishes on pause.
         */
        fun loadDocument(activity: Activity, resId: String?, directOptions: DirectOptions?) {
            if (resId == null || "" == resId) {
                Logger.d(TAG, "Loading Editor aborted. Invalid Resource ID")
            } else {
                val writerFile = AppController.instance.documentsRepository.getDetails(resId)
                if (writerFile != null) {
                    if (!writerFile.isFolder) {
                        loadDocument(activity, writerFile, directOptions)
                    } else {
                        Logger.d(TAG, "Bruh!. This is directory")
                    }
                } else {
                    GlobalScope.launch {
                        val doc = WriterUtils.getDocument(activity, resId, false, -1, AppController.instance.getCurrentTeamForDB())
                        loadDocument(activity, doc, directOptions)
                    }
                }
            }
        }

        /**
         * Every document open in this class ends here, passing the optional comment options to
         * DocumentOpener.
         */
        private fun loadDocument(context: Context, document: ZohoFile, directOptions: DirectOptions?) {
            DocumentOpener(context).open(document, directOptions)
        }
    }

}
