/*
 * Appends a footnote or endnote section to a shared HTML builder. Each note goes in its own div
 * after a 1-based marker such as [1]. All of them sit in one div classed with the given name,
 * after a break and a rule. An empty list appends nothing.
 */
package com.zoho.writer.editor.copypaste.copy.htmlbuilders

import kotlinx.html.br
import kotlinx.html.classes
import kotlinx.html.div
import kotlinx.html.hr
import kotlinx.html.span
import kotlinx.html.stream.createHTML
import kotlinx.html.unsafe

object EndFootnoteBuilder {

fun buildFootEndNotes(
    nodes: ArrayList<String>,
    name: String,
    htmlBuilder: StringBuilder){
    if (nodes.size > 0) {
        var noteString = ""
        for (i in 0 until nodes.size) {
            val noteDiv = createHTML()
                .div {
                    span {
                        +"[${i+1}]"
                    }
                    // Note HTML is inserted unescaped, so it must already be markup.
                    unsafe { +nodes[i] }
                }
            noteString += noteDiv
        }
        val html = createHTML()
            .div {
                classes = setOf(name)
                br {  }
                hr {  }
                unsafe {
                    +noteString
                }
            }
        htmlBuilder.append(html)
    }
}
}
