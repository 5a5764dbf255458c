/*
 * Reactive error consumer that writes each throwable it receives to the app's Logger.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

object PageViewFragmentErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Logger.printLog(t!!)
    }
}
