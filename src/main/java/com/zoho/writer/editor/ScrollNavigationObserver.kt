/*
 * Collects the page view API's scroll navigation stream, handing each optional target to
 * ScrollNavigationCollector.
 */
package com.zoho.writer.editor

internal class ScrollNavigationObserver(private val fragment: PagedViewFragment) {
	suspend fun observe() {
		fragment.pageViewAPI.scrollNavigationStream.collect(ScrollNavigationCollector(fragment))
	}
}
