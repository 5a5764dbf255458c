/*
 * Handles a tap at page coordinates by finding the section under the point, publishing it as the
 * focused section, and asking V8 to place the selection there. The editor mode then decides what
 * follows. In write mode the keyboard opens, a write task runs and, with proofing active, a
 * vertical popup menu is emitted. In read and review modes the selection result goes to a read or
 * review task. Any error is reported as a non-fatal exception together with the coordinates.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.EditorPopupMenu
import com.zoho.writer.editor.model.ListType
import com.zoho.writer.editor.model.ProofingRectModel
import com.zoho.writer.editor.model.TextSelection
import com.zoho.writer.editor.state.EditorState.EditorMode

internal suspend fun PageViewAPIImpl.runActionOnClick(coordinates: Pair<Float, Float>) {
    try {
        val currentFocusedSection = focusSectionStream.value
        val clickedSection = getContainingSectionInfo(
            visiblePages, coordinates
        )
        focusSectionStream.tryEmit(clickedSection)
        val pair =
            (v8Manager.executeTask {
                selectionTask(this@runActionOnClick, coordinates, clickedSection)
            } as Pair<*, *>)
        when (coreData.editorStateStream.value.editorMode.currentMode) {
            EditorMode.WRITE -> {
                if (!coreData.isKeyboardOpened()) {
                    coreData.openKeyboard()
                }
                v8Manager.executeTask {
                    writeTask(
                        coordinates,
                        clickedSection, this@runActionOnClick
                    )
                }
                // Show proofing suggestions for the word at the cursor, or an empty vertical menu
                if (isProofingActivated()) {
                    // The second element of the selection result is taken as the cursor offset,
                    // and a collapsed selection at that offset is used to look up a proofing node.
                    val cursorPos = (pair.second as Number).toInt()
                    val proofingNode: ProofingRectModel? =
                        proofingAPI.getProofingNodeBySelection(
                            TextSelection(
                                cursorPos,
                                cursorPos
                            )
                        )
                    if (proofingNode != null) {
                        popupMenuVerticalStream.tryEmit(getProofingPopupMenu(proofingNode))
                    } else {
                        popupMenuVerticalStream.tryEmit(EditorPopupMenu(listType = ListType.Vertical))
                    }
                }
            }
            EditorMode.READ, EditorMode.REVIEW -> {
                v8Manager.executeTask {
                    readOrReviewTask(pair, this@runActionOnClick)
                }
            }
            else -> {}
        }
    } catch (e: Throwable) {
        sendNonFatalException(e, coordinates)
    }
}
