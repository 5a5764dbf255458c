/*
 * Previewing only closes the given stream; a null stream is ignored.
 */
package com.zoho.writer

import java.io.InputStream

internal fun ImportDocumentHandler.previewDocx(docxInputStream: InputStream?) {
    docxInputStream?.close()
}
