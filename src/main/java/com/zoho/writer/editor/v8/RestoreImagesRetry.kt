package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8Object
import kotlinx.coroutines.flow.FlowCollector

internal class RestoreImagesRetry(
    private val manager: V8Manager,
    private val resID: String
) {
    // Retries only the first failure, and only if a backup could be restored.
    suspend operator fun invoke(
        collector: FlowCollector<V8Object>,
        cause: Throwable,
        attempt: Long
    ): Boolean {
        // attempt starts at 0; restoreAutoBackup runs only when restoreImageBackup returns false.
        return attempt <= 0L &&
                manager.fileAPI.run {
                    restoreImageBackup(manager.zuid, resID) ||
                            restoreAutoBackup(manager.zuid, resID)
                }
    }
}
