/*
 * Keeps document images as bitmaps keyed by their source string and fills the cache from the JS
 * offline store or the network. getCachedImage answers at once from the cache or from an inline
 * data URI. On a miss it pushes the source onto an internal request stream, and the collector
 * started in init downloads and caches it. The suspending getImage path tries OfflineImpl in V8
 * first and downloads only when the document is not offline. downloadImage shares one in-flight
 * list so that concurrent requests for a source wait on downloadStatusStream instead of
 * downloading twice. Inserted images go the other way: they are PNG-encoded, then either inlined
 * as a data URI or uploaded, and sized by ZWImageUtils in V8.
 */
package com.zoho.writer.editor.impl

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Function
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.ZWImageCache
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ImageHandlingAPI
import com.zoho.writer.editor.delegates.ResourceAPI
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.DismissDialogData
import com.zoho.writer.editor.model.ProgressDialogData
import com.zoho.writer.editor.utils.base64toBinary
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.editor.utils.onResult
import com.zoho.writer.editor.utils.toBase64
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import com.zoho.writer.zutils.network.ErrorObject
import java.io.ByteArrayOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class ImageHandler(val coreData: CoreData, val resourceAPI: ResourceAPI, val networkAPI: EditorNetworkAPI,
                   val authenticatorAPI: EditorAuthenticatorAPI, val v8ManagerAPI: EditorV8ManagerAPI) : ImageHandlingAPI {

    val documentImages = ZWImageCache()
    val nonFatalLogger = coreData.nonFatalLogger as ZWNonFatalHelper
    private val imageHandlerScope = CoroutineScope(Job())
    
    private val imageRequestList = arrayListOf<String>()
    /**
     * No replay and one extra slot with DROP_OLDEST means tryEmit always succeeds, but a collector
     * that subscribes after an emission never sees it.
     */
    val downloadStatusStream = MutableSharedFlow<Pair<String, ByteArray?>>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * This stream has no buffer, so each emit suspends until the collector in init takes the
     * value. Queued sources are therefore downloaded one after another.
     */
    private val imageRequestStream = MutableSharedFlow<String>()

    init{
        // Fetches every image requested through getCachedImage
        imageHandlerScope.launch {
            // Sources are handled one at a time: the next value is not collected until
            // downloadImage for the current one returns.
            imageRequestStream.collect { imageSRC ->
                val imageBytes = downloadImage(imageSRC)
                // A failed download leaves nothing in the cache, so a later getCachedImage call
                // for the same source requests it again.
                if (imageBytes != null) {
                    addImage(imageSRC, imageBytes.toBase64())
                }
            }
        }
    }
    override val imageCache: ZWImageCache
        get() = documentImages

    public override fun getCachedImage(imageSRC: String): Bitmap? {
        val image = documentImages.get(imageSRC)
        if (image != null) {
            return image
        }
        // Inline images are decoded on each call and never stored in documentImages.
        if (imageSRC.indexOf("data:image") == 0) {
            return imageSRC.toBitmap()
        }
        // The emit is launched so the caller is never blocked waiting for the collector to accept
        // the source.
        imageHandlerScope.launch {
            imageRequestStream.emit(imageSRC)
        }
        return null
    }

    /**
     * On a miss, getCachedImage has already queued a background download and getImageAsync may
     * start another. The in-flight list in downloadImage lets an overlapping request wait for the
     * running one rather than fetch again.
     */
    public override suspend fun getImage(imageSRC: String): Bitmap? {
        val cachedImage = getCachedImage(imageSRC)
        if (cachedImage != null) {
            return cachedImage
        } else {
            return getImageAsync(imageSRC)
        }
    }

    suspend fun getImageAsync(imageSRC: String): Bitmap? {
        val cachedImage = getImageFromOffline(imageSRC)
        if (cachedImage != null) {
            return cachedImage
        } else {
            // For an offline document there is no network fallback, so a missing offline image is
            // reported as a non-fatal and null is returned.
            if (coreData.docInfo.isDocumentOffline) {
                nonFatalLogger.sendNonFatal("Can't get image from JS", Exception("OfflineImpl.getImageSrc returns null"))
                return null
            }
            ZWLogger.i("Downloading Image")
            val imageBytes = downloadImage(imageSRC)
            if (imageBytes != null) {
                return addImage(imageSRC, imageBytes.toBase64())
            }
        }
        return null
    }

    suspend fun getImageFromOffline(imageSRC: String): Bitmap? {
        // The call runs inside a V8 task and closes its array and object references before
        // returning the string. Only a result that begins with data:image is decoded and cached;
        // anything else yields null.
        val base64 = (v8ManagerAPI as V8API).executeTask { v8 ->
            val offlineImpl = v8.getObject("OfflineImpl")
            val args = V8Array(v8).push(imageSRC)
            val imageBase64 = offlineImpl.executeStringFunction("getImageSrc", args)
            args.closeV8Ref()
            offlineImpl.closeV8Ref()
            imageBase64
        }
        if (base64.isNotEmpty() && base64.indexOf("data:image") == 0) {
            return addImage(imageSRC, base64)
        }
        return null
    }

    /**
     * The decoded bitmap replaces any earlier entry for the same source.
     */
    fun addImage(source: String, base64: String): Bitmap {
        val image = base64.toBitmap()
        documentImages.put(source, image)
        return image
    }

    fun addToCache(source: String, image: Bitmap) {
        documentImages.putBitmap(source, image)
    }

    /**
     * The base64 text is decoded and downscaled by resourceAPI. When that yields null, the loading
     * drawable's bitmap is returned instead, and addImage caches that placeholder under the
     * source.
     */
    fun String.toBitmap(): Bitmap {
        val imageBytes = this.base64toBinary()
        return this@ImageHandler.resourceAPI.getDownscaledBitmap(imageBytes)
            ?: (this@ImageHandler.resourceAPI.getDrawable(com.zoho.writer.editor.R.drawable.loading) as BitmapDrawable).bitmap

    }

    private suspend fun downloadImage(imageSRC: String): ByteArray? {
        return suspendCancellableCoroutine { continuation ->
            if (imageSRC == "") {
                continuation.resume(null)
            } else {
                val listener = object : AsyncTaskListener {
                    override fun onSuccess(response: Any, extras: Any?) {
                        // The source is removed from the in-flight list before the result is
                        // emitted. This lock is what orders any waiter's subscription ahead of the
                        // emission.
                        synchronized(imageRequestList) {
                            if(imageRequestList.contains(imageSRC)){
                                imageRequestList.remove(imageSRC)
                            }
                        }
                        (v8ManagerAPI as V8API).launchInV8Scope {
                            val imageBytes = storeOnlineImage(imageSRC, response as ByteArray)
                            downloadStatusStream.tryEmit(Pair(imageSRC, imageBytes))
                            continuation.resume(imageBytes)
                        }
                    }

                    override fun onError(errorObject: ErrorObject, extras: Any?) {
                        synchronized(imageRequestList) {
                            if(imageRequestList.contains(imageSRC)){
                                imageRequestList.remove(imageSRC)
                            }
                        }
                        // Waiters are released with null on failure as well, so they never hang on
                        // a failed download.
                        downloadStatusStream.tryEmit(Pair(imageSRC, null))
                        continuation.resume(null)
                    }
                }
                val isZoho = imageSRC.indexOf("image.do") == 0
                // For sources starting with image.do, the first 16 characters are dropped and the
                // rest goes to downloadZohoImage. Any other source is passed whole to
                // downloadWebImage.
                val url = if (isZoho) imageSRC.substring(16) else imageSRC
                // Checking and adding under one lock means only the first requester of a source
                // starts a network call.
                synchronized(imageRequestList) {
                if (imageRequestList.contains(imageSRC)) {
                    // The same image is already being downloaded; wait for its result
                    CoroutineScope(Job()).launch(start = CoroutineStart.UNDISPATCHED) {
                        val status = downloadStatusStream.first { it.first == imageSRC }
                        // The caller may have been cancelled while waiting, and resuming a
                        // finished continuation would throw.
                        if (continuation.isActive) {
                            continuation.resume(status.second)
                        }
                    }
                } else {
                    imageRequestList.add(imageSRC)
                    if (isZoho)
                        networkAPI.downloadZohoImage(url, null, listener)
                    else
                        networkAPI.downloadWebImage(imageSRC, null, listener)
                }
                }

            }
        }
    }


    suspend fun storeOnlineImage(imageSRC: String, imageBytes: ByteArray): ByteArray? {
        // The work is submitted to V8 to get the document instance for resourceId and register
        // callbacks with onResult. Success resumes with the unchanged input bytes, error resumes
        // with null, and either path closes every V8 object collected in v8Refs.
        return suspendCancellableCoroutine { continuation ->
            (v8ManagerAPI as V8API).submitTask { v8 ->
                val v8Refs = ArrayList<Any>()

                val docResourceIDObject = toV8Array(coreData.docInfo.resourceId, v8)
                v8Refs.add(docResourceIDObject)
                val docInstanceObject = v8.executeObjectFunction("getDocInstance", docResourceIDObject)
                v8Refs.add(docInstanceObject)

                val v8SuccessCallback = V8Function(v8) { _, _ ->
                    continuation.resume(imageBytes)
                    v8Refs.forEach { (it as? V8Object)?.closeV8Ref() }
                    null
                }

                v8Refs.add(v8SuccessCallback)

                val v8ErrorCallback = V8Function(v8) { _, _ ->
                    continuation.resume(null)
                    v8Refs.forEach { (it as? V8Object)?.closeV8Ref() }
                    null
                }
                v8Refs.add(v8ErrorCallback)

                docInstanceObject.onResult(v8SuccessCallback, v8ErrorCallback)
            }
        }
    }

    suspend fun saveImageInternal(bitmap: Bitmap): EditingBottomPanel.ImageInsertData {
        // The bitmap is PNG-encoded, so the quality argument of 90 has no effect on the output.
        // The result is resumed with the URL to insert and the container-adjusted size, or fails
        // with an exception when the upload errors.
        return suspendCancellableCoroutine { continuation ->

            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream)
            val imageBytesArray = byteArrayOutputStream.toByteArray()

            // With an offline document or no network, the image is inlined as a data URI instead
            // of uploaded. It is sized from the bitmap decoded back from that URI, which may be
            // downscaled.
            if (coreData.docInfo.isDocumentOffline || !coreData.editorStreams.utilStreams.isNetworkConnected()) {
                (v8ManagerAPI as V8API).submitTask { v8 ->
                    val url = "data:image/png;base64,".plus(imageBytesArray.toBase64())
                    val image = url.toBitmap()
                    continuation.resume(getNewImageDimension(image.width, image.height, url, v8))
                }
            } else {
                val listener = object : AsyncTaskListener {
                    override fun onSuccess(response: Any, extras: Any?) {
                        coreData.editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                        // optString yields an empty string when uploadedFileUrl is missing, and
                        // that empty URL is still passed on.
                        val imageUrl = JSONObject(response as String).optString("uploadedFileUrl")
                        // In the upload path, the size comes from the original bitmap rather than
                        // a decoded copy.
                        val imageHeight = bitmap.height
                        val imageWidth = bitmap.width

                        (v8ManagerAPI as V8API).submitTask { v8 ->
                            val imageDimensions = getNewImageDimension(imageWidth, imageHeight, imageUrl, v8)
                            continuation.resume(imageDimensions)
                        }
                    }

                    override fun onError(errorObject: ErrorObject, extras: Any?) {
                        coreData.editorStreams.uiStreams.progressDialogStream.tryEmit(DismissDialogData())
                        // The progress dialog is dismissed before failing, so an error never
                        // leaves it on screen.
                        continuation.resumeWithException(Exception("Network Image Upload Error"))
                    }
                }
                networkAPI.uploadImage(null, imageBytesArray, null, listener)
                // The dialog is shown only after the upload has been handed to networkAPI.
                coreData.editorStreams.uiStreams.progressDialogStream.tryEmit(ProgressDialogData.progressBarNotDimmed)

            }

        }
    }


    /**
     * Must run with the runtime of a V8 task, as both callers here do. Width and height are passed
     * to ZWImageUtils.getNewDimensionBasedOnContainer, and the width and height fields of the
     * returned object are read before its references are closed.
     */
    fun getNewImageDimension(width: Int, height: Int, url: String, v8Runtime: V8): EditingBottomPanel.ImageInsertData {
        val argsArray = V8Array(v8Runtime)
        argsArray.push(width)
        argsArray.push(height)
        val instance: V8Object = v8Runtime.getObject("ZWImageUtils");
        val newDimensionArray = instance.executeObjectFunction("getNewDimensionBasedOnContainer", argsArray)
        val imageInsertData =  EditingBottomPanel.ImageInsertData(url, newDimensionArray.getInteger("width"), newDimensionArray.getInteger("height"))
        argsArray.closeV8Ref()
        instance.closeV8Ref()
        newDimensionArray.closeV8Ref()
        return imageInsertData
    }

    /**
     * Walks every format in the document and fetches, through getImage, each image whose src
     * contains imgurl=. These fetches run one after another inside a single V8 task, and each
     * format object and the array are closed after use.
     */
    override suspend fun downloadImages() {
        (v8ManagerAPI as V8API).executeTask { v8 ->
            val formats = v8.executeArrayScript("editor.doc.getFormats()")
            for (i in 0 until formats.length()) {
                val each = formats.getObject(i)
                if (each != null) {
                    val type = each.getString("type")
                    if (type == "image" && each.contains("src")) {
                        val imgSrc = each.getString("src")
                        if (imgSrc.contains("imgurl=")) {
                            this@ImageHandler.getImage(imgSrc)
                        }
                    }
                    each.closeV8Ref()
                }
            }
            formats.closeV8Ref()
        }
    }
}
