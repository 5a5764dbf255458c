package com.zoho.writer.editor

/**
 * this flow will be invoked once when the scope starts and only when flow has a value it will started emitting
 *
 */
class OverlayNodeStreamCollector(private val fragment: PagedViewFragment) {

    /**
     * Suspends while the overlay stream is collected, until it completes or is cancelled.
     */
    suspend operator fun invoke() {
        val editorOverlayStream = fragment.pageViewAPI.editorOverlayStream
        editorOverlayStream.collect(OverlayNodeCollector(fragment))
    }

}
