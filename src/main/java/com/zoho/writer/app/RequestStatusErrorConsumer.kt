/*
 * RxJava error consumer for request-status events that only logs the throwable.
 */
package com.zoho.writer.app

import com.zoho.writer.zutils.general.Logger
import io.reactivex.functions.Consumer

object RequestStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Logger.printLog(e)
    }
}
