/*
 * Receives copied content from JavaScript as a JSON string with plainText and html fields. The
 * html field is decoded as a JSON list of copy blocks. Those blocks and the plain text go to
 * CopyUtil.getHTML, which is handed the continuation that carries the CutCopyTexts result.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.JavaCallback
import com.eclipsesource.v8.V8Array
import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.copypaste.ZWCopyBlockSerializer
import com.zoho.writer.editor.copypaste.copy.CopyUtil
import com.zoho.writer.editor.model.CutCopyTexts

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import org.json.JSONObject

internal class CopyTextCallback(
    private val pageViewAPI: PageViewAPIImpl,
    private val v8Scope: CoroutineScope,
    private val continuation: Continuation<CutCopyTexts>
) : JavaCallback {
    override fun invoke(receiver: V8Object?, parameters: V8Array?): Any {
        val copiedData = parameters?.getString(0)
        // This throws if no string argument arrives, and getString throws if either key is
        // missing.
        val copiedJSONData = JSONObject(copiedData!!)
        val plainText = copiedJSONData.getString("plainText")
        val html = copiedJSONData.getString("html")

        CopyUtil(
            pageViewAPI.v8Manager,
            v8Scope,
            pageViewAPI.authenticatorAPI,
            pageViewAPI.resourceAPI.context
        ).getHTML(
            ArrayList(Json.decodeFromString(ListSerializer(ZWCopyBlockSerializer), html)),
            continuation,
            plainText
        )

        // V8 only receives this empty string; the real result is delivered through the
        // continuation.
        return ""
    }
}
