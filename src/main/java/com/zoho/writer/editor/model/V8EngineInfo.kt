/*
 * Holds an engine status code plus an ordered history of event codes.
 */
package com.zoho.writer.editor.model

data class V8EngineInfo(val status : Int = IDLE, val events : ArrayList<Int> = arrayListOf()) {
    /**
     * Copies the events into a new list before appending, leaving this instance's list unchanged.
     */
    fun addEvent(event : Int) : V8EngineInfo {
        val e = arrayListOf<Int>()
        e.addAll(events)
        e.add(event)
        return this.copy(events = e)
    }
    companion object {
        const val IDLE = 0
        const val INITIALIZATION_STARTED = 1
        const val RUNTIME_CREATED = 2
        const val JS_EVALUATION_DONE = 3
        const val INITIALIZATION_SUCCESS = 4
        const val INITIALIZATION_ERROR = 5
        const val UNLOADED = 6

        /**
         * Event codes are separate from status codes, despite sharing value 2.
         */
        const val EVENT_EDITOR_READY = 2

        @Retention(AnnotationRetention.SOURCE)
        annotation class V8Status

        @Retention(AnnotationRetention.SOURCE)
        annotation class EditorEvents
    }
}
