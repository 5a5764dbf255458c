/*
 * Rethrows the error it is given, in the shape of a flow catch handler.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.flow.FlowCollector

class RethrowFlowError {

    suspend operator fun invoke(collector: FlowCollector<V8Object>, e: Throwable) {
        throw e
    }
}
