package com.zoho.writer.editor

import com.zoho.writer.editor.model.ListType
import kotlinx.coroutines.flow.filter

/**
 * Suspends until cancelled; only Vertical menus reach VerticalPopupMenuCollector.
 */
internal suspend fun PagedViewFragment.observeVerticalPopupMenus() {
    pageViewAPI.popupMenuVerticalStream
        .filter { popUp -> popUp.listType == ListType.Vertical }
        .collect(VerticalPopupMenuCollector(this))
}
