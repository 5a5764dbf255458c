/*
 * Collects the page view API's selection highlight stream through CommentHighlightCollector, so
 * each value sets the comment highlight rectangles.
 */
package com.zoho.writer.editor

internal class SelectionHighlightStreamObserver(private val fragment: PagedViewFragment) {
	suspend fun observe() {
		fragment.pageViewAPI.selectionHighlightStream.collect(CommentHighlightCollector(fragment))
	}
}
