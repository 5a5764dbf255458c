/*
 * Converts plain text into a document tree and serializes it with toZDoc, and turns a document
 * back into text bytes. The byte-array overload decodes the bytes to a string and then takes the
 * same path as the string version. Each line becomes one paragraph, and tabs inside a line become
 * tab nodes between text runs. splitKeeping is a standalone helper that splits a string but keeps
 * every delimiter.
 */
package com.zoho.writer.conversion

import com.zoho.writer.builder.toZDoc
import com.zoho.writer.docTree.nodes.ZWDocument
import korlibs.io.file.std.VfsFileFromData
import korlibs.io.lang.toByteArray

/**
 * These characters are stripped out because lines() only splits on CR and LF.
 */
val charToRemoveRegex = Regex("[\u2028\u2029]")

suspend fun plainTextToZDoc(byteArray: ByteArray): ByteArray{
    val data = byteArray
    val text = VfsFileFromData(data)
    return plainTextToZDoc(text.readString())
}

suspend fun plainTextToZDoc(text: String): ByteArray {

    val doc = ZWDocument()
    val body = doc.getBody()
    val textWTs = charToRemoveRegex.replace(text, "")
        .lines()
    for (line in textWTs) {
        val index = line.indexOf('\t')
        val para = body.createParagraph()
        if (index == -1) {
            para.createText(line)
        } else {
            var prevIndex = 0
            var currentIndex = index
            // For "a\tb\t" this adds text "a", a tab, text "b" and a tab, leaving prevIndex at 4.
            // A leading tab first adds an empty text.
            while (true) {
                val substring = line.substring(prevIndex, currentIndex)
                para.createText(substring)
                para.createTab()
                currentIndex++
                prevIndex = currentIndex
                currentIndex = line.indexOf('\t', currentIndex)
                if (currentIndex != -1) {
                    continue
                } else {
                    break
                }
            }
            // This adds the text after the last tab, but only when there is any.
            if (prevIndex != line.length) {
                val substring = line.substring(prevIndex, line.length)
                para.createText(substring)
            }
        }
    }
    return doc.toZDoc()

}
fun ZWDocument.toTextFile(): ByteArray {
    return this.getTextContent(this).toByteArray()
}

fun String.splitKeeping(delimiter: String): List<String> {
    val result: MutableList<String> = ArrayList()
    var nextIndex: Int
    var index: Int
    var charIndex = 0
    nextIndex = charIndex
    // Returns an empty list rather than the whole string when the delimiter is absent. For
    // example, "a,b" split on "," gives ["a", ",", "b"].
    if (this.indexOf(delimiter).also { index = it } == -1) {
        return listOf()
    }
    do {
        result.add(
            substring(nextIndex, index)
        )
        result.add(delimiter)
        charIndex = index + delimiter.length
        nextIndex = charIndex
    } while (indexOf(delimiter, charIndex).also { index = it } != -1)
    result.add(
        substring(nextIndex, length)
    )
    return result
}
