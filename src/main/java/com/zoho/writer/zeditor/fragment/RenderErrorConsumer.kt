/*
 * Reports rendering exceptions as non-fatals through the fragment's logger, with a fixed tag and
 * message, without rethrowing.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.model.ZWNonFatalData

import io.reactivex.functions.Consumer

class RenderErrorConsumer(private val observer: MobileViewDocumentStateObserver) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        val nonFatalLogger = observer.fragment.editorStreams.nonFatalLogger
        nonFatalLogger.sendNonFatal("MobileViewFragment", ZWNonFatalData(t, "Exception while rendering."))
    }
}
