/*
 * Downloads one file or folder entry for offline use as a blocking task, reporting progress and
 * outcome to a DownloadThreadPoolManager as messages. call() registers itself with the manager,
 * starts an asynchronous download chain and then blocks on mLatchCounter until a callback ends the
 * task. For a file, the name and extension decide the route: getDownloadFileName gets an OAuth
 * token, then calls callWriterPDFDownloadModel for a PDF conversion or callFileDownloadModel for a
 * plain download. Every ending path sets the outcome, sends a message, calls taskCompleted() on
 * the manager and counts the latch down, in that order. stopDownload() only sets a flag and stops
 * the model, and the next result is then reported with status 9.
 */
package com.zoho.work.drive.kit.offline

import android.content.Context
import android.os.Handler
import android.os.Message
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.teamdrive.sdk.util.OfflineData
import com.zoho.work.drive.kit.apis.ZDocsURL
import com.zoho.work.drive.kit.download.FileDownloadModel
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener
import com.zoho.work.drive.kit.module.ZWorkDriveKit
import com.zoho.work.drive.kit.utils.DownloadUtils
import com.zoho.work.drive.kit.utils.FilePathUtils
import com.zoho.work.drive.kit.utils.PrintLogUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * The manager must be set through setDownloadThreadPoolManager before call() runs, and it must
 * stay reachable until the task ends, because call() and the result callbacks dereference the weak
 * reference with !! and throw if it has been collected.
 */
class DownloadCallable(downloadFile: Files) : Callable<Any?>, FileDownloadModel.Callbacks {
    var mDownloadFiles: Files? = downloadFile
    /**
     * Held weakly so this task does not keep the manager alive; setMessage tolerates a cleared
     * reference, but the completion paths do not.
     */
    internal var mDownloadThreadPoolManagerWeekReference: WeakReference<DownloadThreadPoolManager>? = null
    /**
     * Read when a result arrives: true turns a finished download into status 9 instead of 4.
     */
    internal var isCanceled = false
    /**
     * Highest whole percentage reported so far; call() resets it to 0 for each file download.
     */
    private var mPercentageUploaded: Int = 0
    private var downloadModel: FileDownloadModel? = null
    /**
     * Single-use gate with count 1: one countDown releases call(). Once at zero it stays there, so
     * a second call() on the same instance would not wait.
     */
    internal val mLatchCounter = CountDownLatch(1)
    /**
     * Children collected across every page of a folder listing; its size is the offset for the
     * next page.
     */
    internal var mFilesList: ArrayList<Files> = ArrayList()

    /**
     * Stores the manager weakly; this has to happen before call(), which reads the reference with
     * !!.
     */
    fun setDownloadThreadPoolManager(customThreadPoolManager: DownloadThreadPoolManager) {
        mDownloadThreadPoolManagerWeekReference = WeakReference(customThreadPoolManager)
    }

    /**
     * Progress is sent only when the whole percentage rises, so repeated callbacks within the same
     * percent send no message. Example: read 512 of total 2048 gives (100*512)/2048 = 25; a later
     * 600 of 2048 gives 29 and is sent, while 520 of 2048 still gives 25 and is dropped.
     */
    override fun onProgressUpdate(read: Float, total: Float) {
        // Float division followed by toInt truncates toward zero. With total 0 the result is
        // Int.MAX_VALUE when read is positive, or 0 when read is also 0 (NaN converts to 0).
        val percentageUpload = ((100 * read) / (total)).toInt()
        if (mPercentageUploaded < percentageUpload) {
            mPercentageUploaded = percentageUpload
            val msg = DownloadMessageUtils.createProgressMessage(7, mDownloadFiles!!, percentageUpload)
            setMessage(msg)
        }
    }

    /**
     * Runs on the pool's worker thread and returns null in every case. It blocks until a success,
     * error, cancel or failDownload path counts the latch down.
     */
    override fun call(): Any? {
        mDownloadThreadPoolManagerWeekReference!!.get()!!.setCurrentRunningCallable(this)
        // A folder sends a 0% progress message (status 7), then requests its children in pages of
        // 50 starting at offset 0. It waits on the same latch, which the listing listener
        // releases.
        if (mDownloadFiles!!.isFolder == true) {
            var msg: Message = DownloadMessageUtils.createProgressMessage(7, mDownloadFiles!!, 0)
            setMessage(msg)
            val resourceID = mDownloadFiles!!.resourceId
            fetchFilesList(resourceID, 0, 50)
            mLatchCounter.await()
            return null
        }
        // Reset here so the rising-only check in onProgressUpdate starts from zero for this file.
        mPercentageUploaded = 0
        val resourceID = mDownloadFiles!!.resourceId
        val fileName = mDownloadFiles!!.name
        val fileExtn = mDownloadFiles!!.extn
        val extnForZohoSuiteFiles = getExtensionForZohoSuiteFiles(mDownloadFiles!!, fileExtn)
        val fileType = mDownloadFiles!!.type
        val serviceType = mDownloadFiles!!.serviceType
        // Only starts the asynchronous work; its callbacks, not this method, release the latch
        // that the next line waits on.
        getDownloadFileName(resourceID, fileName, extnForZohoSuiteFiles, fileType, serviceType, mDownloadFiles!!)

        mLatchCounter.await()
        return null
    }

    /**
     * An empty extension becomes "xlsx" when iconClass is "sheet" or "pptx" when it is "show",
     * ignoring case. Any other empty case stays empty, and a non-empty extension is returned
     * unchanged.
     */
    private fun getExtensionForZohoSuiteFiles(mFileObject: Files, initialExtn: String): String {
        var fileExtn = initialExtn
        if (fileExtn.isEmpty()) {
            if (mFileObject.iconClass.equals("sheet", ignoreCase = true)) {
                fileExtn = "xlsx"
                PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-----Check DownloadCallable getExtensionForZohoSuiteFiles SHEET:" + mFileObject.name + ":" + fileExtn)

            } else if (mFileObject.iconClass.equals("show", ignoreCase = true)) {
                fileExtn = "pptx"
                PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-----Check DownloadCallable getExtensionForZohoSuiteFiles SHOW:" + mFileObject.name + ":" + fileExtn)

            } else {
                PrintLogUtils.getInstance().printLog(2, DownloadCallable::class.java.name, "-----Check DownloadCallable getExtensionForZohoSuiteFiles:" + mFileObject.name + ":" + fileExtn)

            }
        } else {
            PrintLogUtils.getInstance().printLog(2, DownloadCallable::class.java.name, "-----Check DownloadCallable getExtensionForZohoSuiteFiles Else:" + mFileObject.name + ":" + fileExtn)
        }
        return fileExtn
    }

    /**
     * Chooses the saved name, the extension and the download route. A null extension is treated as
     * empty. Every branch either ends the task through failDownload or starts a request after the
     * token arrives.
     */
    private fun getDownloadFileName(fileID: String, fileName: String, fileExtension: String?, fileType: String, fileServiceType: String?, filesObject: Files) {
        var fileName = fileName
        var fileExtension = fileExtension
        if (fileExtension == null) {
            fileExtension = ""
        }
        // Built from the bare fileName, so a ".pdf" suffix is added after whatever the name
        // already holds. For example, "notes.rtf" becomes "notes.rtf.pdf".
        val downloadFileName = StringBuilder()
        downloadFileName.append(fileName)
        // With no extension, only service "zw" with type "writer" gets a ".pdf" name and a
        // request. Any other file without an extension starts no request and fails.
        if (fileExtension.isEmpty()) {
            if (fileServiceType.equals("zw", ignoreCase = true) && fileType.equals("writer", ignoreCase = true)) {
                downloadFileName.append(".pdf")
                PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName writer:" + downloadFileName)
                // When no auth helper exists, failDownload ends the task, and the safe call below
                // then skips the token request, so the task ends exactly once.
                val zwkoAuthHelper = ZWorkDriveKit.zWKOAuthHelper
                if (zwkoAuthHelper == null) failDownload(null)
                zwkoAuthHelper?.getOAuthToken { fromJson, errorMessage, _ ->
                    if (fromJson != null) {
                        // The lambda captures fileExtension, a local var that is reassigned, so
                        // Kotlin cannot smart-cast it to non-null inside the lambda; hence the !!.
                        callWriterPDFDownloadModel(fileID, downloadFileName.toString(), fileExtension!!, fileType, null, fromJson, filesObject)
                    } else {
                        PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName getOAuthToken errorMessage writer:" + downloadFileName + ":" + errorMessage)
                        failDownload(errorMessage)
                    }
                }
            } else {
                failDownload(null)
            }
        } else {
            when {
                // An RTF file is fetched through the writer-PDF route and saved as "<name>.pdf"
                // with extension "pdf".
                fileExtension.equals("rtf", ignoreCase = true) -> {
                    PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName RTF:" + downloadFileName + ":" + fileExtension)
                    fileName = downloadFileName.append(".pdf").toString()
                    fileExtension = "pdf"
                    val zwkoAuthHelper = ZWorkDriveKit.zWKOAuthHelper
                    if (zwkoAuthHelper == null) failDownload(null)
                    zwkoAuthHelper?.getOAuthToken { fromJson: String?, errorMessage, _ ->
                        if (fromJson != null) {
                            callWriterPDFDownloadModel(fileID, fileName, fileExtension!!, fileType, null, fromJson, filesObject)
                        } else {
                            PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName getOAuthToken errorMessage RTF:" + fileName + ":" + errorMessage)
                            failDownload(errorMessage)
                        }
                    }
                }
                // ODT is handled the same way as RTF: "<name>.pdf", extension "pdf", downloaded
                // through the writer-PDF route.
                fileExtension.equals("odt", ignoreCase = true) -> {
                    fileName = downloadFileName.append(".pdf").toString()
                    fileExtension = "pdf"
                    PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName ODT:" + fileName + ":" + fileExtension)
                    val zwkoAuthHelper = ZWorkDriveKit.zWKOAuthHelper
                    if (zwkoAuthHelper == null) failDownload(null)
                    zwkoAuthHelper?.getOAuthToken { fromJson: String?, errorMessage, _ ->
                        if (fromJson != null) {
                            callWriterPDFDownloadModel(fileID, fileName, fileExtension!!, fileType, null, fromJson, filesObject)
                        } else {
                            PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName getOAuthToken errorMessage ODT:" + fileName + ":" + errorMessage)
                            failDownload(errorMessage)
                        }
                    }
                }
                else -> {
                    // The extension is added only when the name has no dot at all. "report" with
                    // "png" becomes "report.png", while "v1.2 report" keeps its name unchanged.
                    if (!fileName.contains(".")) {
                        downloadFileName.append(".").append(fileExtension)
                        fileName = downloadFileName.toString()
                    }
                    // For TIFF, only the extension handed to the model becomes "pdf", and the name
                    // keeps its tiff suffix. For example, "scan" is saved as "scan.tiff" with
                    // extension "pdf".
                    if (fileExtension.equals("tiff", ignoreCase = true)) {
                        PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName tiff:" + fileName + ":" + fileExtension)
                        fileExtension = "pdf"
                    } else {
                        PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName2:" + fileName + ":" + fileExtension)

                    }
                    val zwkoAuthHelper = ZWorkDriveKit.zWKOAuthHelper
                    if (zwkoAuthHelper == null) failDownload(null)
                    zwkoAuthHelper?.getOAuthToken { fromJson: String?, errorMessage, _ ->
                        if (fromJson != null) {
                            // A plain download, unlike the rtf, odt and writer cases, which go
                            // through callWriterPDFDownloadModel.
                            callFileDownloadModel(fileID, fileName, fileExtension, fileType, fromJson, filesObject)
                        } else {
                            PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable getDownloadFileName getOAuthToken errorMessage:" + fileName + ":" + errorMessage)
                            failDownload(errorMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * The URL comes from DownloadUtils.getFileDownloadURL on the current file, not from fileID.
     * Every caller here passes null for context. Work runs on the io scheduler and results arrive
     * on the main thread.
     */
    private fun callWriterPDFDownloadModel(fileID: String, downloadFileName: String, fileExtension: String, fileType: String, context: Context?, oAuth: String?, filesObject: Files) {
        var downloadURL: String? = DownloadUtils.getFileDownloadURL(mDownloadFiles)
        PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable callWriterPDFDownloadModel:" + downloadFileName + ":" + downloadURL)
        downloadModel = FileDownloadModel(downloadURL, downloadFileName, FilePathUtils.getWDKitDownloadDirectory(filesObject), null, fileType, fileExtension, "GET", this, true, null)
        downloadModel?.downloadWriterAsPDF(context, oAuth)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<File> {
            override fun onSuccess(fileObject: File) {
                // The download path is recorded even when the task was canceled; only the status
                // and message differ (4 with true, or 9 with false).
                mDownloadFiles!!.offlineData.downloadPath = fileObject.absolutePath
                if (!isCanceled) {
                    mDownloadFiles!!.offlineData.offlineStatus = 4
                    val msg = DownloadMessageUtils.createMessage(4, mDownloadFiles!!, fileObject, fileObject.absolutePath, true, null)
                    setMessage(msg)
                } else {
                    mDownloadFiles!!.offlineData.offlineStatus = 9
                    val msg = DownloadMessageUtils.createMessage(9, mDownloadFiles!!, fileObject, fileObject.absolutePath, false, null)
                    setMessage(msg)
                }

                // taskCompleted comes before countDown, so the manager learns of the completion
                // before call() returns.
                mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
                mLatchCounter.countDown()
            }

            override fun onError(e: Throwable) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable callWriterPDFDownloadModel onError:" + e.localizedMessage)
                // Sends a status 6 message carrying the error text; the task is then completed
                // like a success.
                val msg = DownloadMessageUtils.createMessage(6, mDownloadFiles!!, null, null, false, e.message)
                setMessage(msg)
                mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
                mLatchCounter.countDown()
            }

            override fun onSubscribe(disposable: Disposable) {

            }
        })
    }

    /**
     * Builds an API URL through ZDocsURL.getRequiredURL. Request 3009 is used for aar, apk, jar
     * and zip, 504 with the fifth argument true for txt, and 504 with it false for other types.
     * With no file it uses documentID and the default form, and it returns null only when both
     * inputs are null.
     */
    private fun getDownloadAPI(fileObject: Files?, documentID: String?): String? {
        if (fileObject == null && documentID == null) {
            return null
        }
        var downloadAPI: String

        if (fileObject != null) {
            // The match is exact and case-sensitive, so "ZIP" falls into the default branch.
            when (fileObject.extn) {
                "aar", "apk", "jar", "zip" -> {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI aar, apk, zip:" + fileObject.name + ":" + fileObject.extn+fileObject.downloadUrl)
                    downloadAPI = ZDocsURL.getRequiredURL(3009, fileObject.resourceId, false, -1, true, 0, false)
                }
                "txt" -> {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI TXT:" + fileObject.name + ":" + fileObject.extn+fileObject.downloadUrl)
                    downloadAPI = ZDocsURL.getRequiredURL(504, fileObject.resourceId, false, -1, true, 0, false)
                }
                else -> {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI default:" + fileObject.name + ":" + fileObject.extn+fileObject.downloadUrl)
                    downloadAPI = ZDocsURL.getRequiredURL(504, fileObject.resourceId, false, -1, false, 0, false)
                }
            }
        } else {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check DownloadUtils getDownloadAPI--------")
            downloadAPI = ZDocsURL.getRequiredURL(504, documentID, false, -1, false, 0, false)
        }
        return downloadAPI
    }

    /**
     * The URL is the file's own downloadUrl whenever the file is set; getDownloadAPI is used only
     * when mDownloadFiles is null.
     */
    private fun callFileDownloadModel(fileID: String, downloadFileName: String, fileExtension: String?, fileType: String, oAuth: String?, filesObject: Files) {
        var downloadURL: String? = null
        if (mDownloadFiles != null) {
            downloadURL = mDownloadFiles?.downloadUrl
        } else {
            downloadURL = getDownloadAPI(mDownloadFiles, mDownloadFiles?.resourceId)
        }
        PrintLogUtils.getInstance().printLog(1, DownloadCallable::class.java.name, "-------Check DownloadCallable callFileDownloadModel:" + downloadFileName + ":" + downloadURL)
        downloadModel = FileDownloadModel(downloadURL, downloadFileName, FilePathUtils.getWDKitDownloadDirectory(filesObject), null, fileType, fileExtension, "GET", this, true, null)
        downloadModel?.downloadURLConnection(oAuth)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<Any> {
            override fun onSubscribe(disposable: Disposable) {
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable callFileDownloadModel onSubscribe-------")
            }

            // The result arrives as Any. A File is the saved download, a String is an error
            // message, and anything else is only logged. All three still complete the task and
            // release the latch.
            override fun onSuccess(anyObject: Any) {
                if (anyObject is File) {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable callFileDownloadModel onSuccess1:" + anyObject.absolutePath)
                    mDownloadFiles!!.offlineData.downloadPath = anyObject.absolutePath
                    if (!isCanceled) {
                        mDownloadFiles!!.offlineData.offlineStatus = 4
                        val msg = DownloadMessageUtils.createMessage(4, mDownloadFiles!!, anyObject, anyObject.absolutePath, true, null)
                        setMessage(msg)
                    } else {
                        mDownloadFiles!!.offlineData.offlineStatus = 9
                        val msg = DownloadMessageUtils.createMessage(9, mDownloadFiles!!, anyObject, anyObject.absolutePath, false, null)
                        setMessage(msg)
                    }
                } else if (anyObject is String) {
                    // A string result carries the error message of the failed download
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable callFileDownloadModel onSuccess2:" + anyObject)
                    mDownloadFiles!!.offlineData.offlineStatus = 6
                    val msg = DownloadMessageUtils.createMessage(6, mDownloadFiles!!, null, null, false, anyObject)
                    setMessage(msg)
                } else {
                    PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable callFileDownloadModel onSuccess3 ELSE-----")
                }

                mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
                mLatchCounter.countDown()
            }

            override fun onError(e: Throwable) {
                PrintLogUtils.getInstance().printLog(3, javaClass.name, "-------Check DownloadCallable callFileDownloadModel onError:$downloadFileName:$e")
                // A thrown error reports status 9 if the task was canceled, otherwise status 6,
                // with the exception's localized message in both.
                if (!isCanceled) {
                    val msg = DownloadMessageUtils.createMessage(6, mDownloadFiles!!, null, null, false, e.localizedMessage)
                    setMessage(msg)
                } else {
                    val msg = DownloadMessageUtils.createMessage(9, mDownloadFiles!!, null, null, false, e.localizedMessage)
                    setMessage(msg)
                }
                mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
                mLatchCounter.countDown()
            }
        })
    }

    /**
     * Messages are dropped silently when the manager reference was never set or has been
     * collected. Progress and status reports use this, so it does not throw.
     */
    internal fun setMessage(message: Message) {
        if (mDownloadThreadPoolManagerWeekReference != null) {
            if (mDownloadThreadPoolManagerWeekReference!!.get() != null) {
                mDownloadThreadPoolManagerWeekReference!!.get()!!.sendMessageToUiThread(message)
            }
        }
    }

    /**
     * Ends the task with status 6 on the main thread, where the download model's results end it.
     */
    private fun failDownload(errorMessage: String?) {
        // scheduleDirect runs the block later on the main thread, so failDownload can be called
        // from the worker thread before call() reaches await. A countDown that happens before
        // await still lets await return at once.
        AndroidSchedulers.mainThread().scheduleDirect {
            mDownloadFiles!!.offlineData.offlineStatus = 6
            val msg = DownloadMessageUtils.createMessage(6, mDownloadFiles!!, null, null, false, errorMessage)
            setMessage(msg)
            mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
            mLatchCounter.countDown()
        }
    }

    /**
     * Downloads still in flight report status 9 when their result or error arrives. A folder
     * listing that returns while canceled also reports 9.
     */
    fun stopDownload() {
        this.isCanceled = true
        downloadModel?.stopDownload()
    }

    private fun fetchFilesList(resourceID: String, offset:Int, limit: Int) {
    }

    /**
     * Handles folder listing pages. Each page is tagged and added to mFilesList, sent to the UI
     * when not empty, and either followed by the next page or the folder is finished.
     */
    private val mIDocsApiResponseListener = object : IWDApiResponseListener {
        override fun onSuccessAPIObjectList(resultList: List<*>, _responseObject: Any?, docsID: String, isComplete: Boolean, request: Int) {
            val fileList = resultList.filterIsInstance<Files>()
            if (!isCanceled) {
                val rootParentID = mDownloadFiles!!.offlineData.rootParentID
                // Each child gets a fresh OfflineData with the root parent id of this folder,
                // marked as not an offline parent folder and set to status 7.
                for (files in fileList) {
                    val offlineData = OfflineData()
                    offlineData.setRootParentID(mDownloadFiles!!.offlineData.rootParentID)
                    offlineData.setIsOfflineParentFolder(false)
                    offlineData.setOfflineStatus(7)
                    files.offlineData =  offlineData
                }
                mFilesList.addAll(fileList)
                PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable onSuccessAPIObjectList Size:" + mFilesList.toString() + ".size")
                if (fileList.isNotEmpty()) {
                    // An empty page sends no list message, but the check below still finishes the
                    // folder.
                    val message = DownloadMessageUtils.createMessage(1, fileList, "filesList")
                    setMessage(message)
                }
                // A full page means more children may follow, so fetch the next page
                Handler().postDelayed({
                    // Only a page of exactly 50 asks for more, at offset mFilesList.size. Pages of
                    // 50, 50 and 12 request offsets 0, 50 and 100, and the 12-item page ends the
                    // folder with status 4.
                    if (fileList.size == 50) {
                        fetchFilesList(docsID, mFilesList.size, 50)
                    } else {
                        val msg = DownloadMessageUtils.createMessage(4, mDownloadFiles!!, null, null, true, null)
                        setMessage(msg)
                        mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
                        mLatchCounter.countDown()
                    }
                }, 500)
            } else {
                // A page that arrives after cancellation reports status 9, adds nothing to
                // mFilesList and ends the task.
                val msg = DownloadMessageUtils.createMessage(9, mDownloadFiles!!, null, null, false, null)
                setMessage(msg)
                mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
                mLatchCounter.countDown()
            }

        }

        // Object, boolean and disposable callbacks only log; they neither complete the task nor
        // release the latch.
        override fun onSuccessAPIObject(responseObject: Any, isSuccess: Boolean, requestFlag: Int) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable onSuccessAPIObject:" + requestFlag)
        }

        override fun onSuccessAPIBoolean(isSuccessReponse: Boolean, responseObject: Any, docId: String, requestFlag: Int) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable onSuccessAPIBoolean:" + requestFlag)
        }

        // An API error ends the folder task with status 6 and the exception's localized message.
        override fun onApiException(ex: Throwable, requestFlag: Int) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable onApiException:" + requestFlag)
            val msg = DownloadMessageUtils.createMessage(6, mDownloadFiles!!, null, null, false, ex.localizedMessage)
            setMessage(msg)
            mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
            mLatchCounter.countDown()
        }

        // An SDK error ends the task the same way, but uses the localizedMessage argument instead
        // of the exception's own text.
        override fun onSDKException(ex: Throwable, localizedMessage: String, requestFlag: Int) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable onSDKException:" + requestFlag)
            val msg = DownloadMessageUtils.createMessage(6, mDownloadFiles!!, null, null, false, localizedMessage)
            setMessage(msg)
            mDownloadThreadPoolManagerWeekReference!!.get()!!.taskCompleted()
            mLatchCounter.countDown()
        }

        override fun onRxDisposable(disposable: Disposable) {
            PrintLogUtils.getInstance().printLog(1, javaClass.name, "-------Check DownloadCallable onRxDisposable-------")
        }
    }
}
