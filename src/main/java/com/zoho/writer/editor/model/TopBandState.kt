/*
 * Immutable snapshot of the top band's controls; the defaults show navigation and document name
 * and leave everything else off or idle.
 */
package com.zoho.writer.editor.model

data class TopBandState(
    val navigation: Boolean = true,
    val docName: Boolean = true,
    val renameProgress : Boolean = false,
    val docPermission: Int? = null,
    val search: Boolean = false,
    val undo: Pair<Boolean, Boolean> = Pair(false, false),
    val redo: Pair<Boolean, Boolean> = Pair(false, false),
    val pageView: Pair<Boolean, Boolean> = Pair(false, false),
    val savedStatus: SaveStatus = SaveStatus.IDLE
)
