/*
 * Renders an auto field node as one HTML span string for copied content. The text comes from the
 * node's first child, either directly or through a link's first child. That text's format supplies
 * the span's classes and inline style. The field's own format goes under the caller's attribute
 * name. An empty string results when no text child is found.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWAutoField
import com.zoho.writer.editor.copypaste.ZWTextCopy
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.TextStyle
import kotlinx.html.classes
import kotlinx.html.span
import kotlinx.html.style
import kotlinx.html.stream.createHTML
import kotlinx.html.unsafe

object AutoFieldBuilder {

    fun buildAutoFieldNode(node: ZWAutoField, customAttributeName: String)
            : String {
        val html = if (node.children != null && node.children!!.size > 0 ){
            var textNode: ZWTextCopy? = null
            // Only the first child is examined, and a link is unwrapped just one level.
            if (node.children!![0].type == "link"){
                val linkChildren = node.children!![0].children
                if (linkChildren != null && linkChildren.size > 0){
                    val spanChildren = linkChildren.first()
                    if (spanChildren.type == "text"){
                        textNode = spanChildren as ZWTextCopy
                    }
                }
            }
            if (node.children!![0].type == "text"){
                textNode = node.children!![0] as ZWTextCopy
            }
            if (textNode != null){
                var text = textNode.text
                // Escaping runs before the space replacement so the inserted &nbsp; keeps its
                // ampersand, e.g. "a  b" becomes "a&nbsp;&nbsp;b".
                text = if (text == " ")
                    "&nbsp;"
                else
                    escapeHtml(text).replace("  ", "&nbsp;&nbsp;")
                createHTML().span {
                    if (textNode.format.cls != null){
                        classes = textNode.format.cls!!.split(" ").toSet()
                    }
                    style = TextStyle(textNode.format).buildStylesString()
                    if (node.format != null){
                        // Double quotes become single quotes, e.g. {"k":1} is stored as {'k':1}.
                        attributes[customAttributeName] = node.format!!.replace("\"", "'")
                    }
                    // The text is already escaped, so it is written raw to keep &nbsp; as an
                    // entity.
                    unsafe {
                        +text
                    }
                }
            } else ""
        }else{
            ""
        }
        return html
    }

    /**
     * Replaces the five HTML-special characters with entities, e.g. a<b becomes a&lt;b.
     */
    private fun escapeHtml(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

}
