/*
 * Reactive error consumer that only logs each throwable it receives through Logger.printLog.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object NetworkSwitchErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.printLog(t)
    }
}
