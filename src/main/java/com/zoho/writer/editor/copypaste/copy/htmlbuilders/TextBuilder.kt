/*
 * Escapes a text run for HTML and wraps it in a styled span. When the run has child nodes and a
 * class of "endnote" or "footnote", the child nodes are rendered to HTML and stored as a div in
 * the shared endnotes or footnotes list, and the run's visible text becomes its bracketed number.
 * The caller supplies those lists and they grow across calls, so note numbering follows call
 * order. Note runs end up as a span carrying that class, wrapped in an anchor that points at the
 * note's id.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWTextCopy
import com.zoho.writer.editor.copypaste.copy.CommonCopyUtil
import com.zoho.writer.editor.copypaste.copy.htmlbuilders.stylebuilders.TextStyle
import kotlinx.html.a
import kotlinx.html.classes
import kotlinx.html.div
import kotlinx.html.id
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.style
import kotlinx.html.unsafe

class TextBuilder(private val commonCopyUtil: CommonCopyUtil, private val endnotes: ArrayList<String>, private val footnotes: ArrayList<String> ) {

    suspend fun buildText(data: ZWTextCopy): String {
        // Ampersands are escaped first so the &nbsp;, &emsp;, &lt; and &gt; entities added below
        // are not escaped a second time.
        var contentText = data.text.replace("&", "&amp;")

        // A lone space becomes &nbsp; so the span keeps its width. Each pair of spaces becomes two
        // &nbsp; so runs survive HTML whitespace collapsing: three spaces give "&nbsp;&nbsp; ".
        contentText = if (contentText == " ") {
            "&nbsp;"
        } else {
            contentText.replace("  ", "&nbsp;&nbsp;")
        }
        contentText = contentText.replace("\t", "&emsp;")
        contentText = contentText.replace("<", "&lt;")
        contentText = contentText.replace(">", "&gt;")

        val children = data.children
        val cls = data.format.cls

        if (children != null && cls != null) {
            val childrenBuilder = StringBuilder("")
            childrenBuilder.append(commonCopyUtil.buildChildrenNodes(children))

            // Note bodies are collected separately; the text becomes the note's number
            if (cls == "endnote")
            {
                contentText = createHTML().div {
                    id = data.format.id
                    unsafe { raw(childrenBuilder.toString()) }
                }
                endnotes.add(contentText)
                // The number is the list size after adding, so the first endnote shows "[1]" and
                // the second "[2]".
                contentText = "["+endnotes.size+"]"
            }

            if (cls == "footnote")
            {
                contentText = createHTML().div {
                    id = data.format.id
                    unsafe { raw(childrenBuilder.toString()) }
                }
                footnotes.add(contentText)
                contentText = "[${footnotes.size}]"
            }
        }
        val textStyle = TextStyle(data.format)
        val styles = textStyle.buildStylesString()

        // contentText goes in raw because it is already escaped text or a bracketed number; the
        // leader, if set, is kept in a data-tableader attribute.
        var textSpan = createHTML().span {
            if (data.format.leader != null) {
                attributes["data-tableader"] = data.format.leader.toString()
            }
            style = styles
            unsafe { raw(contentText) }
        }

        // For note runs the plain span is rebuilt without data-tableader but with the note class,
        // then wrapped in a link to the id of the stored note div.
        if(data.children!=null && data.format.cls != null) {
            val dataClass = data.format.cls!!
            textSpan = createHTML().span {
                style = styles
                classes = setOf(dataClass)
                unsafe { raw(contentText) }
            }

            textSpan = createHTML().a {
                href = "#${data.format.id}"
                unsafe { raw(textSpan) }
            }
        }
        return textSpan
    }
}
