/*
 * Holds the relays that carry editor state between components. The behavior relays for EditorState
 * and ViewState keep a latest value, which the methods here read with !! and replace with a
 * modified copy. The publish relays deliver events only to current subscribers. Reload requests
 * set documentStatus 2 with a reload reason number in EditorState rather than emitting on
 * reloadStream. The fullscreen methods derive fullScreen and partialFullScreen from the current
 * mode and the bottom panel in the latest ViewState.
 */
package com.zoho.writer.zeditor

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.RenderInfo
import com.zoho.writer.zeditor.model.UIStreamData
import com.zoho.writer.zeditor.model.ViewState
import com.zoho.writer.zeditor.model.ZWNonFatalDocumentScoped

class EditorStreams {

    /**
     * Both behavior relays are seeded with defaults, so value is non-null from the start, which
     * the !! reads below depend on.
     */
    val editorStateStream = BehaviorRelay.createDefault(EditorState())
    val viewStateStream = BehaviorRelay.createDefault(ViewState())
    val renderStream = PublishRelay.create<RenderInfo>()
    val uiAlertStream = PublishRelay.create<Int>()
    /**
     * uiStream has no initial value, so subscribers receive nothing until the first accept.
     */
    val uiStream = BehaviorRelay.create<UIStreamData>()
    val pageViewStream = PublishRelay.create<String>()
    var reloadStream = PublishRelay.create<Boolean>()
    lateinit var nonFatalLogger: ZWNonFatalDocumentScoped

    fun reloadEditor() {
        editorStateStream.accept(editorStateStream.value!!.copy(
                documentStatus = 2,
                reloadReason = 6
        ))
    }

    fun reloadOffline() {
        editorStateStream.accept(editorStateStream.value!!.copy(
                documentStatus = 2,
                reloadReason = 27
        ))
    }

    fun reloadOnline() {
        editorStateStream.accept(editorStateStream.value!!.copy(
                documentStatus = 2,
                reloadReason = 26
        ))
    }

    fun reloadOnlineForced() {
        editorStateStream.accept(editorStateStream.value!!.copy(
                documentStatus = 2,
                reloadReason = 29
        ))
    }
    /**
     * Same request as reloadOnline, with reason 26.
     */
    fun reloadLatestContent(){
        reloadOnline()
    }

    fun toggleFullScreen() {
        val mode = editorStateStream.value!!.mode
        // In mode 0 fullscreen flips; in mode 1 it can only be turned off; any other mode, or a
        // null current mode, leaves it unchanged.
        if (mode.currentMode == 0) {
            viewStateStream.accept(viewStateStream.value!!.copy(
                fullScreen = !viewStateStream.value!!.fullScreen
            ))
        } else if (mode.currentMode == 1) {
            if (viewStateStream.value!!.fullScreen) {
                viewStateStream.accept(viewStateStream.value!!.copy(
                    fullScreen = false
                ))
            }
        }
    }

    fun removeFullScreen() {
        viewStateStream.accept(viewStateStream.value!!.copy(
            fullScreen = false,
            partialFullScreen = false
        ))
    }

    fun processScroll(distanceY: Float){
        // Only the sign picks the branch: a positive distance tries to enter full-screen, while
        // zero or a negative distance tries to exit.
        val distance = if (distanceY > 0) 1 else 0
        val mode: EditorModeQueue = editorStateStream.value!!.mode
        when (distance) {
            // Part full-screen
            1 -> {
                // Small positive scrolls are ignored, so distanceY 30 does nothing while 80 may
                // enter full-screen.
                if (distanceY < 50) {
                    return
                }
                // Mode 0 on panel 1 sets fullScreen and mode 1 on panel 2 sets partialFullScreen;
                // the early returns avoid emitting a state that has not changed.
                if (mode.currentMode == 0) {
                    if (viewStateStream.value!!.bottomPanel == 1) {
                        if (viewStateStream.value!!.fullScreen) return
                        viewStateStream.accept(viewStateStream.value!!.copy(
                                fullScreen = true
                        ))
                    }
                } else if (mode.currentMode == 1) {
                    if (viewStateStream.value!!.bottomPanel == 2) {
                        if(viewStateStream.value!!.partialFullScreen) return
                        viewStateStream.accept(viewStateStream.value!!.copy(
                            partialFullScreen = true
                        ))
                    }
                }
            }
            // Exit full-screen
            0 -> {
                // Exiting has no threshold, so any distanceY of 0 or less clears the flag for the
                // same mode and panel pairs.
                if (mode.currentMode == 0) {
                    if (viewStateStream.value!!.bottomPanel == 1) {
                        if (!viewStateStream.value!!.fullScreen) return
                        viewStateStream.accept(viewStateStream.value!!.copy(
                                fullScreen = false
                        ))
                    }
                } else if (mode.currentMode == 1) {
                    if (viewStateStream.value!!.bottomPanel == 2) {
                        if(!viewStateStream.value!!.partialFullScreen) return
                        viewStateStream.accept(viewStateStream.value!!.copy(
                            partialFullScreen = false
                        ))
                    }
                }
            }
        }
    }
}
