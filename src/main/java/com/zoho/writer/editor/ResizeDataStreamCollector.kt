package com.zoho.writer.editor

/**
 * this flow will be invoked once when the scope starts and only when flow has a value it will started emitting
 */
class ResizeDataStreamCollector(private val fragment: PagedViewFragment) {

     /**
      * Suspends while resizeDataStream is collected; returns only if that stream completes.
      */
     suspend operator fun invoke() {

        val widowStateStream = fragment.pageViewAPI.resizeDataStream
        widowStateStream.collect(ResizeDataCollector(fragment))
    }
}
