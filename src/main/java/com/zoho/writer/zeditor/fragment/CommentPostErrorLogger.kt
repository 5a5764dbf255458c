/*
 * Sends any error it receives to Logger.printLog, for use as an Rx error handler.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object CommentPostErrorLogger : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger.printLog(throwable)
    }
}
