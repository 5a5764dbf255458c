/*
 * Handles the result of an image upload. In both outcomes it clears the uploading flag in the
 * editor state. On success it also inserts the uploaded image into the document at the bitmap's
 * pixel size.
 */
package com.zoho.writer.zeditor

import android.graphics.Bitmap

import com.jakewharton.rxrelay2.BehaviorRelay
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject

import org.json.JSONObject

class InsertImageUploadCallback(private val pageViewAPI: PageViewAPIImpl,
                                private val editorState: BehaviorRelay<EditorState>,
                                private val bitmap: Bitmap) : AsyncTaskListener {

    override fun onSuccess(response: Any, extras: Any?) {
        with(editorState) {
            with(pageViewAPI) {
                // Upload finished, clear the uploading flag
                accept(value!!.copy(isUploadingImage = false))
                // The response is cast to String and parsed as JSON; a non-string or malformed
                // body throws here, after the flag is already cleared.
                val urljson = JSONObject(response as String)
                val src = urljson.optString("uploadedFileUrl")
                val height = bitmap.height
                val width = bitmap.width
                // The height and width are read before launching, and the insert itself runs on
                // the V8 coroutine.
                v8Manager.coroutineLaunch(body = { _, _ -> v8Manager.viewManager.insertImage(height, width, src) })
            }
        }
    }

    /**
     * value!! requires the relay to already hold a state; an empty relay throws instead of
     * clearing the flag.
     */
    override fun onError(errorObject: ErrorObject, extras: Any?) = with(editorState) {
        accept(value!!.copy(isUploadingImage = false))
    }

}
