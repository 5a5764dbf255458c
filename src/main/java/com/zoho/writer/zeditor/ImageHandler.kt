/*
 * Keeps the document's bitmap cache filled from three kinds of image source: inline data:image
 * base64 URIs, .jpeg files beside the document file, and network downloads. updateImage does the
 * work. It returns on an empty or already cached source, decodes a data URI, reads a stored file,
 * or else starts one download per source, tracked in imageRequestList. Successful downloads go
 * into documentData through addImage, and failed ones are announced on downloadImageStream.
 * getImage wraps this in a Single that answers from the cache or waits for that stream to name its
 * source, and onClose clears the subscriptions those waits hold.
 */
package com.zoho.writer.zeditor

import android.graphics.Bitmap
import android.util.Base64

import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.rx.exceptions.UnAvailableException
import com.zoho.writer.zeditor.rx.exceptions.UnknownError
import com.zoho.writer.zeditor.utils.ImageUtils
import com.zoho.writer.zutils.model.DocInfo
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.ErrorObject

import io.reactivex.Single
import io.reactivex.observers.DisposableObserver
import io.reactivex.disposables.CompositeDisposable

import java.io.File

class ImageHandler(val documentData: DocumentData, val resourceAPI: ResourceAPI, val fileAPI: FileAPI, val networkAPI: EditorNetworkAPI, editorStreams: EditorStreams) : EditorStateObserver(editorStreams), ImageHandlingAPI {

    /**
     * Holds sources with a download in flight. add returns false for a source already present, so
     * updateImage does not request it twice. Both listener callbacks remove the source again.
     */
    private val imageRequestList = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    val compositeDisposable = CompositeDisposable()

    override fun requestImage(imageSRC: String) = updateImage(imageSRC)

    override fun requestLocalImage(imageASRC: String) {
        loadImage(documentData.docInfo, imageASRC)
    }

    override fun getImage(imageSRC: String): Single<Bitmap>{


        return Single.create {
            if (imageSRC == "") {
                it.onError(UnAvailableException())
                return@create
            }

            val documentImages = documentData.documentImages
            val bitmap = documentImages.getBitmap(imageSRC)

            if (bitmap != null) {
                it.onSuccess(bitmap)
                return@create
            }

            // Subscribed before updateImage runs, so an emission caused by that call is not
            // missed. Emissions for other sources are ignored, and a matching emission with no
            // cached bitmap means the download failed.
            compositeDisposable.add(documentData.downloadImageStream.subscribeWith(object: DisposableObserver<String>(){
                override fun onNext(t: String) {
                    if(t == imageSRC) {
                        val cached = documentImages.getBitmap(imageSRC)
                        if(cached != null) {
                            it.onSuccess(cached)
                            dispose()
                        } else {
                            it.onError(UnknownError())
                            dispose()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    it.onError(UnknownError())
                }

                override fun onComplete() {}

            }))

            updateImage(imageSRC)


        }

    }



    /**
     * Clearing disposes every pending getImage wait, so those Singles then receive neither a
     * bitmap nor an error.
     */
    override fun onClose() {
        compositeDisposable.clear()
    }

    override fun onReload() {

    }

    override fun updateDocumentImages() {

        val doc = documentData.doc
        val docInfo = documentData.docInfo

        val formatArray = doc.getFormatArray()
        for (i in formatArray.indices) {
            val json = formatArray.get(i)
            // Entries that are not images, or that carry shapeData, are left alone.
            if (json == null || "image" != json.optString("type") || json.has("shapeData")) {
                continue
            }

            var imageASRC = json.optString("a_src")

            if (imageASRC != "") {
                // A cached a_src skips the whole entry, including its src.
                if (documentData.documentImages.get(imageASRC) != null) continue
                loadImage(docInfo, imageASRC)
            }

            var imageSRC = json.optString("src")
            if(imageSRC != "") {
                updateImage(imageSRC)
            }
        }
    }

    /**
     * Returns false when the directory is missing, the name resolves outside it, no such file
     * exists or the file does not decode as a picture.
     */
    private fun loadImage(docInfo: DocInfo, androidSRC: String): Boolean {
        // Images live in the same directory as the document's own file.
        val imageDirectory = File(fileAPI.getFilePath(docInfo.resourceId)).parentFile
        if (!imageDirectory.exists()) return false
        val imageFile = File(imageDirectory, androidSRC)
        if (!isWithinDirectory(imageDirectory, imageFile)) return false
        if (imageFile.isFile) {
            val bitmap = resourceAPI.getDownscaledBitmap(imageFile.path) ?: return false
            documentData.addImage(androidSRC,bitmap)
            return true
        }
        return false
    }

    internal fun updateImage(imageSRC: String) {

        if (imageSRC == "") return

        if (documentData.documentImages.get(imageSRC) != null) return

        // This is a prefix test. Only the text after the first comma is decoded, so
        // data:image/png;base64,AAAA gives AAAA as the base64 payload.
        if (imageSRC.indexOf("data:image") == 0) {
            val base64String = imageSRC.substring(imageSRC.indexOf(",") + 1)
            val img = Base64.decode(base64String.toByteArray(), Base64.DEFAULT)
            val bitmap = resourceAPI.getDownscaledBitmap(img) ?: return
            documentData.addImage(imageSRC,bitmap)
            return
        }

        // image.do sources drop their first 16 characters to form the id. Any other source is used
        // whole as the file name.
        val imageID = if (imageSRC.indexOf("image.do") == 0) imageSRC.substring(16) else imageSRC

        val imageDirectory = File(fileAPI.getFilePath(documentData.docInfo.resourceId)).parentFile

        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs()
        }

        val imageFile = File(imageDirectory, "$imageID.jpeg")

        // A name that resolves outside the directory is neither read from disk nor written back
        // after its download.
        val isStorable = isWithinDirectory(imageDirectory, imageFile)

        if (isStorable && imageFile.isFile) {
            val bitmap = resourceAPI.getDownscaledBitmap(imageFile.path) ?: return
            documentData.addImage(imageSRC,bitmap)
            return
        }

        val isZohoImage = imageSRC.indexOf("image.do") == 0

        val docInfo = documentData.docInfo

        val listener = object : AsyncTaskListener {
            override fun onSuccess(response: Any, extras: Any?) {
                // extras is always one of the maps built below, so imageUrl and shouldSave are
                // present, and imageID is present for image.do sources.
                var map = extras as HashMap<String, Any?>
                var imageUrl = map.get("imageUrl") as String
                var writeDataToFile = map.get("shouldSave") as Boolean

                if (imageRequestList.contains(imageUrl)) {
                    imageRequestList.remove(imageUrl)
                }

                if (response !is ByteArray) return@onSuccess

                    val bitmap = resourceAPI.getDownscaledBitmap(response)

                    if (bitmap != null) {
                        // shouldSave is true only for image.do sources whose file stays inside the
                        // directory, so imageID is set here.
                        if (writeDataToFile) {
                            val imageID = map.get("imageID") as String
                            ImageUtils.writeImageToDocumentDirectory(File(fileAPI.getFilePath(docInfo.resourceId)), bitmap, "$imageID.jpeg")
                        }

                        documentData.addImage(imageUrl,bitmap)
                    }

            }

            override fun onError(errorObject: ErrorObject, extras: Any?) {
                var map = extras as HashMap<String, Any?>
                var imageUrl = map.get("imageUrl") as String
                if (imageRequestList.contains(imageUrl)) {
                    imageRequestList.remove(imageUrl)
                }
                // Emitted with no bitmap cached, so waiting requests fail and can be made again.
                documentData.downloadImageStream.accept(imageUrl)
            }

        }

        // Web images carry shouldSave false, so they are never written to disk.
        if (imageRequestList.add(imageSRC)) {
            if (isZohoImage) {
                var hm = HashMap<String, Any?>()
                hm.put("imageUrl", imageSRC)
                hm.put("imageID", imageID)
                hm.put("shouldSave", isStorable)
                networkAPI.downloadZohoImage(imageID, hm, listener)
            } else {
                var hm = HashMap<String, Any?>()
                hm.put("imageUrl", imageSRC)
                hm.put("shouldSave", false)
                networkAPI.downloadWebImage(imageSRC, hm, listener)

            }
        }

    }

    /**
     * Canonical paths resolve .. and symbolic links. Requiring a separator after the base rejects
     * the directory itself and siblings such as /docs-old next to /docs. For example, /docs with
     * ../x.jpeg resolves to /x.jpeg and fails.
     */
    private fun isWithinDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalFile.path
        val targetPath = file.canonicalFile.path
        return targetPath.startsWith(basePath + File.separator)
    }
}
