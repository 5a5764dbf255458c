/*
 * Suspends while feeding resizeDataStream values into a fresh ResizeDataCollector.
 */
package com.zoho.writer.editor.impl

@InternalZohoEditorSDKAPI
internal class ResizeDataStreamSubscriber(val impl: PageViewAPIImpl) {

    suspend fun collectResizeData() {
        impl.resizeDataStream.collect(ResizeDataCollector(impl))
    }
}
