/*
 * Combines an engine status report with the runtime-active flag into the pair shape the document
 * node events collector takes.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.V8EngineInfo

internal class StatusPairMapper() {
    suspend operator fun invoke(
        info: V8EngineInfo,
        isRuntimeActive: Boolean
    ): Pair<V8EngineInfo, Boolean> {
        return Pair(
            first = info,
            second = isRuntimeActive
        )
    }

}
