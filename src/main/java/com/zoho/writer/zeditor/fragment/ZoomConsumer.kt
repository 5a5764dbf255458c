/*
 * Forwards each zoom factor to the fragment's page view API for updating.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Consumer

internal class ZoomConsumer(private val observer: PageViewObserver) : Consumer<Float> {
    override fun accept(t: Float) {
        observer.fragment.pageViewAPI.updateZoom(t)
    }
}
