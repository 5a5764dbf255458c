/*
 * Rx error consumer that forwards every Throwable it receives to Logger.printLog.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object SelectionErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.printLog(error)
    }
}
