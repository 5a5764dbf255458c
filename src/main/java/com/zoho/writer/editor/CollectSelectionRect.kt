/*
 * Suspends while feeding pageViewAPI's selection-rect stream into a SelectionRectCollector bound
 * to this fragment.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.coroutineScope

suspend fun PagedViewFragment.collectSelectionRect(): Unit = coroutineScope {
    pageViewAPI.selectionRectStream.collect(SelectionRectCollector(this@collectSelectionRect))
}
