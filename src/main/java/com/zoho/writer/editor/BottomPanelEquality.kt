package com.zoho.writer.editor

import com.zoho.writer.editor.state.ViewState

// States are treated as equal while the bottom panel stays the same
internal object BottomPanelEquality : (ViewState, ViewState) -> Boolean {
    /**
     * Only bottomPanel is compared, so other ViewState changes count as equal.
     */
    override fun invoke(old: ViewState, new: ViewState) =
        old.bottomPanel == new.bottomPanel
}
