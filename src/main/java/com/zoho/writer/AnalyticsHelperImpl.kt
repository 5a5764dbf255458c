/*
 * Connects the app's AnalyticsHelper interface to Apptics. Events go straight to the event
 * tracker, and non-fatal exceptions are recorded on a background coroutine with basic diagnostics
 * attached. Remote config values reach the caller through a callback, and a bug report first
 * rebuilds a report log file and then opens the feedback screen. Parceling carries a single
 * placeholder int.
 */
package com.zoho.writer

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.writer.app.AppController
import com.zoho.writer.app.AppticsHelper
import com.zoho.writer.zutils.AnalyticsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AnalyticsHelperImpl : AnalyticsHelper, Parcelable {
    /**
     * Key under which the diagnostics info is nested inside the caller's custom properties.
     */
    val BASIC_DIAGNOSTICS_INFO = "BasicDiagnosticsInfo"
    override fun addEvent(event: String) {
        AppticsEvents.addEvent(event)
    }

    override fun sendNonFatal(exception: Throwable, customProperties: JSONObject) {
        // A new IO scope runs this, so the method returns before recording happens and nothing
        // awaits it; JSONObject.put also changes the caller's object in place.
        CoroutineScope(Dispatchers.IO).launch {
            val basicDiagnosticsInfo = AppticsHelper.getBasicDiagnosticsJsonInfo()
            // Without custom properties the diagnostics info is sent on its own
            AppticsNonFatals.recordException(
                exception,
                customProperties?.put(
                    BASIC_DIAGNOSTICS_INFO, basicDiagnosticsInfo
                ) ?: basicDiagnosticsInfo
            )
        }
    }

    override fun fetchValue(
        paramName: String,
        onComplete: (String) -> Unit,
        coldFetch: Boolean,
        fallbackWithOfflineValue: Boolean
    ) {
        // Null values are dropped, so onComplete runs only when a non-null value arrives.
        AppticsRemoteConfig.fetchValue(
            paramName,
            { value -> value?.let(onComplete) },
            coldFetch,
            fallbackWithOfflineValue
        )
    }

    override suspend fun reportError(
        prePopulateMsg: String?,
        offlineErrorLog: String?,
        uri: Uri?
    ) {
        val appController = AppController.getInstance()
        val fileApi = appController.fileApi
        //delete existing zwreport file
        val zwReportLogFile = fileApi.getZwReportLogFile()
        // Recreating the file makes each report start empty instead of adding to an earlier one.
        if (zwReportLogFile.exists()) {
            zwReportLogFile.delete()
        }
        zwReportLogFile.createNewFile()
        //get zw_logs from file
        val zwLoggerFile = fileApi.getZWLoggerFile()
        // Sections are written in a fixed order: optional issue details, then the logger content,
        // then optional offline JS logs.
        val sbStr = StringBuilder()
        if (prePopulateMsg != null) {
            sbStr.append("\nIssue Details\n $prePopulateMsg")
        }
        var zwLogDataFromFile: String? = ""
        if (zwLoggerFile.exists()) {
            zwLogDataFromFile = fileApi.readDecryptedFile(zwLoggerFile.path)
        }
        sbStr.append("\n ZWLog FileContent \n $zwLogDataFromFile")
        if (offlineErrorLog != null) {
            sbStr.append("\n Offline Js Logs \n $offlineErrorLog")
        }
        fileApi.writeDecryptedFile(
            zwReportLogFile.getPath(),
            sbStr.toString()
        )
        AppticsHelper.addBasicDiagnosticsInfo(appController.fileApi.getZwReportLogFile())
        // With no current activity the method stops here, after the report file has been written
        // and attached.
        val activity = appController.currentActivity ?: return
        if (uri != null) {
            AppticsFeedback.reportBugWithScreenshotUri(activity, uri.toString())
        } else {
            AppticsFeedback.reportBug(activity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The int holds no data; createFromParcel reads it only to keep the parcel position in
        // step.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnalyticsHelperImpl> {
            override fun createFromParcel(parcel: Parcel): AnalyticsHelperImpl {
                parcel.readInt()
                return AnalyticsHelperImpl()
            }

            override fun newArray(size: Int): Array<AnalyticsHelperImpl?> {
                return arrayOfNulls(size)
            }

        }

    }
}
