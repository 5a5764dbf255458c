/*
 * Logs a fixed info message under PageViewAPIImpl's TAG; the received Throwable, possibly null, is
 * ignored.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object SelectionStreamClosedLogger : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        Logger.i(PageViewAPIImpl.TAG, "Selection stream closed/crashed.")
    }
}
