/*
 * Registers the start to end range under this id by running an engine script with the values
 * inlined.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CoroutineScope

internal class OpTransformSubscriber (
    val start: Int,
    val end: Int,
    val id: String
) {
    suspend operator fun invoke(scope: CoroutineScope, v: V8) {
        v.executeVoidScript("subscribeXFormMap($start,$end,'$id')")
    }
}
