package com.zoho.writer.conversion

import com.zoho.writer.docTree.nodes.Image
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWHr
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.nodes.ZWText
import korlibs.io.file.PathInfo
import korlibs.io.file.folder
import korlibs.io.file.std.NodeVfs
import korlibs.io.lang.UTF8
import korlibs.io.stream.openAsync

// Define the function toLatex in com.zoho.writer.conversion package
suspend fun toLatex(doc: ZWDocument): ByteArray {
    val sb = StringBuilder()

    // Preamble pieces are appended without separators, so each must end at a point where LaTeX can
    // join the next one.
    sb.append("\\documentclass[letterpaper] {article}\\usepackage{multicol}\\usepackage{ragged2e}")

    // Get the content box style
    val style = doc.getBody().style

    // Add the document height and width
    sb.append("\\setlength{\\paperheight}{${style.ph}}\n                \\setlength{\\paperwidth}{${style.pw}}")

    // Define the document
    sb.append("\\begin{document}")

    // Loop through the children in the document
    for (child in doc.getBody().children) {
        // Only paragraphs and horizontal rules produce output; any other child kind is skipped.
        when (child) {
            // If the child is a paragraph, loop through every child in the paragraph
            is ZWParagraph -> {
                // Add the alignment
                val aligntype = when (child.style.al) {
                    1 -> "center"
                    2 -> "raggedleft"
                    3 -> "justify"
                    else -> "raggedright"
                }
                sb.append("\\begin{$aligntype}")
                for (leaf in child.childNodes) {
                    // Only ZWText leaves are written; other leaf kinds add nothing.
                    when (leaf) {
                        // Add the text and its styling
                        is ZWText -> {
                            // Add the word inside this text object, loop through all styles and nest them inside each other
                            // Makes sure that the styling is only applied to the inside of the text element and doesn't inherit it
                            val boldFont = leaf.style.fw == "bold"
                            // Counts the groups opened below, from 0 to 2, so exactly that many
                            // braces are closed. Bold italic gives 2.
                            val style = (if (boldFont) 1 else 0) +
                                (if (leaf.style.fs == "italic") 1 else 0)
                            if (boldFont) sb.append("\\textbf{")
                            if (leaf.style.fs == "italic") sb.append("\\textit{")
                            sb.append(escapeLatex(leaf.text))
                            for (j in 0 until style) {
                                sb.append("}")
                            }
                        }
                    }
                }
                // Close the alignment elements
                sb.append("\\end{$aligntype}")
            }
            // Add the element \hrule, which cuts across the page and adds a line
            is ZWHr -> sb.append("\\par\\hrule\\par")
        }
    }

    // Close the document and return the content as a ByteArray
    sb.append("\\end{document}")
    val text = sb.toString()
    return buildLatex(text, listOf())
}

// Define the function buildLatex in com.zoho.writer.conversion package
suspend fun buildLatex(docContent: String, zwImages: List<Image>): ByteArray {
    val memoryVfs = NodeVfs(true)
    val pathInfo = PathInfo("com.soywiz.korio.stream")
    val dir = memoryVfs.rootNode.access(pathInfo.folder, true)
    val file = dir.createChild("text.tex", false)
    // The text is encoded as UTF-8, so the returned bytes are UTF-8.
    file.stream = docContent.openAsync(UTF8)
    val outputFile = memoryVfs.root["text.tex"].read()
    return outputFile
}

private fun escapeLatex(text: String): String {
    val out = StringBuilder()
    for (c in text) {
        when (c) {
            '\\' -> out.append("\\textbackslash{}")
            '~' -> out.append("\\textasciitilde{}")
            '^' -> out.append("\\textasciicircum{}")
            '&', '%', '$', '#', '_', '{', '}' -> out.append('\\').append(c)
            else -> out.append(c)
        }
    }
    return out.toString()
}
