/*
 * Logs loading failures through ZWLogger: the plain call prints the throwable plus a reload note,
 * while the collector overload prints only the throwable and emits nothing.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingData
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingErrorLogger {

    operator fun invoke(e: Throwable) {
        ZWLogger.printLog(e)
        ZWLogger.i("reload exception.")
    }

    suspend fun invoke(collector: FlowCollector<LoadingData>, e: Throwable) {
        ZWLogger.printLog(e)
    }
}
