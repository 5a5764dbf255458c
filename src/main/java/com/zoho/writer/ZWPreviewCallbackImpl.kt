/*
 * Imports a zipped document and opens it, and makes this callback Parcelable without carrying any
 * state. importAndOpen reads the zip from the given path and unzips it into a temporary location
 * derived from the resource id. It then imports the document for the current team, deletes the
 * temporary directory, and opens the dashboard and then the document. The parcel form is one int,
 * which writeToParcel writes and CREATOR reads and discards.
 */
package com.zoho.writer

import android.os.Parcel
import android.os.Parcelable
import com.zoho.writer.activity.ExternalURLActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.editor.api.ZWPreviewCallbackAPI
import com.zoho.writer.editor.v8.DashboardV8Manager
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zutils.model.DocInfo
import java.io.File

class ZWPreviewCallbackImpl : ZWPreviewCallbackAPI {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZWPreviewCallbackImpl> = object: Parcelable.Creator<ZWPreviewCallbackImpl> {
            override fun createFromParcel(parcel: Parcel): ZWPreviewCallbackImpl {
                // Reads the marker int to match writeToParcel; its value is ignored and a new
                // instance is returned.
                parcel.readInt()
                return ZWPreviewCallbackImpl()
            }

            override fun newArray(size: Int): Array<ZWPreviewCallbackImpl?> {
                return arrayOfNulls<ZWPreviewCallbackImpl>(size)
            }
        }
    }

    override suspend fun importAndOpen(docInfo: DocInfo, zDocFilePath: String) {
        val fileAPI = AppController.instance.fileApi
        val dashboardManager = AppController.instance.dashboardV8Manager
        val tempSaveLocation = File(fileAPI.getOldFilePath(docInfo.resourceId))
        // Reads the whole zip into memory before unzipping.
        val dataZIP = File(zDocFilePath).readBytes()
        DashboardV8Manager.unzipZDocAndSave(dataZIP, docInfo.resourceId, tempSaveLocation, fileAPI, true)
        // The team is set on docInfo before importDocument is called.
        docInfo.teamID = AppController.instance.getCurrentTeamForDB()
        dashboardManager.importDocument(docInfo, tempSaveLocation.path)
        // Remove the temporary directory holding the unzipped document
        fileAPI.deleteFile(File(tempSaveLocation.parent!!))
        val documentNew = WriterUtils.getDocumentNew(docInfo, "-1", 2, 1, AppController.instance.getCurrentTeamForDB())
        ExternalURLActivity.openDashboard(AppController.instance.applicationContext)
        DocumentOpener(AppController.instance.applicationContext).open(documentNew, true)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Suppress("UNUSED_PARAMETER")
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No state to store; only a marker value is written
        parcel.writeInt(1)
    }
}
