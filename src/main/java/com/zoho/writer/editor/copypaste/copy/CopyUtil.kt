/*
 * Builds the HTML clipboard text for copied editor blocks on the V8 coroutine scope and returns it
 * with the given plain text through a continuation. getHTML renders the block nodes with
 * CommonCopyUtil, which receives this class's footnote, endnote and textbox lists, and then
 * appends those collected sections after the body. The success path and both failure paths resume
 * the continuation, so the waiting caller gets a CutCopyTexts even when building fails.
 */
package com.zoho.writer.editor.copypaste.copy

import android.content.Context
import com.zoho.writer.editor.copypaste.ZWBlockCopy
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.EndFootnoteBuilder
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.TextboxBuilder
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.logging.ZWNonFatalData
import com.zoho.writer.editor.model.CutCopyTexts
import com.zoho.writer.zutils.ZWLogger
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CopyUtil(
    val v8Manager: EditorV8ManagerAPI, val v8Scope: CoroutineScope,
    editorAuthenticatorAPI: EditorAuthenticatorAPI, val context: Context
) {
    val footnotes = arrayListOf<String>()
    val endnotes = arrayListOf<String>()
    val textboxes = arrayListOf<String>()
    private var htmlBuilder = StringBuilder()
    private val imageShapeBuilderUtils = ImageShapeBuilderUtils(v8Manager, context, editorAuthenticatorAPI)

    fun getHTML(nodes: ArrayList<ZWBlockCopy>, continuation: Continuation<CutCopyTexts>,
                plainText: String) {
        v8Scope.launch {
            // A fresh builder for each call keeps output from an earlier copy out of this one; the
            // Error branch reads its length for the log.
            htmlBuilder = StringBuilder()
            try {
                val commonCopyUtil = CommonCopyUtil(endnotes, footnotes, textboxes, imageShapeBuilderUtils)
                htmlBuilder.append(commonCopyUtil.buildChildrenNodes(nodes))
                // Notes and textboxes go after the body in this fixed order: footnotes, then
                // endnotes, then textboxes.
                EndFootnoteBuilder.buildFootEndNotes(
                    footnotes, CustomIdentifierClassName.FOOTNOTE_ELEMENTS, htmlBuilder
                )
                EndFootnoteBuilder.buildFootEndNotes(
                    endnotes, CustomIdentifierClassName.ENDNOTE_ELEMENTS, htmlBuilder
                )
                TextboxBuilder.buildTextBoxes(textboxes, htmlBuilder)
                val htmlStr = htmlBuilder.toString().replace("\n", "")
                continuation.resume(CutCopyTexts(plainText, htmlStr))
            } catch (e: Exception) {
                ZWLogger.e(e)
                // On failure only the plain text is kept, and the HTML part is an empty string.
                continuation.resume(CutCopyTexts(plainText, ""))
            } catch (e: Error) {
                v8Manager.viewManager.coreData.nonFatalLogger.sendNonFatal(
                    "CopyPaste", ZWNonFatalData(e, "HtmlBuilderCharCount: ${htmlBuilder.length}")
                )
                continuation.resume(CutCopyTexts(plainText, ""))
            }
        }
    }
}
