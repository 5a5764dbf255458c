/*
 * Holds the editor's mutable flows in one value, so producers and collectors share the same
 * instances. Only utilStreams has no default and must be supplied. Because this is a data class,
 * copy() is shallow, so a copy still points at the same flows.
 */
package com.zoho.writer.editor

import com.zoho.writer.editor.model.LoadingState
import com.zoho.writer.editor.model.TopBandState
import com.zoho.writer.editor.model.UIStreams
import com.zoho.writer.editor.model.UtilStreams
import com.zoho.writer.editor.state.EditorState
import com.zoho.writer.editor.state.ViewState

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each default SharedFlow here has no replay and one extra buffer slot with DROP_OLDEST, so
 * tryEmit never suspends and a lagging collector sees only the newest event; events emitted while
 * nothing collects are lost. The flows go to UIStreams by position, so their order must match its
 * constructor.
 */
data class EditorStreams(
    val uiStreams: UIStreams = UIStreams(
        MutableSharedFlow(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 1,
        ),
        MutableSharedFlow(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 1,
        ),
        MutableSharedFlow(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 1,
        ),
        MutableStateFlow(LoadingState.IDLE),
        MutableSharedFlow(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 1,
        ),
        MutableSharedFlow(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 1,
        ),
        MutableSharedFlow(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 1,
        )
    ),
    val utilStreams: UtilStreams,
    val editorStateStream: MutableStateFlow<EditorState> = MutableStateFlow(EditorState()),
    val viewStateStream: MutableStateFlow<ViewState> = MutableStateFlow(ViewState()),
    val topBandStateStream: MutableStateFlow<TopBandState> = MutableStateFlow(TopBandState()),
    val homeBottomPanelVisibilityStreams: MutableStateFlow<HomeBottomPanelVisibilityInfo> =
        MutableStateFlow(HomeBottomPanelVisibilityInfo(false, 0)),
)
