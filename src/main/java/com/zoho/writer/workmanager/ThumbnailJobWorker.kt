/*
 * Renders the first page of a stored document into a JPEG thumbnail from a WorkManager job and
 * reports the outcome through a settable future. scheduleJob enqueues one request per resource ID
 * as unique work. startWork returns the future at once and does the work on an IO coroutine: it
 * looks up the document, loads it into an editor view model, watches the editor state stream, then
 * registers a page listener that remembers page 1 and draws it once it is invalidated while clean.
 * Once the state reports loaded or failed, each exit closes the document on an IO coroutine before
 * setting the future; missing or offline documents succeed without rendering.
 */
package com.zoho.writer.workmanager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.squareup.picasso.Picasso
import com.zoho.writer.app.AppController
import com.zoho.writer.utils.WriterUtils
import com.zoho.writer.zeditor.PageListener
import com.zoho.writer.zeditor.common.EditorCommonsImpl
import com.zoho.writer.zeditor.editormodel.ZWCanvas
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.editor.utils.ImageUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Extends ListenableWorker instead of a blocking worker, so the job ends only when the future
 * returned by startWork is set by completeWithSuccess or completeWithError.
 */
class ThumbnailJobWorker(val context: Context, private val params: WorkerParameters) :
    ListenableWorker(context, params)
{
    companion object
    {

        // Input data key that scheduleJob writes the resource ID under and startWork reads it back
        // from.
        const val RID = "rid"

        fun scheduleJob(context: Context, resourceID: String): Operation
        {
            val data = Data.Builder().putString(RID, resourceID).build()
            val workRequest =
                OneTimeWorkRequest.Builder(ThumbnailJobWorker::class.java).setInputData(data).build()
            // The resource ID doubles as the unique work name, so with REPLACE, scheduling the
            // same document again cancels the pending or running job and keeps only the newest
            // request, while different IDs run independently.
            return WorkManager.getInstance(context).enqueueUniqueWork(resourceID, ExistingWorkPolicy.REPLACE, workRequest)
        }

    }
    /**
     * Set by the page listener when page 1 is added and read when a page is invalidated; while it
     * is still null, invalidations are ignored.
     */
    var firstPage: ZWPage? = null

    @SuppressLint("CheckResult")
    override fun startWork(): ListenableFuture<Result>
    {
        // Returned at the end of startWork before any loading happens; WorkManager waits on it,
        // and a SettableFuture ignores any set call after the first.
        val future = SettableFuture.create<Result>()
        GlobalScope.launch(Dispatchers.IO) {
            // The non-null assertion throws inside the coroutine if the request lacks the rid key;
            // scheduleJob puts it on every request it builds.
            val resourceID = params.inputData.getString(RID)!!
            val document = AppController.getInstance().documentsRepository.getDetails(resourceID)
            // Unknown or offline documents get no thumbnail, yet the job still ends with a success
            // result.
            if (document == null || document.isDocumentOffline)
            {
                completeWithSuccess(future)
            }
            else
            {
                val docInfo = WriterUtils.getDocInfo(context, document, AppController.getInstance().authenticatorAPI)
                val editorViewModel = EditorViewModel(EditorCommonsImpl.getInstance())
                editorViewModel.loadDocument(docInfo, 4)
                val editorStreams = editorViewModel.editorStreams
                // Only statuses 1 and 0 lead to action; any other emitted state is passed over.
                editorStreams.editorStateStream.subscribeWith(object : DisposableObserver<EditorState>()
                {
                    override fun onNext(editorState: EditorState) {
                        // document loaded
                        if (editorState.documentStatus == 1) {
                            // Disposing before the setup below stops later state emissions from
                            // re-running it, so the listener and error observer are registered
                            // once per job.
                            dispose()
                            // Documents whose defaults set view to Web View fail without a
                            // thumbnail being drawn.
                            val isWebView = editorViewModel.documentViewModel.documentData.doc.defaults
                                .getString("view") == "Web View"
                            if(isWebView)
                            {
                                GlobalScope.launch(Dispatchers.IO) {
                                    editorViewModel.closeDocument()
                                    completeWithError(future)
                                }
                                return
                            }
                            // The state is re-emitted after this observer was disposed, so pushing
                            // it back into the same stream does not re-enter this onNext.
                            val currentState = editorStreams.editorStateStream.value!!
                            // same state with the ninth field set to 1
                            editorStreams.editorStateStream.accept(
                                currentState.copy(
                                    currentState.component1(),
                                    currentState.component2(),
                                    currentState.component3(),
                                    currentState.component4(),
                                    currentState.component5(),
                                    currentState.component6(),
                                    currentState.component7(),
                                    currentState.component8(),
                                    1
                                )
                            )
                            // Both the page listener and the loading-error observer attach to this
                            // manager, and whichever first calls a completion helper decides the
                            // job result.
                            val v8Manager = editorViewModel.documentViewModel.v8Manager
                            v8Manager.addPageListener(object : PageListener
                            {
                                override fun onPageAdd(page: ZWPage) {
                                    // Only page 1 is tracked; additions of other pages do nothing.
                                    if (page.pageNo == 1) {
                                        firstPage = page
                                        // A dirty page is passed to updateVisiblePages as the only
                                        // visible page; drawing waits until invalidatePage reports
                                        // it with isDirty false.
                                        if(page.isDirty)
                                        {
                                            v8Manager.updateVisiblePages(arrayListOf(page.pageId))
                                        }
                                    }
                                }

                                override fun invalidatePage(pageId: String) {
                                    // Draws only when the invalidated ID matches the tracked first
                                    // page and that page is clean; a null firstPage makes both
                                    // checks fail.
                                    if(firstPage?.pageId == pageId && firstPage?.isDirty == false)
                                    {
                                        val originalPageWidth = firstPage!!.width
                                        val originalPageHeight = firstPage!!.height
                                        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
                                        // Bitmap size is the page size truncated by toInt, so a
                                        // width of 595.9 gives a 595-pixel bitmap.
                                        val bitmap = Bitmap.createBitmap(
                                            originalPageWidth.toInt(),
                                            originalPageHeight.toInt(),
                                            Bitmap.Config.ARGB_8888
                                        )
                                        val androidCanvas = Canvas(bitmap)
                                        val canvas = ZWCanvas(androidCanvas, androidCanvas)
                                        firstPage!!.draw(canvas,  textPaint)
                                        val filePath =
                                            editorViewModel.documentViewModel.documentFileAPI.getThumbnailParentPath(
                                                context, docInfo.zuID
                                            )
                                        // Saved under the thumbnail folder for the document's
                                        // zuID, named after the resource ID with a .jpeg suffix,
                                        // so a rerun for the same document overwrites the same
                                        // file path.
                                        val imageFile = ImageUtils.writerImage(
                                            filePath,
                                            bitmap,
                                            docInfo.resourceId + ".jpeg"
                                        )
                                        // Drops Picasso's memory-cache entry for this file, so
                                        // views loading the thumbnail from this path fetch the new
                                        // image rather than a cached copy.
                                        Picasso.get().invalidate(imageFile)
                                        // The document is closed on IO first and success is
                                        // reported only after closeDocument returns.
                                        GlobalScope.launch(Dispatchers.IO) {
                                            editorViewModel.closeDocument()
                                            completeWithSuccess(future)
                                        }
                                    }
                                }

                                override fun onPageRemove(pageId: String) {

                                }
                            })
                            v8Manager.loadingErrorRelay.subscribeWith(object : DisposableObserver<Boolean>()
                            {
                                override fun onNext(t: Boolean) {
                                    // Only a true emission counts as a loading error; false values
                                    // leave the job waiting for the page listener.
                                    if(t)
                                    {
                                        dispose()
                                        GlobalScope.launch(Dispatchers.IO) {
                                            editorViewModel.closeDocument()
                                            completeWithError(future)
                                        }
                                    }
                                }

                                // An error on the relay stream is logged and then treated the same
                                // as a loading error.
                                override fun onError(e: Throwable) {
                                    Logger.printLog(e)
                                    GlobalScope.launch(Dispatchers.IO) {
                                        editorViewModel.closeDocument()
                                        completeWithError(future)
                                    }
                                }

                                override fun onComplete() {

                                }
                            })
                        } else if (editorState.documentStatus == 0) {
                            // load failed; reload reason 17 is not treated as an error
                            if (editorState.reloadReason != 17)
                            {
                                // Dispose stops further states from reaching this observer after
                                // the job has been failed.
                                dispose()
                                GlobalScope.launch(Dispatchers.IO) {
                                    editorViewModel.closeDocument()
                                    completeWithError(future)
                                }
                            }
                        }
                    }

                    // Errors on the editor state stream fail the job without calling
                    // closeDocument.
                    override fun onError(e: Throwable) {
                        Logger.printLog(e)
                        completeWithError(future)
                    }

                    // If the state stream ends before this observer is disposed, the job fails.
                    override fun onComplete() {
                        completeWithError(future)
                    }
                })
            }

        }
        return future
    }

    fun completeWithSuccess(future: SettableFuture<Result>)
    {
        // A success result tells WorkManager the work finished and is not retried.
        future.set(Result.success())
    }

    fun completeWithError(future: SettableFuture<Result>)
    {
        // A failure result marks the work failed; WorkManager does not retry it.
        future.set(Result.failure())
    }

}
