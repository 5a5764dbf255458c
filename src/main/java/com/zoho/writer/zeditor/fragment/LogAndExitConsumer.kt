package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zutils.general.Logger

import io.reactivex.functions.Consumer

/**
 * Consumer that logs the error, goes back and alerts the user
 */
internal class LogAndExitConsumer(private val observer: PageViewObserver) : Consumer<Throwable> {
    /**
     * Logs, backs out of the activity, then pushes alert code 49.
     */
    override fun accept(t: Throwable) {
        Logger.printLog(t)
        this.observer.fragment.dataBus.performActivityBackPress()
        this.observer.fragment.editorStreams.uiAlertStream.accept(49)
    }
}
