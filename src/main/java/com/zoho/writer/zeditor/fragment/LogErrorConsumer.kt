/*
 * Error handler that only logs the throwable and takes no other action.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

internal object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Logger.printLog(t)
    }
}
