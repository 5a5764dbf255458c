/*
 * Keeps the last two distinct editor modes in a Guava EvictingQueue of capacity 2, where adding a
 * third drops the oldest. The newer element is the current mode and the older one the previous
 * mode, and both are null while the queue is empty.
 */
package com.zoho.writer.zeditor

import com.google.common.collect.EvictingQueue

class EditorModeQueue {
    val queue: EvictingQueue<Int> = EvictingQueue.create(2)

    val currentMode: Int?
        get() {
            return if (queue.size > 1) {
                queue.elementAt(1)
            } else {
                if (queue.size > 0) queue.elementAt(0) else null
            }
        }

    val previousMode: Int?
        get() {
            return if (queue.size == 2) queue.elementAt(0) else null
        }

    fun add(mode: Int) {
        if (!queue.isEmpty()) {
            // Consecutive duplicates are ignored, so adding 1 to [0, 1] keeps previous 0 and
            // current 1.
            if (currentMode != null && currentMode == mode) {
                return
            }
        }
        queue.add(mode)
    }

    fun copy(): EditorModeQueue {
        val previousMode = previousMode
        val currentMode = currentMode
        val queue = EditorModeQueue()
        // Adding previous before current keeps their order in the copy.
        previousMode?.let { queue.add(previousMode) }
        currentMode?.let { queue.add(currentMode) }
        return queue
    }

    override fun toString(): String {
        return "Current Mode: $currentMode, Previous mode: $previousMode"
    }
}
