package com.zoho.writer.zeditor

import android.graphics.Bitmap
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import java.io.File

// Editing actions that forward list, indent, link, image and table commands to the
// view manager.
class PageViewAPIImpl : EditorStateObserver(), PageViewAPI {
    /**
     * These fields must be assigned before any action runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editorStreams: EditorStreams
    private lateinit var v8Manager: V8API
    private lateinit var documentFileAPI: DocumentFileAPI
    private lateinit var networkAPI: EditorNetworkAPI
    private lateinit var authenticatorAPI: AuthenticatorAPI

    override fun alignJustify() {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.execCMD("JustifyFull")
        }
    }

    override fun applyOrderedList() {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.insertList(1)
        }
    }

    override fun applyUnOrderedList() {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.insertList(2)
        }
    }

    override fun applyIndent() {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.execCMD("indent", "ID")
        }
    }

    override fun applyOutdent() {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.execCMD("outdent")
        }
    }

    override fun insertLink(link: String) {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.insertLink(link)
        }
    }

    override fun modifyLink(link: String, content: String, id: String) {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.modifyLink(content, link)
        }
    }

    override fun removeLink() {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.execCMD("Unlink")
        }
    }

    override fun insertImage(bitmap: Bitmap, imageName: String) {
        val state = editorStreams.editorStateStream
        // The callback gets the same state stream so it can report back on the upload.
        val listener = UploadImageCallback(this, state, bitmap)
        // Upload only when online and signed in; otherwise nothing is sent and the uploading flag
        // is left unchanged. Both reads of state.value throw if the stream holds no value yet.
        if (state.value!!.isNetworkConnected && authenticatorAPI.isUserSignedIn) {
            // The image is looked up by name in the folder that holds the document file, so
            // "a.png" beside "/docs/report" resolves to "/docs/a.png".
            val parent = File(documentFileAPI.documentFilePath).parentFile
            val imageFile = File(parent, imageName)
            networkAPI.uploadImage(null, imageFile, null, listener)
            // Mark the upload as in progress until the callback reports back
            state.accept(state.value!!.copy(isImageUploading = true))
        }
    }

    override fun insertTable(rows: Int, columns: Int) {
        v8Manager.coroutineLaunch { _, _ ->
            getV8Manager().viewManager.insertTable(rows, columns)
        }
    }

    override fun insertRowBefore() {
        v8Manager.coroutineLaunch { _, _ -> getV8Manager().viewManager.sdkExecCMD("table_insert_row_before") }
    }

    override fun insertRowAfter() {
        v8Manager.coroutineLaunch { _, _ -> getV8Manager().viewManager.sdkExecCMD("table_insert_row_after") }
    }
}
