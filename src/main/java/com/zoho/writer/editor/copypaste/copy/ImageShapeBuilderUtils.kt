/*
 * Turns image URLs and shape data from copied content into PNG data URIs that can be embedded in
 * HTML. Images whose URL contains "image.do" are fetched through the editor's image handler.
 * Shapes are parsed by the V8 shapeParser function, rebuilt as a shape view with authenticated
 * request headers, and drawn to a bitmap. Both paths compress to PNG and Base64-encode the
 * resulting bytes.
 */
package com.zoho.writer.editor.copypaste.copy

import android.content.Context
import android.graphics.Bitmap
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.graphikos.slideshow.api.HeadersProvider
import com.zoho.graphikos.slideshow.api.ShowPreview
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.utils.toBase64
import com.zoho.writer.editor.utils.WriterShapeUtil
import com.zoho.writer.zutils.AuthTokenResult
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import java.io.ByteArrayOutputStream
import okhttp3.Headers
import org.json.JSONObject

class ImageShapeBuilderUtils(val v8Manager: EditorV8ManagerAPI, val context: Context, val editorAuthenticatorAPI: EditorAuthenticatorAPI) {

    /**
     * The purpose of this function is to return the base64 string for the image src.
     *
     * src - The image URL
     */
    suspend fun getImageBase64(src: String): String {
        var imageBlob = ""
        // Any other URL is returned unchanged; if the handler yields no bitmap, the result is the
        // data URI prefix with an empty payload.
        if (src.contains("image.do")) {
            val imageHandler = v8Manager.imageHandler
            val bitmap = imageHandler.getImage(src)
            if (bitmap != null) {
                val stream = ByteArrayOutputStream()
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream)
                val byteArray: ByteArray = stream.toByteArray()
                imageBlob = byteArray.toBase64()
            }
            return "data:image/png;base64,${imageBlob}"
        } else {
            return src
        }
    }

    /**
     * The purpose of this function is to return the base64 string for the shape image.
     *
     * shapeData - The shape data
     */
    suspend fun getShapeImageBase64(shapeData: String): String {
        var parameters: V8Array? = null
        var shapeParsedObject: V8Object? = null
        try {
            val runtime = v8Manager.runtime
            // The shape string is turned into a JS value and passed as the single argument to
            // shapeParser; both V8 handles must be released by hand.
            parameters = V8Array(runtime).push(v8Manager.viewManager.toJSON(shapeData))
            shapeParsedObject = runtime.executeObjectFunction("shapeParser", parameters)
            val shapeStrData = v8Manager.viewManager.stringify(shapeParsedObject)
            val shapeApi = ShowPreview.provideShapeApi(context, object : HeadersProvider {
                override suspend fun getHeaders(): Headers {
                    val builder = Headers.Builder()
                    // On a successful token result its headers are copied into the request; any
                    // other result sends no headers.
                    when (val result = editorAuthenticatorAPI.getHeaders()) {
                        is AuthTokenResult.AuthTokenResultSuccess -> {
                            result.header.forEach {
                                builder[it.key] = it.value
                            }
                            return builder.build()
                        }
                        else -> {
                            return builder.build()
                        }
                    }
                }
            })
            val shapeHostData = v8Manager.viewManager.shapeHostData
            val shapeObj = WriterShapeUtil.getShapeObject(JSONObject(shapeStrData), shapeHostData)
            // The V8 handles are released here, before rendering, on the normal path; the catch
            // block releases only what is still held, so nothing is released twice.
            parameters.release()
            shapeParsedObject.release()
            if (shapeObj != null) {
                val baseShapeView =
                    WriterShapeUtil.getBaseShapeView(shapeObj, shapeApi)
                val bitmap = WriterShapeUtil.convertToBitmap(baseShapeView)
                val shapeStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, shapeStream)
                val byteArray: ByteArray = shapeStream.toByteArray()
                return "data:image/png;base64,${byteArray.toBase64()}"
            }
            // An empty string is returned both when no shape object is built and when any step
            // throws.
            return ""
        } catch (e: Exception) {
            ZWLogger.e(e)
            if (parameters != null && !parameters.isReleased) parameters.release()
            if (shapeParsedObject != null && !shapeParsedObject.isReleased) shapeParsedObject.release()
            return ""
        }
    }

}
