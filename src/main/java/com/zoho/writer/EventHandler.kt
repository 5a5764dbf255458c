package com.zoho.writer

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class EventHandler : BaseEventHandler {

    private val scope = MainScope()
    private val eventHandlers: HashMap<String, MutableSet<EventObject>> = hashMapOf()

    //Without the timeout field, Invoke the callbacks immediately after calling trigger method
    //With the timeout field, Invoke the callbacks after the specified timeout value
    override fun trigger(event: String, vararg args: Any?) {
        getEvents(event).forEach {
            val timeout = it.timeout
            if (timeout != null) {
                // Delayed callbacks run on the main thread after timeout milliseconds. This method
                // returns before they fire.
                scope.launch {
                    delay(timeout)
                    it.event(args)
                }
            } else {
                it.event(args)
            }
        }
    }

    override fun on(
        event: String, onEvent: (Array<out Any?>) -> Unit, context: Any?, timeout: Long?
    ) {
        // The set drops an EventObject equal to one already stored. The context argument is
        // ignored.
        getEvents(event).let {
            it.add(EventObject(onEvent, timeout))
            eventHandlers[event] = it
        }
    }

    override fun off(event: String, onEvent: (Array<out Any?>) -> Unit) {

    }

    /**
     * Unknown events get a fresh empty set, so triggering one does nothing and stores nothing.
     */
    private fun getEvents(event: String) = eventHandlers[event] ?: mutableSetOf()
}
