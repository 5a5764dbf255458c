/*
 * Turns a copied paragraph into an HTML p string. Its child nodes, or a non-breaking-space span
 * when it has none, become the raw inner HTML. The paragraph style, followed by any text style,
 * forms the inline style. Present format fields are copied into data- attributes on the element.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWParaComputedFormat
import com.zoho.writer.editor.copypaste.ZWParaCopy
import com.zoho.writer.editor.copypaste.copy.CommonCopyUtil
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.ParaStyle
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.TextStyle
import kotlinx.html.impl.DelegatingMap
import kotlinx.html.p
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.style
import kotlinx.html.unsafe

class ParaBuilder(private val commonCopyUtil: CommonCopyUtil) {

    /**
     * Each nullable format field adds its attribute only when set, so absent fields leave no empty
     * attributes.
     */
    fun setParaCustomAttributes(format: ZWParaComputedFormat, attributes: DelegatingMap) {
        format.tps?.let {
            attributes["data-tabinfo"] = it.replace("\"","\'")
        }
        format.hd?.let {
            attributes["data-hd-info"] = it
        }
        format.tapLink?.let {
            attributes["data-tap-link"] = it
        }
        format.pl?.let {
            attributes["data-padding-left"] = it
        }
        format.lineRule?.let {
            attributes["data-line-rule"] = it
        }
    }

    /**
     * Only the list code is written here, with its double quotes turned into single quotes.
     */
    fun buildListAttributes(attributes: DelegatingMap, format: ZWParaComputedFormat) {
        format.code?.let {
            attributes["data-list-info"] = it.replace("\"","\'")
        }
    }

    suspend fun buildPara(data: ZWParaCopy): String {
        var pContent = ""
        if (data.children == null) {
            // Empty paragraph: keep it visible with a non-breaking space
            pContent = createHTML().span {
                unsafe { raw("&nbsp;") }
            }
        } else {
            pContent = commonCopyUtil.buildChildrenNodes(data.children!!)
        }
        var paraStyle = ParaStyle(data.format).buildStyleString()
        if (data.textFormat != null) {
            // The text style string is appended after the paragraph style, so both share one style
            // attribute value.
            paraStyle += TextStyle(data.textFormat!!).buildStylesString()
        }
        return createHTML().p {
            style = paraStyle
            buildListAttributes(attributes, data.format)
            setParaCustomAttributes(data.format, attributes)
            // pContent is inserted unescaped because it is already markup, either built from the
            // children or the nbsp span.
            unsafe { raw(pContent) }
        }
    }

}
