package com.zoho.writer.editor.impl

import com.zoho.writer.editor.view.Theme

import kotlinx.coroutines.flow.FlowCollector

// ─── ThemeChangeCollector ─────────────────────────────────────────────────────

/**
 * Observes theme changes.
 *
 * Whenever the theme changes, the cached page content becomes visually stale,
 * so this collector clears the cache of every in-memory page.
 */
internal class ThemeChangeCollector(
    private val impl: PageViewAPIImpl,
) : FlowCollector<Theme> {
    override suspend fun emit(value: Theme) {
        // The emitted theme is not read, so every emission clears every page's cache, even one
        // that repeats the same theme.
        for ((_, node) in impl.pageList) {
            node.clearCache()
        }
    }
}
