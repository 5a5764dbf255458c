/*
 * Declares the callbacks a host app supplies to the editor. They cover document lifecycle events,
 * opening, importing and creating documents, background downloads, offline status, sharing, and
 * access to an authenticator and an analytics helper. Abstract members must be overridden. Open
 * members default to doing nothing, or to returning false for isDocumentDeleted, so subclasses
 * override them only when needed.
 */
package com.zoho.writer.editor.api

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.zutils.AnalyticsHelper
import com.zoho.writer.zutils.DownloadProgress
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.WorkerListener
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

/**
 * Declared Parcelable without writeToParcel or describeContents, so each concrete subclass must
 * implement both and needs a CREATOR to be read back from a Parcel.
 */
abstract class EditorCallbacksAPI : Parcelable {
    abstract fun getAuthenticatorAPI(): EditorAuthenticatorAPI

    open fun onDocumentLoaded(context: Context, docInfo: DocInfo, v8API: V8API) {}

    /**
     * isSessionExpired defaults to false, so callers that omit it report an ordinary close.
     */
    open fun onDocumentClosed(context: Context, docInfo: DocInfo, isSessionExpired: Boolean = false, dashboardV8API: DashboardV8API) {}

    abstract fun onDocumentPushed(context: Context, oldResID: String, lastOpenedTime: String, sharedTime: String, docInfo: DocInfo)

    abstract fun onDocumentModified(context: Context, docInfo: DocInfo)

    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    abstract suspend fun onNewDocument(context: Context, docInfo: DocInfo)

    abstract fun onDocumentDeleted(context: Context, docInfo: DocInfo)

    /**
     * By default every document is reported as not deleted.
     */
    open fun isDocumentDeleted(docInfo: DocInfo): Boolean {
        return false
    }

    abstract fun openDocument(activity: AppCompatActivity)

    abstract fun openDocument(activity: WriterBaseActivity, fileURI: Uri)

    abstract suspend fun importDocumentAndOpen(fileAPI: FileAPI, docInfo: DocInfo, dashboardV8API: DashboardV8API)

    abstract fun isDocumentFound(docInfo: DocInfo): Boolean

    abstract fun canSupportBackgroundDownload(): Boolean

    /**
     * The listener is nullable, so implementations must cope with having no progress receiver.
     */
    abstract fun downloadInBackground(context: Context, docInfo: DocInfo, format: String, password: String, listener: WorkerListener<DownloadProgress>?)

    open fun notifyOfflineEnabled(docInfo: DocInfo) {}

    open fun notifyOfflineDisabled(docInfo: DocInfo) {}

    /**
     * Returned as LiveData, so observers are updated whenever the offline status changes.
     */
    abstract fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean>

    abstract fun getAnalyticsHelper(): AnalyticsHelper

    abstract fun onReopen(context: Context, docInfo: DocInfo)

    open fun notifyOfflineContentStatus(resID: String, isContentAvailable: Boolean) {}

    abstract fun onPermissionChanged(context: Context, docInfo: DocInfo)

    abstract fun onRenamed(context: Context, docInfo: DocInfo, newName: String)

    /**
     * A null result means no stored record exists, and callers must handle it.
     */
    abstract fun getDocInfoFromDB(docInfo: DocInfo): DocInfo?

    open fun requestPinShortcut(context: Context, docInfo: DocInfo) {}

    abstract fun addPeople(activity: Activity, docInfo: DocInfo, isWDDocument: Boolean, zoid: String)

    abstract fun createNewDocument(activity: AppCompatActivity)

    /** The user asked for support about an error the editor could not get past. */
    open fun onContactSupport(context: Context, throwable: Throwable) {}
}
