/*
 * Turns clipboard or drag-and-drop ClipData into editor content, either through PageViewAPI.paste
 * or, for local images, a script call in the V8 runtime. handleClipData looks only at the first
 * item and tries its HTML, then its URI, then its plain text, stopping at the first that is
 * handled. handleUri reports whether the URI consumed the paste, and false lets the caller fall
 * back to text. Content URIs are read according to their MIME type. Images are saved and inserted
 * as inline pixel-sized nodes. Any drop permission is released on each path that returns true.
 */
package com.zoho.writer.editor.copypaste

import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.DragAndDropPermissions
import android.webkit.MimeTypeMap
import com.eclipsesource.v8.V8Array
import com.zoho.writer.editor.copypaste.paste.CommonHTMLUtils
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.impl.ZWSectionInfo
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.state.ZWSectionType
import com.zoho.writer.editor.utils.EditorUtils
import com.zoho.writer.zutils.ZWLogger
import java.io.InputStreamReader
import java.util.ArrayList
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object ClipDataHandler {

    /**
     * Returns true as soon as any declared type has the image/ prefix, and false for an empty
     * list.
     */
    private fun isImageMimeType(mimeTypes: ArrayList<String>): Boolean {
        var isImage = false
        for (type in mimeTypes) {
            if (type.startsWith("image/")) {
                isImage = true
                break
            }
        }
        return isImage
    }

    private fun isTextMimeType(mimeTypes: ArrayList<String>): Boolean {
        var isText = false
        for (type in mimeTypes) {
            if (type.startsWith("text/")) {
                isText = true
                break
            }
        }
        return isText
    }

    /**
     * deletionSelection is forwarded unchanged to each paste, while the drop arguments matter only
     * for content URIs.
     */
    suspend fun handleClipData(
        pageViewAPI: PageViewAPI,
        clipData: ClipData,
        contentResolver: ContentResolver,
        v8Manager: EditorV8ManagerAPI,
        dropPermissions: DragAndDropPermissions? = null,
        activity: Activity,
        isDragAndDropEvent: Boolean = false,
        deletionSelection: TextSelection? = null

    ) {
        if (clipData.itemCount == 0) return

        // An empty clip was rejected above, and any items after the first are ignored.
        val item = clipData.getItemAt(0)

        val htmlText = item.htmlText
        val text = item.text
        val uri = item.uri


        // HTML takes priority, so neither the URI nor the text of the same item is pasted.
        if (htmlText != null) {

            pageViewAPI.paste(htmlText, false,deletionSelection = deletionSelection)
            return
        }

        // An exception from the URI path is only logged and counts as unhandled, so the plain text
        // below is still tried.
        try {
            if (uri != null) {
                val handledByUri = handleUri(
                    pageViewAPI,
                    clipData,
                    uri,
                    contentResolver,
                    v8Manager,
                    dropPermissions,
                    activity,
                    isDragAndDropEvent,
                    deletionSelection
                )
                // True means the URI consumed the paste even if nothing was inserted, and the text
                // is then skipped.
                if (handledByUri) {
                    return
                }
            }
        }catch (e: Exception){
            ZWLogger.e(e)
        }

        // Fall back to the plain text of the clip
        if (text != null){
            pageViewAPI.paste(text.toString(), true,deletionSelection = deletionSelection)
        }
    }

    private suspend fun handleUri(
        pageViewAPI: PageViewAPI,
        clipData: ClipData,
        uri: android.net.Uri,
        contentResolver: ContentResolver,
        v8Manager: EditorV8ManagerAPI,
        dropPermissions: DragAndDropPermissions?,
        activity: Activity,
        isDragAndDropEvent: Boolean,
        deletionSelection: TextSelection?
    ): Boolean {
        val scheme = uri.scheme
        if (scheme == "http" || scheme == "https") {
            // Remote images are pasted as an <img> tag; the plain text is pasted afterwards as well
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            if (extension != null) {
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension)
                if (mimeType != null && mimeType.startsWith("image/")) {
                    val encodedSrc = TextUtils.htmlEncode(uri.toString())
                    pageViewAPI.paste("<img src='$encodedSrc'>", false,deletionSelection = deletionSelection)
                }
            }
            // Returning false lets the caller also paste the item's text, for image and non-image
            // links alike.
            return false
        }

        if (scheme != "content") {
            return false
        }

        // A drop without granted permissions is not read, and the text fallback is used instead.
        if (isDragAndDropEvent && dropPermissions == null) {
            return false
        }
        // Collects the types declared for the whole clip, which are checked alongside the type the
        // resolver reports for this URI.
        val mimeTypes = ArrayList<String>()
        for (i in 0 until clipData.description.mimeTypeCount) {
            mimeTypes.add(clipData.description.getMimeType(i))
        }

        val mimeType = contentResolver.getType(uri)
        val inputStream = contentResolver.openInputStream(uri)
        // A URI that cannot be opened still counts as handled, so no text is pasted.
        if (inputStream == null) {
            releaseDropPermission(dropPermissions)
            return true
        }

        // If decoding yields no bitmap or throws, including on a failed cast of the focused
        // section, control falls through to the text check with the stream still open.
        if (isImageMimeType(mimeTypes) || (mimeType != null && mimeType.startsWith("image/"))) {
            try {
                val imageBitmap = EditorUtils.getDownScaledImage(activity, uri)
                if (imageBitmap != null) {
                    val sectionType = (pageViewAPI.focusSectionStream.value as ZWSectionInfo).type
                    // Images are not inserted into endnotes or footnotes
                    if (sectionType != ZWSectionType.ENDNOTE && sectionType != ZWSectionType.FOOTNOTE) {
                        uploadImageToDoc(v8Manager, imageBitmap)
                    }
                    inputStream.close()
                    releaseDropPermission(dropPermissions)
                    return true
                }
            }catch (e: Exception){
                ZWLogger.e(e)
            }
        }

        if (isTextMimeType(mimeTypes) || (mimeType != null && mimeType.startsWith("text/"))) {
            try {
                // use closes the reader and the stream. A read or paste failure is only logged,
                // and the URI is still reported as handled.
                val content = InputStreamReader(inputStream, Charsets.UTF_8).buffered().use { it.readText() }
                // HTML gets the false flag, like the clip's htmlText, and other text gets true,
                // like the plain-text fallback.
                if (mimeTypes.contains("text/html") || mimeType == "text/html") {
                    pageViewAPI.paste(content, false,deletionSelection = deletionSelection)
                } else {
                    pageViewAPI.paste(content, true,deletionSelection = deletionSelection)
                }
            }
            catch (e: Exception){
                ZWLogger.e(e)
            }

            releaseDropPermission(dropPermissions)
            return true
        }

        // Content that is neither image nor text is dropped but still marked handled, so the
        // clip's text is not pasted.
        inputStream.close()
        releaseDropPermission(dropPermissions)
        return true
    }

    /**
     * Does nothing for null, and calls release only on Android N and later.
     */
    private fun releaseDropPermission(dropPermissions: DragAndDropPermissions?) {
        if (dropPermissions != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dropPermissions.release()
            }
        }
    }

    /**
     * Saves the bitmap through the image handler and inserts one inline image node sized in pixels
     * from the saved dimensions.
     */
    private suspend fun uploadImageToDoc(
        v8Manager: EditorV8ManagerAPI,
        imageBitmap: Bitmap
    ) {
        val savedImage = v8Manager.imageHandler.saveImageInternal(imageBitmap)
        val imageUrl = savedImage.url
        val imageHeight = savedImage.height
        val imageWidth = savedImage.width
        val format = ZWImageFormat(
            wrapType = "inline",
            htUn = "px",
            src = imageUrl,
            ht = imageHeight.toDouble(),
            wid = imageWidth.toDouble(),
            widUn = "px"
        )
        val imageElement = ZWImageCopy(type = "image", format = format)
        v8Manager.executeTask {
            // Reads the first section's pw format value as a CSS length and converts it to pixels
            // to get the width limit.
            val scrollBarWidth = it.executeStringScript("DocTreeManager.doc.sectionCollection.sectionGroups.content.sectionList.first.format.pw")
            val value = CommonHTMLUtils.parseCssValueUnit(scrollBarWidth)
            val scrollBarWidthInPx = CommonHTMLUtils.convertToPixel(value!!)
            // Scale the image down to fit the page width, keeping its aspect ratio
            if (imageElement.format.wid > scrollBarWidthInPx){
                // Height is scaled first because it needs the old width, so a 2000 by 1000 image
                // with an 800 limit becomes 800 by 400.
                imageElement.format.ht = (imageElement.format.ht * scrollBarWidthInPx / imageElement.format.wid)
                imageElement.format.wid = scrollBarWidthInPx
            }
            // The single node is wrapped under a structure key before being passed to
            // pasteHTMLContent.
            val nodes = Json.encodeToString(arrayOf(imageElement))
            val finalNodes = "{\"structure\":$nodes}"
            val params = V8Array(it).push(finalNodes)
            it.executeObjectFunction("pasteHTMLContent",params)
            // The V8Array holds a native handle, so it is released after the call.
            params.release()
        }
    }
}
