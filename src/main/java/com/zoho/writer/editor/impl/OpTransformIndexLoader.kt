/*
 * Reads the start and end indices the engine's transform map holds for this id. The returned
 * object is released even if reading fails.
 */
package com.zoho.writer.editor.impl

import com.eclipsesource.v8.V8

import kotlinx.coroutines.CoroutineScope

internal class OpTransformIndexLoader(private val id: String) {
    suspend operator fun invoke(scope: CoroutineScope, v: V8) : Pair<Int, Int> {
        val map = v.executeObjectScript("getXFormMapIndex('$id')")
        return try { Pair(map.getInteger("start"), map.getInteger("end")) } finally { map.release() }
    }
}
