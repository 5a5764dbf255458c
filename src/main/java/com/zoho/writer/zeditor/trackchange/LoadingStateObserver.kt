/*
 * Reacts to editor loading-state values, and at state 4 gets the document in the JS runtime, then
 * has the track-change API load its data and subscribe to change events.
 */
package com.zoho.writer.zeditor.trackchange

import io.reactivex.functions.Consumer

internal class LoadingStateObserver internal constructor(private val trackChangeApi: TrackChangeAPIImplJS) : Consumer<Int> {

    override fun accept(integer: Int?) {

        // Loading state 4: the document is ready in the JS runtime
        if (integer != null && integer == 4) {
            trackChangeApi.v8API.coroutineLaunch { _, runtime ->
                trackChangeApi.v8API.runtime.executeObjectScript("editor.getDocument()").release()
                trackChangeApi.updateTCData()
                trackChangeApi.subscribeEvents(runtime)
            }
        }
    }
}
