/*
 * Host-app callbacks handed to the editor. Because the class is Parcelable, an instance travels as
 * the contentChangeObserver Intent extra into EditorActivity. Subclasses must therefore supply
 * writeToParcel, describeContents and a creator themselves. Most members are abstract:
 * isDocumentDeleted defaults to false and four hooks default to doing nothing.
 */
package com.zoho.writer.zeditor.api

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.LiveData
import com.zoho.writer.zeditor.handlers.DownloadProgress
import com.zoho.writer.zeditor.handlers.WorkerListener
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AuthenticatorAPI

abstract class EditorCallbacksAPI : Parcelable {

    abstract fun onNewDocument(context: Context, docInfo: DocInfo)

    abstract fun isDocumentFound(docInfo: DocInfo): Boolean

    abstract fun addPeople(activity: Activity, docInfo: DocInfo): Boolean

    abstract fun generateThumbnail(docInfo: DocInfo)

    abstract fun onRenamed(context: Context, resID: String, documentName: String)

    abstract fun updateMetaData(context: Context, docInfo: DocInfo)

    /**
     * Implementations with no notion of deletion can leave this returning false.
     */
    open fun isDocumentDeleted(docInfo: DocInfo): Boolean = false

    abstract fun onDocumentModified(context: Context, resID: String, modifiedTime: Long)

    abstract fun onReopen(context: Context, resID: String)

    abstract fun onDocumentClosed(context: Context, docInfo: DocInfo, containsChanges: Boolean)

    abstract fun onDocumentRemoveShared(context: Context, resID: String)

    abstract fun onDocumentDeleted(context: Context, resID: String)

    abstract fun onDocumentPushed(context: Context, oldResID: String, docInfo: DocInfo)

    abstract fun onPermissionChanged(context: Context, resID: String, permission: Int)

    abstract fun onEditingInOnline(context: Context, docInfo: DocInfo)

    abstract fun onEditingInOffline(context: Context, docInfo: DocInfo)

    /**
     * Read by EditorAPIImpl on every open. createNewDocument checks its isUserSignedIn to decide
     * whether a new document starts offline.
     */
    abstract val authenticatorAPI: AuthenticatorAPI

    abstract fun canSupportBackgroundDownload(): Boolean

    abstract fun downloadInBackground(activity: Activity, docInfo: DocInfo, format: String?, password: String?, listener: WorkerListener<DownloadProgress>)

    //The following four functions need not be implemented
    open fun requestPinShortcut(context: Context, docInfo: DocInfo) {}

    open fun onDocumentLoaded(context: Context, docInfo: DocInfo) {}

    open fun makeAvailableOffline(activity: Activity, docInfo: DocInfo) {}

    open fun removeAvailableOffline(activity: Activity, docInfo: DocInfo) {}

    /**
     * Returned as LiveData, so observers receive later changes to the status rather than a single
     * value.
     */
    abstract fun getAvailableOfflineStatus(docInfo: DocInfo): LiveData<Boolean>

}
