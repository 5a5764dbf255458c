/*
 * Blocks the calling thread until the document is serialized to ZDoc bytes.
 */
package com.zoho.writer.builder

import com.zoho.writer.docTree.nodes.ZWDocument
import kotlinx.coroutines.runBlocking

fun ZWDocument.saveAsZDoc(): ByteArray = runBlocking { toZDoc(this@saveAsZDoc) }
