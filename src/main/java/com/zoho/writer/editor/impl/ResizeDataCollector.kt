/*
 * Keeps one pagination-complete subscription while resize data is present, and tears it down when
 * the stream emits null.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.Releasable
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.model.ResizeData
import com.zoho.writer.editor.utils.closeV8Ref
import com.zoho.writer.zutils.ZWLogger
import kotlinx.coroutines.flow.FlowCollector

@InternalZohoEditorSDKAPI
internal class ResizeDataCollector constructor(private var impl: PageViewAPIImpl): FlowCollector<ResizeData?> {

    override suspend fun emit(value: ResizeData?) {
        ZWLogger.d("collectStarted $value")
        if (value != null) {
            // The null check stops repeated non-null values from subscribing twice. Each
            // pagination completion launches ImageResizeDataUpdater in the V8 scope, and the
            // callback returns an empty string.
            if (impl.paginationCompleteObserver == null) {
                impl.paginationCompleteObserver = V8Function(impl.v8Manager.runtime) { receiver, parameters ->
                    impl.v8Manager.launchInV8Scope(block = ImageResizeDataUpdater(impl))
                    ""
                }
                impl.v8Manager.subscribeEvent("Document/Pagination/Complete", impl.paginationCompleteObserver!!)
            }
        }
        else  {
            // Teardown removes the ImageResize op transform and the event subscription, then
            // releases the V8 function. Clearing the field last lets a later non-null value
            // subscribe again.
            if (impl.paginationCompleteObserver == null) return
            PageViewAPIImpl.unsubscribeForOpTransform(impl.v8Manager,"ImageResize")
            impl.v8Manager.unsubscribeEvent("Document/Pagination/Complete", impl.paginationCompleteObserver!!)
            if (impl.paginationCompleteObserver is Releasable) {
                closeV8Ref(impl.paginationCompleteObserver)
            }
            impl.paginationCompleteObserver = null
        }
    }
}
