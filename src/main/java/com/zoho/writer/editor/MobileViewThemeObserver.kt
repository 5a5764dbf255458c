/*
 * Collects the mobile view theme flow and passes each theme to MobileViewThemeCollector, which
 * applies it only in the mobile layout.
 */
package com.zoho.writer.editor

internal class MobileViewThemeObserver(private val fragment: PagedViewFragment) {
	suspend fun observe() {
		fragment.mEditorViewModel.pageViewAPI.mobileViewTheme.collect(
			MobileViewThemeCollector(
				fragment
			)
		)
	}
}
