package com.zoho.writer.editor

/**
 * this flow will be invoked once when the scope starts and only when flow has a value it will started emitting
 *
 */
class ScaleDataStreamCollector(private val fragment: PagedViewFragment) {

    /**
     * Suspends while the scale stream is collected, until it completes or is cancelled.
     */
    suspend operator fun invoke() {
        val editorScaleStream = fragment.pageViewAPI.editorScaleStream
        editorScaleStream.collect(ScaleDataCollector(fragment))
    }
}
