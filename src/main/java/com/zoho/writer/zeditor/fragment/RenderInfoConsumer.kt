/*
 * Applies one rendering update to the editor. Content ranges are re-rendered and styles are
 * restored on the matching edit text. The whole document can also be reloaded, or a downloaded
 * image drawn. When a range is known, follow-up tasks are posted. The selection is restored after
 * content or reload updates unless the last operation was undo/redo. The view model is told about
 * every update.
 */
package com.zoho.writer.zeditor.fragment

import android.os.Handler

import com.zoho.writer.zeditor.model.RenderContentInfo
import com.zoho.writer.zeditor.model.RenderImageInfo
import com.zoho.writer.zeditor.model.RenderInfo
import com.zoho.writer.zeditor.model.RenderReloadDocument
import com.zoho.writer.zeditor.model.RenderStyleInfo
import com.zoho.writer.zeditor.utils.ListUtils
import com.zoho.writer.zeditor.view.WriterEditText

import io.reactivex.functions.Consumer

class RenderInfoConsumer(private val observer: MobileViewDocumentStateObserver) : Consumer<RenderInfo> {

    override fun accept(renderInfo: RenderInfo) {

        val fragment = observer.fragment

        // The -1 values stay for image updates, so no post-render tasks run and no selection is
        // looked up for them.
        var start = -1
        var end = -1

        var opType = false

        when(renderInfo){
            is RenderContentInfo -> {
                start = renderInfo.start
                end = renderInfo.end
                opType = renderInfo.isTypingOp
                fragment.renderer.renderWrapper(start, end)
            }
            is RenderStyleInfo -> {
                start = renderInfo.start
                end = renderInfo.end
                opType = renderInfo.isTypingOp
                val styleForPara = renderInfo.styleForParaOnly
                val selObj = fragment.mobileViewSelection.getSelectionObj(start, end)

                val editText = selObj.editText
                if (editText is WriterEditText) {
                    // A failure while styling is only printed, so the steps below still run.
                    try {
                        fragment.renderer.renderStyles(editText,start,end,styleForPara)

                        // Numbered lists are renumbered across all edit texts, and the flag is
                        // cleared so this happens once per flagged render.
                        if (fragment.renderer.hasListParagraph) {
                            fragment.activity?.let {
                                ListUtils.updateNumberedLists(it, fragment.renderer.isInDarkMode(), fragment.renderer.allEditText)
                            }

                            fragment.renderer.hasListParagraph = false
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            is RenderReloadDocument -> {
                start = renderInfo.start
                end = renderInfo.end
                opType = renderInfo.isTypingOp
                fragment.renderer.reloadDocument()
                fragment.invalidateEditorMode(true)
            }
            is RenderImageInfo -> {
                val url = renderInfo.imageURL
                fragment.renderer.renderDownloadedImage(url)
            }
        }

        // Posting runs the tasks on a later pass of the current thread's looper, after this render
        // has returned.
        if(start != -1 && end != -1){
            Handler().post {
                fragment.postRenderingTasks(start,end,opType)
            }
        }

        // Re-measure the edit text after an indent or outdent
        if(fragment.selectionAPI.getLastOperation() == "Indent" || fragment.selectionAPI.getLastOperation() == "Outdent" ){
            // For image updates this lookup gets -1 for both indices.
            val selObj = fragment.mobileViewSelection.getSelectionObj(start, end)
            val editText = selObj.editText

            // Unspecified measure specs let the edit text re-measure its natural size after the
            // indent change.
            editText?.measure(0,0)
        }

        if((renderInfo is RenderContentInfo) || (renderInfo is RenderReloadDocument)){
            // After undo/redo the cursor from the selection API is not reapplied here.
            if(fragment.selectionAPI.getLastOperation() != "undo/redo"){

                val sStart = fragment.selectionAPI.getCursorStart()
                val sEnd = fragment.selectionAPI.getCursorEnd()
                fragment.setSelection(sStart,sEnd)
                if (renderInfo is RenderReloadDocument) {
                    val p = fragment.editorViewModel.documentViewModel.pageViewAPI.getCurrentSelection()
                    if (p.isInvalid.not()) {
                        // After a reload, a valid page-view selection is applied 500 ms later and
                        // then reset so it is used only once.
                        Handler().postDelayed({
                            fragment.setSelection(p.start, p.end)
                            fragment.editorViewModel.documentViewModel.pageViewAPI.resetSelection()
                        }, 500)
                    }
                }

            }
        }

        // Runs for every update type, including images and failed style updates.
        fragment.editorViewModel.updateRenderingStatus(renderInfo)
    }
}
