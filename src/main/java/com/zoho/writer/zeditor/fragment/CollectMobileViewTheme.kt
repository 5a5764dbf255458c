/*
 * Suspends while collecting the theme flow, switching the renderer's theme on every emitted value.
 */
package com.zoho.writer.zeditor.fragment

import kotlinx.coroutines.flow.collect

internal suspend fun collectMobileViewTheme (fragment : MobileViewFragment) {
    fragment.editorViewModel.mobileViewTheme.collect {
        fragment.renderer.switchTheme(it)
    }
}
