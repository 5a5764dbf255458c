/*
 * Collects the search handler's find-rectangle stream and forwards each list to
 * FindRectsCollector.
 */
package com.zoho.writer.editor

internal class FindRectStreamObserver(private val fragment: PagedViewFragment) {
	suspend fun observe() {
		fragment.searchHandler.findRectStream.collect(FindRectsCollector(fragment))
	}
}
