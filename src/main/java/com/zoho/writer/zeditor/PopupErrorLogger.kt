/*
 * Rx error consumer that passes each Throwable straight to Logger.printLog.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object PopupErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.printLog(error)
    }
}
