package com.zoho.writer.editor

import com.zoho.writer.zutils.ZWLogger

internal class LoadingErrorLogger {

    /**
     * Only logs the failure; it neither retries nor closes the editor.
     */
    operator fun invoke(e: Throwable) {
        ZWLogger.printLog(e)
        ZWLogger.i("reload exception.")
    }
}
