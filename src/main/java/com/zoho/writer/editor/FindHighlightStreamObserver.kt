/*
 * Collects the search handler's find-highlight rectangle stream, passing each list to
 * SearchHighlightCollector.
 */
package com.zoho.writer.editor

internal class FindHighlightStreamObserver(private val fragment: PagedViewFragment) {
	suspend fun observe() {
		fragment.searchHandler.findHighlightRectStream.collect(SearchHighlightCollector(fragment))
	}
}
