/*
 * Places per-user folders, fonts and log files under the app's private files directory. The
 * document root and user folders are created on access if missing.
 */
package com.zoho.writer.editor.impl

import android.content.Context
import com.zoho.writer.editor.logging.ZWNonFatalHelper
import java.io.File

class LoginFileApiImpl(context: Context, nonFatalHelper: ZWNonFatalHelper) : FileAPIImpl(context, nonFatalHelper) {

    override fun getUserDirectory(zuID: String): String {
        val dir = File(documentRootFilePath.path + File.separator + zuID)

        if (!dir.exists()) {
            // Creates parent folders too, so this also rebuilds the root if it was removed.
            dir.mkdirs()
        }

        return dir.path
    }

    override val fontsDir get() = File(context.filesDir, "fonts")

    override fun getZWLoggerFile() = File(documentRootFilePath.path, "zwlogs.txt")

    override fun getZwReportLogFile() = File(documentRootFilePath.path, "zwReport_logs.txt")

    /**
     * Recomputed on every read, so the folder is recreated if deleted; user folders and both log
     * files sit under it.
     */
    override val documentRootFilePath: File get() {
        val dir = File(context.filesDir, "zwdocuments")

        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }
}
