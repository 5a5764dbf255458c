/*
 * Error handler for the image restore flow that rethrows every cause unchanged and ignores the
 * collector.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.flow.FlowCollector

internal class RestoreImagesErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<V8Object>, cause: Throwable) {
        throw cause
    }
}
