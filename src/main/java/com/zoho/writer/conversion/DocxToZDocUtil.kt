package com.zoho.writer.conversion

import kotlinx.coroutines.runBlocking

/**
 * Blocking entry points for converting a DOCX file to ZDoc and for comparing two document JSONs.
 */
class DocxToZDocUtil{

    /**
     * runBlocking holds the calling thread until the conversion finishes.
     */
    fun convert(fileByteArray: ByteArray) : ByteArray = runBlocking {
        DocumentConverter().convert(fileByteArray, FileType.zdoc)
    }

    /**
     * Returns the comparison result in string form.
     */
    fun compareDocumentJSON(oldJSONContent: String, newJSONContent: String) = runBlocking {
        ZDocComparator().compareDocumentJsonSuspend(oldJSONContent, newJSONContent).toString()
    }
}
