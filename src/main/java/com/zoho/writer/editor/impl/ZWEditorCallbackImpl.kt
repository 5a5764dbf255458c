/*
 * Supplies the editor's callback hooks for a preview session. Most document-lifecycle hooks are
 * empty or return fixed values (not found, not offline, no database entry). The active parts are
 * these: the authenticator chosen by the runtime type of the supplied ZWAuthenticator, import
 * routed to the preview callback with zDocFilePath, and cleanup of that file when the document
 * closes. The object is Parcelable. writeToParcel and Creator.createFromParcel must read and write
 * the constructor values in the same order.
 */
package com.zoho.writer.editor.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.editor.api.AnalyticsHelperImplDummy
import com.zoho.writer.editor.api.DashboardV8API
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.api.ZWAuthenticator
import com.zoho.writer.editor.api.ZWDocumentAuthenticator
import com.zoho.writer.editor.api.ZWExternalAuthenticator
import com.zoho.writer.editor.api.ZWPreviewCallbackAPI
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.WorkerListener
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ZWEditorCallbackImpl(
    private val zwDocumentAuthenticator: ZWAuthenticator,
    private val additionalHeaders : HashMap<String,String>,
    private val analyticsHelper: AnalyticsHelper?,
    internal val zDocFilePath : String?,
    private val zwPreviewCallbackAPI: ZWPreviewCallbackAPI?
) : EditorCallbacksAPI(){

    override fun getAuthenticatorAPI(): EditorAuthenticatorAPI {
        // A ZWDocumentAuthenticator gets the preview authenticator. Any other value is cast to
        // ZWExternalAuthenticator, so it must be one, or a ClassCastException is thrown. Both
        // wrappers receive the same additionalHeaders.
        return if(zwDocumentAuthenticator is ZWDocumentAuthenticator) {
            ZWPreviewAuthenticatorImpl(zwDocumentAuthenticator, additionalHeaders)
        } else {
            ZWPreviewExternalAuthenticatorImpl(
                zwDocumentAuthenticator as ZWExternalAuthenticator,
                additionalHeaders)
        }
    }

    /**
     * The hooks with empty bodies in this class do nothing for a preview session.
     */
    override suspend fun onNewDocument(context: Context, docInfo: DocInfo) {}
    override fun createNewDocument(activity: AppCompatActivity) {}
    override fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean> {
        // A new LiveData fixed at false is returned on each call, so a document never reports as
        // available offline.
        return MutableLiveData<Boolean>(false)
    }
    override fun onDocumentDeleted(context: Context,docInfo: DocInfo) {}
    override fun onDocumentModified(context: Context,docInfo: DocInfo) {}
    override fun addPeople(activity: Activity, docInfo: DocInfo, isWDDocument: Boolean, zoid: String) {}
    override fun getAnalyticsHelper(): AnalyticsHelper {
        // Falls back to AnalyticsHelperImplDummy when no helper was supplied, so callers always
        // receive a non-null helper.
        return this.analyticsHelper ?: AnalyticsHelperImplDummy()
    }
    override fun onDocumentPushed(
        context: Context,
        oldResID: String,
        lastOpenedTime: String,
        sharedTime: String,
        docInfo: DocInfo
    ) {

    }
    override fun onDocumentLoaded(context: Context, docInfo: DocInfo, v8API: V8API){
        super.onDocumentLoaded(context, docInfo, v8API)
    }
    override fun openDocument(activity: AppCompatActivity) {}
    override fun openDocument(activity: WriterBaseActivity, fileURI: Uri?) {}
    /**
     * There is no local lookup, so this always returns null, and isDocumentFound always returns
     * false.
     */
    override fun getDocInfoFromDB(docInfo: DocInfo): DocInfo? {
        return null
    }
    override suspend fun importDocumentAndOpen(
        fileAPI: FileAPI,
        docInfo: DocInfo,
        dashboardV8API: DashboardV8API
    ) {
        // Nothing is imported when either the file path or the preview callback is null.
        zDocFilePath?.let {
            zwPreviewCallbackAPI?.importAndOpen(docInfo, it)
        }
    }
    /**
     * Reports no background-download support, which matches the empty downloadInBackground.
     */
    override fun canSupportBackgroundDownload() = false
    override fun downloadInBackground(
        context: Context,
        docInfo: DocInfo,
        format: String,
        password: String?,
        listener: WorkerListener<DownloadProgress>?
    ) {}
    override fun onRenamed(context: Context,docInfo: DocInfo, newName: String) {}
    override fun isDocumentFound(docInfo: DocInfo): Boolean {
        return false
    }
    override fun onDocumentClosed(
        context: Context,
        docInfo: DocInfo,
        isSessionExpired: Boolean,
        dashboardV8API: DashboardV8API
    ) {
        super.onDocumentClosed(context, docInfo, isSessionExpired, dashboardV8API)
        // The new scope has its own Job and no dispatcher, so the work runs on
        // Dispatchers.Default. It is not tied to any activity lifecycle and can keep running after
        // close returns. The offline entry is removed first, then the local file is deleted. The
        // result of delete is not checked.
        CoroutineScope(Job()).launch {
            dashboardV8API.removeDocumentFromOffline(docInfo.resourceId)
            zDocFilePath?.let {
                File(zDocFilePath).delete()
            }
        }
    }
    override fun onReopen(context: Context, docInfo: DocInfo) {

    }

    override fun onPermissionChanged(context: Context,docInfo: DocInfo) {}

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0
    /**
     * The write order is authenticator, header count, the header key/value pairs, analytics
     * helper, file path, preview callback. The authenticator, and any non-null helper or callback,
     * must implement Parcelable, or the casts throw.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(zwDocumentAuthenticator as Parcelable, flags)
        // The count goes first so the reader knows how many pairs follow. For example, two headers
        // are written as 2, k1, v1, k2, v2.
        out.writeInt(additionalHeaders.size)
        for ((key, value) in additionalHeaders) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeParcelable(analyticsHelper as Parcelable?, flags)
        out.writeString(zDocFilePath)
        out.writeParcelable(zwPreviewCallbackAPI as Parcelable?, flags)
    }

    /**
     * Rebuilds the callback by reading fields in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<ZWEditorCallbackImpl> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ZWEditorCallbackImpl {
            // This class's loader is used so that the concrete parcelable classes can be found.
            val zwDocumentAuthenticator = parcel.readParcelable<Parcelable>(ZWEditorCallbackImpl::class.java.classLoader)
            val size = parcel.readInt()
            // The map is declared with nullable types because readString may return null. It is
            // cast unchecked to the non-null map type when the object is constructed.
            val additionalHeaders = HashMap<String?, String?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                val value = parcel.readString()
                additionalHeaders[key] = value
            }
            val analyticsHelper = parcel.readParcelable<Parcelable>(ZWEditorCallbackImpl::class.java.classLoader) as AnalyticsHelper?
            val zDocPath = parcel.readString()
            val previewCallback = parcel.readParcelable<Parcelable>(ZWEditorCallbackImpl::class.java.classLoader) as ZWPreviewCallbackAPI?
            return ZWEditorCallbackImpl(zwDocumentAuthenticator as ZWAuthenticator, additionalHeaders as HashMap<String, String>, analyticsHelper, zDocPath, previewCallback)
        }

        /**
         * Android uses this to create arrays of the type. The slots start as null.
         */
        override fun newArray(size: Int): Array<ZWEditorCallbackImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZWEditorCallbackImpl> = Creator()
    }
}
