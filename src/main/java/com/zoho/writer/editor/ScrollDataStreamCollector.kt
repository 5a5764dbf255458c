package com.zoho.writer.editor

/**
 * this flow will be invoked once when the scope starts and only when flow has a value it will started emitting
 *
 */
class ScrollDataStreamCollector(private val fragment: PagedViewFragment) {

    /**
     * Suspends while the scroll stream is collected, until it completes or is cancelled.
     */
    suspend operator fun invoke() {
        val editorScrollStream = fragment.pageViewAPI.editorScrollStream
        editorScrollStream.collect(ScrollDataCollector(fragment))
    }
}
