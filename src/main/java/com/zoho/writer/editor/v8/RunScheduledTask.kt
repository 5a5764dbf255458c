package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import com.eclipsesource.v8.V8Function
import com.zoho.writer.editor.utils.closeV8Ref
import kotlinx.coroutines.delay

internal suspend fun V8Manager.runScheduledTask(
    v: V8,
    delayInMillis: Long,
    v8Function: V8Function,
    taskId: Int,
) {
    delay(delayInMillis)
    // If the runtime was released during the delay, the call is skipped, but the task entry is
    // still removed, as it is when the call throws.
    try {
        if (!v.isReleased) {
            v8Function.call(v, null).closeV8Ref()
        }
    } finally {
        if (!v.isReleased) v8Function.release()
        scheduledTasks.remove(taskId)
    }
}
