package com.zoho.writer.editor.fragments

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.view.View
import android.widget.GridView
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.eclipsesource.v8.V8
import com.zoho.writer.editor.R
import com.zoho.writer.editor.adapter.ChooserSendAdapter
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.zeditor.model.SendComponent
import com.zoho.writer.zutils.listener.SignInListener
import com.zoho.writer.zutils.model.DocInfo
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The apps a document can be sent to fill the send grid; the loading spinner goes. */
internal fun invalidateViewUpdate(sheet: ShareBottomSheet, loading: View, sendGrid: GridView) {
    val activity = sheet.requireActivity()
    val pm = activity.packageManager
    val apps = pm.queryIntentActivities(Intent(Intent.ACTION_SEND).setType("application/*"), 0).map { SendComponent(it) }
    sendGrid.adapter = ChooserSendAdapter(activity, pm, apps)
    loading.visibility = View.GONE
}

/** Once signed in, adding people goes on. */
internal class AddPeopleSignInListener(private val sheet: ShareBottomSheet, private val activity: Activity, private val docInfo: DocInfo) : SignInListener {
    override fun signInCompleted(o: Any?) = sheet.processAddPeople(activity, docInfo)
    override fun signInError(o: Any?) = sheet.dismiss()
}

/** Once signed in, getting the link goes on. */
internal class GetLinkSignInListener(private val sheet: ShareBottomSheet, private val activity: Activity, private val docInfo: DocInfo) : SignInListener {
    override fun signInCompleted(o: Any?) = sheet.processGetLink(activity, docInfo)
    override fun signInError(o: Any?) = sheet.dismiss()
}

/** The organisation the document belongs to, as the engine knows it (empty when it does not). */
internal fun addPeopleZoidTask(): suspend CoroutineScope.(V8) -> String = { v ->
    v.executeStringScript("String((typeof editorProps !== 'undefined' && editorProps.zoid) || '')")
}

/** Offline changes are synced first; the link is then asked for the synced document. */
internal suspend fun syncAndGetLink(sheet: ShareBottomSheet, docInfo: DocInfo, activity: Activity) {
    sheet.showProgressBar()
    val synced = sheet.mEditorViewModel.syncDocument(docInfo)
    sheet.dismissProgressBar()
    if (synced == null) sheet.dismiss() else sheet.getShareableLink(activity)
}

/** The link is put on the clipboard and the user told. */
internal class ShareableLinkSuccess(private val activity: Activity, private val sheet: ShareBottomSheet) : Consumer<String> {
    override fun accept(link: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("URL", link))
        ToastUtils.makeToastLong(activity, activity.getString(R.string.snackbar_url_copied))
        sheet.dismiss()
    }
}

internal class ShareableLinkFailure(private val sheet: ShareBottomSheet, private val activity: Activity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        ToastUtils.makeToastLong(activity, activity.getString(R.string.toast_error_occurred))
        sheet.dismiss()
    }
}

/** Downloading needs storage access; the document is then saved to Downloads and can be opened. */
internal suspend fun downloadWithPermission(activity: Activity, sheet: ShareBottomSheet, format: String, password: String?) {
    if (!EditingBottomPanel.checkStoragePermission(activity) { sheet.dismiss() }) return
    sheet.mEditorViewModel.actionDownloadDocument(format, password, sheet.dataBus.progressDialogAPI.getDownloadDocumentProgressBar())
        .subscribe({ uri ->
            ToastUtils.makeToastLong(activity, activity.getString(R.string.notification_ui_download_complete))
            activity.startActivity(ShareBottomSheet.getDownloadedDocumentIntent(activity, uri))
            sheet.dismiss()
        }, {
            ToastUtils.makeToastLong(activity, activity.getString(R.string.notification_ui_download_failed))
            sheet.dismiss()
        })
}

/** The exported file goes to the chosen app. */
internal class ShareDocumentSuccess(private val resolveInfo: ResolveInfo, private val activity: Activity, private val sheet: ShareBottomSheet) : Consumer<File> {
    override fun accept(file: File) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType(activity.contentResolver.getType(uri) ?: "application/octet-stream")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
        sheet.dismiss()
    }
}

/** The exported PDF goes to the print service. */
internal class PrintSuccess(private val activity: Activity, private val sheet: ShareBottomSheet) : Consumer<File> {
    override fun accept(file: File) {
        ShareBottomSheet.printDocument(activity, file.name, file.path)
        sheet.dismiss()
    }
}

/** Hands a ready PDF file to the print framework as it is. */
internal class PrintAdapter(private val filePath: String, private val fileName: String) : PrintDocumentAdapter() {
    override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?,
                          callback: LayoutResultCallback, extras: Bundle?) {
        if (cancellationSignal?.isCanceled == true) return callback.onLayoutCancelled()
        callback.onLayoutFinished(PrintDocumentInfo.Builder(fileName).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true)
    }

    override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?,
                         callback: WriteResultCallback) {
        try {
            File(filePath).inputStream().use { input -> FileOutputStream(destination.fileDescriptor).use { input.copyTo(it) } }
        } catch (ex: IOException) {
            return callback.onWriteFailed(ex.message)
        }
        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
    }
}

/**
 * Whether the server's resource details place the document in WorkDrive: every document the
 * server describes does (getDocInfo marks each one so); an answer that is no document's details
 * does not.
 */
internal fun isWorkDriveResource(response: Any): Boolean =
    runCatching { JSONObject(response.toString()).has("document_id") }.getOrDefault(false)
