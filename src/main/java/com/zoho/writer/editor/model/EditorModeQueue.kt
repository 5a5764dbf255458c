/*
 * Keeps a stack of modes whose last element is the current mode, or null when the stack is empty;
 * every mutator returns the same queue for chaining.
 */
package com.zoho.writer.editor.model

class EditorModeQueue<T>(
    val stack: ArrayDeque<T> = ArrayDeque()
) {
    fun add(state: T): EditorModeQueue<T> {
        // Only a mode equal to the top is skipped, so A, B, A is still kept.
        if (stack.isEmpty() || stack.last() != state) {
            stack.add(state)
        }
        return this
    }

    fun remove(state: T): EditorModeQueue<T> {
        if (!stack.isEmpty()) {
            // Removes only the first element equal to state.
            stack.remove(state)
        }
        return this
    }

    fun removeLast(): EditorModeQueue<T> {
        if (!stack.isEmpty()) {
            stack.removeLast()
        }
        return this
    }

    val currentMode: T?
        get() = if (stack.isEmpty()) null else stack.last()

    /**
     * Builds a new deque, so changes to the copy leave this queue's stack unchanged.
     */
    fun copy(): EditorModeQueue<T> = EditorModeQueue(stack.toCollection(ArrayDeque()))

    override fun toString(): String = "EditorMode Stack: $stack}"
}
