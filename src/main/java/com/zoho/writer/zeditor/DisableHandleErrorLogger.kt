/*
 * An RxJava error consumer that only passes each throwable to Logger.printLog.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger
import io.reactivex.functions.Consumer

object DisableHandleErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.printLog(t)
    }
}
