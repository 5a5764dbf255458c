/*
 * Removes this id's transform map entry by running an engine script with the id inlined.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CoroutineScope

internal class OpTransformUnsubscriber(private val id: String) {
    suspend operator fun invoke(scope: CoroutineScope, v: V8) {
        v.executeVoidScript("unsubscribeXFormMap('$id')")
    }

}
