package com.zoho.writer.activity

import androidx.appcompat.app.AppCompatActivity
import com.zoho.writer.activity.DashboardActivity.Companion.performImport
import com.zoho.writer.app.AppticsHelper

/**
 * The dashboard drawer's document actions: importing a file and sending feedback.
 */
object WriterDataAccessor {

    fun getInstance(): WriterDataAccessor = this

    fun getDocsAPI(): DocsAPI = DocsAPI

    object DocsAPI {
        /** Opens the file picker; the picked file is imported in the dashboard's onActivityResult. */
        suspend fun importDocuments(activity: AppCompatActivity) {
            activity.performImport()
        }

        fun sendFeedback(activity: AppCompatActivity) {
            AppticsHelper.openFeedback(activity)
        }
    }
}
