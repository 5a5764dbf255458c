/*
 * Feeds an existing file to the Android print framework as one document. onLayout reports a
 * document named after fileName, with an unknown page count and its content marked changed.
 * onWrite copies the file at filePath into the printer's file descriptor. Cancellation is checked
 * only during layout.
 */
package com.zoho.writer.zeditor.fragment

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class FilePrintDocumentAdapter(
        val filePath: String,
        val fileName: String) : PrintDocumentAdapter() {

    override fun onWrite(pages: Array<out PageRange>,
                         destination: ParcelFileDescriptor,
                         cancellationSignal: CancellationSignal,
                         callback: WriteResultCallback) {

        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            input = FileInputStream(File(filePath))
            output = FileOutputStream(destination.fileDescriptor)

            var bytesRead: Int = -1
            val buffer: ByteArray = ByteArray(1024)

            do {
                // Copies in 1024-byte chunks. At end of file, read returns -1, which fails the
                // bytesRead > 0 check and ends the loop; for example, a 2500-byte file is read as
                // 1024, 1024 and 452, then -1.
                bytesRead = input?.read(buffer) ?: break
                if (bytesRead > 0) {
                    output?.write(buffer, 0, bytesRead)
                }
            } while (bytesRead > 0)

            // The requested page ranges are ignored, and the whole file is reported as written.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))

        } catch (ex: Exception) {
            // failures are reported to the callback; the streams are still closed below
            callback.onWriteFailed(ex.message)
        } finally {
            try {
                input?.close()
                output?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    override fun onLayout(oldAttributes: PrintAttributes,
                          newAttributes: PrintAttributes,
                          cancellationSignal: CancellationSignal,
                          callback: LayoutResultCallback,
                          extras: Bundle) {

        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }

        val info = PrintDocumentInfo.Builder(fileName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build()
        // Passing true marks the content as changed, so the framework asks for a fresh write
        // rather than reusing earlier output.
        callback.onLayoutFinished(info, true)
    }
}
