// Stand-in for Apptics feedback and logs (com.zoho.apptics.feedback, not served): keeps the logs
// and diagnostics in memory and records each feedback request. See common/Apptics.kt.
package com.zoho.apptics.feedback

import android.app.Activity
import com.zoho.apptics.common.Apptics
import java.io.File

object AppticsFeedback {
    fun openFeedback(activity: Activity) {
        Apptics.record("feedback", activity.javaClass.simpleName)
    }

    fun reportBug(activity: Activity) {
        Apptics.record("bug report", activity.javaClass.simpleName)
    }

    fun reportBugWithScreenshotUri(activity: Activity, uri: String) {
        Apptics.record("bug report", "${activity.javaClass.simpleName} $uri")
    }
}

object AppticsLogs {
    val logFiles: MutableList<File> = mutableListOf()
    val diagnostics: MutableMap<String, MutableMap<String, String>> = linkedMapOf()

    fun addLogFile(file: File) {
        logFiles.add(file)
    }

    fun addDiagnosticsInfo(section: String, key: String, value: String) {
        diagnostics.getOrPut(section) { linkedMapOf() }[key] = value
    }

    fun resetLogsAndDiagnostics() {
        logFiles.clear()
        diagnostics.clear()
    }
}
