package com.zoho.writer.zeditor

import android.app.Activity
import android.content.Context
import android.os.Parcel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.writer.zeditor.api.EditorCallbacksAPI
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import com.zoho.writer.zutils.network.TokenResult
import java.lang.reflect.Proxy

/** The host app's side of the editor, as the tests hand it to EditorAPIImpl: a local user, no server. */
class LocalEditorCallbacks : EditorCallbacksAPI() {
    override fun onNewDocument(context: Context, docInfo: DocInfo) {}
    override fun isDocumentFound(docInfo: DocInfo) = false
    override fun addPeople(activity: Activity, docInfo: DocInfo) = false
    override fun generateThumbnail(docInfo: DocInfo) {}
    override fun onRenamed(context: Context, resID: String, documentName: String) {}
    override fun updateMetaData(context: Context, docInfo: DocInfo) {}
    override fun onDocumentModified(context: Context, resID: String, modifiedTime: Long) {}
    override fun onReopen(context: Context, resID: String) {}
    override fun onDocumentClosed(context: Context, docInfo: DocInfo, containsChanges: Boolean) {}
    override fun onDocumentRemoveShared(context: Context, resID: String) {}
    override fun onDocumentDeleted(context: Context, resID: String) {}
    override fun onDocumentPushed(context: Context, oldResID: String, docInfo: DocInfo) {}
    override fun onPermissionChanged(context: Context, resID: String, permission: Int) {}
    override fun onEditingInOnline(context: Context, docInfo: DocInfo) {}
    override fun onEditingInOffline(context: Context, docInfo: DocInfo) {}
    /** The local user: "1" for every text asked of it (zuid, name, mail); signed in once signedIn is set. */
    var signedIn = false
    /** Once set, the user the sign-in SDK (its stand-in) signed in, with its token. */
    var account: IAMOAuth2SDK? = null
    override val authenticatorAPI: AuthenticatorAPI = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthenticatorAPI::class.java)) { _, m, _ ->
        val user = account?.currentUser
        when {
            m.name == "getToken" -> account?.tokenForWMS?.let { TokenResult.Success(OauthToken(it.token, 3600)) } ?: TokenResult.Error(ErrorObject("NO_USER"))
            m.returnType == java.lang.Boolean.TYPE -> m.name == "isUserSignedIn" && (signedIn || user != null)
            m.name == "getZuid" && user != null -> user.zuid
            m.returnType == String::class.java -> "1"
            else -> null
        }
    } as AuthenticatorAPI
    override fun canSupportBackgroundDownload() = false
    override fun downloadInBackground(activity: Activity, docInfo: DocInfo, format: String?, password: String?, listener: WorkerListener<DownloadProgress>) {}
    override fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean> = MutableLiveData(true)
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
