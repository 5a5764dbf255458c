/*
 * RxJava error consumer that passes each received throwable to Logger.printLog for logging.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object LogErrorConsumer:Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Logger.printLog(throwable)
    }
}
