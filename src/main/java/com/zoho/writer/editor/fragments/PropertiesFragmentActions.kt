package com.zoho.writer.editor.fragments

import android.content.Context
import android.widget.Toast
import com.afollestad.materialdialogs.DialogAction
import com.zoho.writer.editor.R
import com.zoho.writer.editor.api.EditorCallbacksAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The server's answer to a recovery upload: a RESPONSE of "SUCCESS" is told with a toast; a failure
 * offers to send the same content again.
 */
internal fun recoveryCallbackListener(context: Context, fragment: PropertiesFragment, networkAPI: EditorNetworkAPI, content: String): AsyncTaskListener =
    object : AsyncTaskListener {
        override fun onSuccess(response: Any, extras: Any?) {
            val succeeded = runCatching { "SUCCESS" == JSONObject(response.toString()).optString("RESPONSE") }.getOrDefault(false)
            if (succeeded) {
                Toast.makeText(context, R.string.ui_error_reporting_success, Toast.LENGTH_LONG).show()
            } else {
                onError(ErrorObject(), extras)
            }
        }

        override fun onError(errorObject: ErrorObject, extras: Any?) {
            val listener = this
            fragment.dataBus.alertDialogAPI.showDocumentRecoveryRetryDialog { _, which ->
                if (which == DialogAction.POSITIVE) {
                    fragment.lifecycleScope.launch { uploadDocumentForRecovery(networkAPI, content, listener, context) }
                }
            }
        }
    }

/** The document's stored content goes to the error-report service, written to a file first. */
internal suspend fun uploadDocumentForRecovery(networkAPI: EditorNetworkAPI, content: String, callback: AsyncTaskListener, context: Context) {
    val file = File(context.cacheDir, "recovery.json")
    file.writeText(content)
    networkAPI.sendErrorFile(file.path, content, callback)
    Toast.makeText(context, R.string.toast_reporting_error, Toast.LENGTH_LONG).show()
}

/** The host drops its offline copy of the document. */
internal fun removeOfflineCopy(fragment: PropertiesFragment, editorCallbacksAPI: EditorCallbacksAPI?, docInfo: DocInfo) {
    editorCallbacksAPI?.notifyOfflineDisabled(docInfo)
}

/** The host keeps the document for offline use. */
internal fun makeAvailableOffline(fragment: PropertiesFragment, docInfo: DocInfo, editorCallbacksAPI: EditorCallbacksAPI?) {
    editorCallbacksAPI?.notifyOfflineEnabled(docInfo)
}
