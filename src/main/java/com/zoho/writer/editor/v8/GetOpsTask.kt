/*
 * Fetches the stored ops string for one resource through fileAPI.
 */
package com.zoho.writer.editor.v8

class GetOpsTask(
    private val manager: V8Manager,
    private val resID: String,
) {

    suspend operator fun invoke(): String = manager.fileAPI.getOps(manager.zuid, resID)
}
