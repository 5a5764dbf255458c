/*
 * Parses DOCX bytes into a ZWDocument tree with DocxToZdocConversion, then serializes that tree to
 * an output format. Each instance method parses first. Most of them then pass the tree to the
 * companion's convert, which picks the serializer. convertOnlySupportedFeatures instead calls
 * toZDoc directly, and only if the parser recorded no unsupported features.
 */
package com.zoho.writer.conversion

import com.zoho.writer.builder.toZDoc
import com.zoho.writer.docTree.nodes.ZWDocument

class DocumentConverter {

    suspend fun convertSuspended(fileByteArray: ByteArray): ByteArray {
        val sourceType = "Docx"

        // Only DOCX input is converted; anything else yields an empty result
        if (sourceType != "Docx") {
            return ByteArray(0)
        }
        val zwDocument = DocxToZdocConversion(fileByteArray).getAbsTree()
        return convert(zwDocument)
    }

    suspend fun convert(fileByteArray: ByteArray, fileType: FileType = FileType.zdoc): ByteArray {
        val zwDocument = DocxToZdocConversion(fileByteArray).getAbsTree()
        return convert(zwDocument, fileType)
    }

    suspend fun convertOnlySupportedFeatures(fileByteArray: ByteArray): ByteArray {
        val docxToZdocConversion = DocxToZdocConversion(fileByteArray)
        val zwDocument = docxToZdocConversion.getAbsTree()

        // unSupportedFeatures is read only after getAbsTree has run. A non-empty list aborts with
        // an exception whose message lists the features, and no bytes are produced.
        if (docxToZdocConversion.unSupportedFeatures.isNotEmpty()) {
            throw Exception("unsupported Docx\n" + docxToZdocConversion.unSupportedFeatures.toString())
        }
        return toZDoc(zwDocument)
    }

    companion object {
        suspend fun convert(zwDocument: ZWDocument, fileType: FileType = FileType.zdoc): ByteArray {
            // Any fileType without its own branch falls back to ZDoc output, the same as the
            // default.
            return when (fileType) {
                FileType.zdoc -> toZDoc(zwDocument)
                FileType.html -> zwDocument.toHtml()
                FileType.text -> zwDocument.toTextFile()
                FileType.latex -> toLatex(zwDocument)
                else -> toZDoc(zwDocument)
            }
        }
        
    }
}
