/*
 * Writes the collected text box HTML into a document builder as one numbered block, and builds the
 * inline size style for a text box from an image format.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import com.zoho.writer.editor.copypaste.ZWImageFormat
import kotlinx.html.br
import kotlinx.html.classes
import kotlinx.html.div
import kotlinx.html.hr
import kotlinx.html.role
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.unsafe

object TextboxBuilder {

    fun buildTextBoxes(textboxes: ArrayList<String>, htmlBuilder: StringBuilder) {
        // With an empty list nothing is written, not even the marker spans.
        if(textboxes.size>0)
        {
            val textBoxBuilder = StringBuilder("")
            // Each box gets a 1-based label, so the third entry is shown as "[3]".
            for (counter in 0.. textboxes.size-1) {
                val textContainer = createHTML().div {
                    span {
                        role = "textbox-number"
                        +"[${counter + 1}]"
                    }
                    unsafe { raw(textboxes[counter]) }
                }
                textBoxBuilder.append(textContainer)
            }

            // Role-marked start and end spans bracket the block, whose box HTML follows a line
            // break and a rule.
            htmlBuilder.append(createHTML().span {
                role = "textbox-elements-start"
            })

            val addTextbox = createHTML().div {
                classes = setOf("textbox-elements")
                br {}
                hr {}
                unsafe { raw(textBoxBuilder.toString()) }
            }
            htmlBuilder.append(addTextbox)

            htmlBuilder.append(createHTML().span {
                role = "textbox-elements-end"
            })
        }
    }

    fun getTextBoxStyle(format: ZWImageFormat): String {
        // Each value and its unit are joined with no separator, so ht 100 with htUn "px" gives
        // "height: 100px;".
        return "height: ${format.ht}${format.htUn};" +
                "width: ${format.wid}${format.widUn};"+
                "overflow: scroll;"
    }
}
