package com.zoho.writer.editor

import androidx.lifecycle.ViewModel
import com.eclipsesource.v8.V8
import com.zoho.writer.editor.api.V8API
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.model.DocVisibility
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.utils.toV8Array
import com.zoho.writer.editor.view.Theme
import com.zoho.writer.zutils.FileAPI
import com.zoho.writer.zutils.ZWLogger
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class EditorViewModel : ViewModel() {

    @Inject
    lateinit var fileAPI: FileAPI

    @Inject
    lateinit var v8Manager: EditorV8ManagerAPI

    /**
     * A null shareDetails, or one with none of the known keys, gives "private" with a null
     * permission, url and expiry date.
     */
    fun getDocVisibility(shareDetails: JSONObject?): DocVisibility {
        var mode: String = "private"
        var permission: String? = null
        var url: String? = null
        var expiryDate: String? = null

        shareDetails?.let {

            // The order of these checks sets precedence: linkshare, then orgshare, then
            // secureshare, then everyone_internet. Only the first matching key is read, and only
            // the first entry of its array.
            if (shareDetails.has("linkshare")) {
                mode = "linkshare"
                val linkShareObj = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = linkShareObj.optString("permission")
                url = linkShareObj.optString("url")
            } else if (shareDetails.has("orgshare")) {
                mode = "orgshare"
                val orgShareObj = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = orgShareObj.optString("permission")
                url = orgShareObj.optString("url")
            } else if (shareDetails.has("secureshare")) {
                mode = "secureshare"
                val secureShare = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = secureShare.optString("permission")
                url = secureShare.optString("url")
                // Only secureshare and everyone_internet carry an expiry date. The other modes
                // leave expiryDate null.
                expiryDate = secureShare.optString("docExpiryDate")
            } else if (shareDetails.has("everyone_internet")) {
                mode = "everyone_internet"
                val everyoneInternet = shareDetails.optJSONArray(mode).optJSONObject(0)
                permission = everyoneInternet.optString("permission")
                url = everyoneInternet.optString("url")
                expiryDate = everyoneInternet.optString("docExpiryDate")
            } else {
                mode = "private"
            }

        }

        return DocVisibility(mode = mode, permission = permission, url = url, expiryDate = expiryDate)

    }

    suspend fun getFontsList(): List<String> {
        // Offline documents get the default fonts without calling into the V8 runtime.
        if (coreData.docInfo.isDocumentOffline) {
            return fontManager.defaultFonts
        } else {
            // using V8 manager
            val fonts = (v8Manager as V8API).executeTask { v8Runtime ->
                val fontList = ArrayList<String>()
                val fontArray = v8Runtime.executeArrayScript("FontManager.getFontsList()")
                for (index in 0 until fontArray.length()) {
                    fontList.add(fontArray.getString(index))
                }
                // Releases the V8 array handle. Every element has already been copied into
                // fontList by this point.
                fontArray.close()
                fontList
            }
            return fonts as List<String>
        }
    }

    fun switchToLightIfDark() {
        if (pageViewAPI.mobileViewTheme.value == Theme.DARK) {
            pageViewAPI.mobileViewTheme.value = Theme.LIGHT
        }
    }

    fun actionSwitchLayout(layout: (EditorState.RenderingLayout)) {
        pageViewAPI.resetFirstTimePaginationStatus()
        (v8Manager as V8API).submitTask {
            // The current view is compared inside the V8 task, so the tree is rebuilt only when
            // the layout actually changes.
            if (v8Manager.currentView != layout.value) {
                refreshLayout(it, layout)
            }
        }
        coreData.switchLayout(layout)
    }

    /**
     * Order matters: the layout is cleared and given the new view type before init, so init builds
     * for that type. buildChanges runs last, against the refreshed tree.
     */
    private fun refreshLayout(v8Runtime: V8, currentLayout: EditorState.RenderingLayout) {
        val docLayoutManager = v8Runtime.getObject("DocLayoutManager")
        v8Runtime.executeVoidScript("DocTreeManager.refreshTree()")
        docLayoutManager.executeVoidFunction("clear", null)
        docLayoutManager.executeVoidFunction("updateViewType", currentLayout.value.toV8Array(v8Runtime))
        docLayoutManager.executeVoidFunction("init", null)
        v8Runtime.executeVoidScript("DocTreeManager.buildChanges()")
        // Releases the DocLayoutManager handle taken at the start.
        docLayoutManager.close()
    }

    fun changeViewWidth() {
        val currentLayout = (editorStreams.editorStateStream.value as EditorState).renderingLayout
        // Page view only needs rescaling and a new set of visible pages. Other layouts are rebuilt
        // in full.
        if (currentLayout == EditorState.RenderingLayout.PageView) {
            (v8Manager as V8API).submitTask {
                pageViewAPI.updateScaleFactor()
                pageViewAPI.updateVisiblePages()
            }
        } else {
            (v8Manager as V8API).submitTask { v8Runtime ->
                refreshLayout(v8Runtime, currentLayout)
            }
        }
    }

    private suspend fun prepareUnload() {
        ZWLogger.i("prepareUnload called.")
        return if (canUnloadDocument()) {
            ZWLogger.i("prepareUnload completed.")
        } else {
            suspendCancellableCoroutine<Unit> { cont ->
                viewModelScope.launch {
                    // Wait until the document can be unloaded
                    while (!canUnloadDocument()) {
                    }
                    cont.resume(Unit)
                }
            }
        }
    }

    suspend fun canUnloadDocument() = suspendCancellableCoroutine<Boolean> { cont ->
        if (v8Manager.isDocumentLoaded()) {
            (v8Manager as V8API).submitTask { v8Runtime ->
                cont.resume(v8Runtime.executeBooleanScript("DocTreeManager.canUnload()"))
            }
        } else {
            // With no document loaded there is nothing to check, so unloading is always allowed.
            cont.resume(true)
        }
    }

    suspend fun performAutoBackup() {
        if (!v8Manager.isDocumentLoaded()) {
            return
        }
        if (isFileContentValid()) {
            ZWLogger.i("performing auto backup.")
            fileAPI.performAutoBackup(
                authenticatorAPI.getZuid(),
                coreData.docInfo.resourceId
            )
        }
    }

    private suspend fun isFileContentValid(): Boolean {
        // All three files are checked even after one fails. Any invalid file blocks the backup.
        var isValid = true
        try {
            val resourceId = coreData.docInfo.resourceId
            val docFileContent = fileAPI.getDocument(authenticatorAPI.getZuid(), resourceId) as String
            if (!isValidOfflineJSFile(docFileContent)) {
                isValid = false
            }

            val opsfileContent = fileAPI.getOps(authenticatorAPI.getZuid(), resourceId) as String
            if (!isValidOfflineJSFile(opsfileContent)) {
                isValid = false
            }

            val imagesfilecontent = fileAPI.getImages(authenticatorAPI.getZuid(), resourceId) as String
            if (!isValidOfflineJSFile(imagesfilecontent)) {
                isValid = false
            }
        } catch (ex: Exception) {
            // A missing file makes the content invalid without being reported. Any other error is
            // logged as a non-fatal before returning false.
            if (ex !is FileNotFoundException) {
                coreData.nonFatalLogger.sendNonFatal("Error while checking filecontent for backup", ex)
                ZWLogger.printLog(ex)
            }
            return false
        }
        return isValid
    }
}
