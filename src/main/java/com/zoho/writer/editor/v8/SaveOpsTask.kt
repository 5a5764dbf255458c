/*
 * Saves a write request's ops content through fileAPI. The op data must be a WriteOpV8Data, or the
 * cast throws.
 */
package com.zoho.writer.editor.v8

import com.zoho.writer.editor.model.OpV8Data
import com.zoho.writer.editor.model.WriteOpV8Data

class SaveOpsTask(
    private val manager: V8Manager,
    private val resID: String,
    private val opData: OpV8Data
) {

    suspend operator fun invoke() {
        val opsstring = (opData as WriteOpV8Data).content
        manager.fileAPI.saveOps(manager.zuid, resID, opsstring)
    }
}
