/*
 * Rx error consumer that hands each Throwable to Logger.printLog.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Logger.printLog(error)
    }
}
