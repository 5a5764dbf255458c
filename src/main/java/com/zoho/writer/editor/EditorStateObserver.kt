/*
 * Collects the editor state stream, dropping each state whose rendering layout equals the previous
 * one, so EditorStateCollector runs only when the layout actually switches.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.flow.distinctUntilChanged

internal class EditorStateObserver(private val fragment: PagedViewFragment) {
	suspend fun observe() {
		fragment.coreData.editorStreams.editorStateStream.distinctUntilChanged(
			RenderingLayoutComparator
		)
			.collect(EditorStateCollector(fragment))
	}
}
