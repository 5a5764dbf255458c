package com.zoho.writer.editor

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * this flow will be invoked once when the scope starts and only when flow has a value it will started emitting
 *
 */
class DarkModeWarningFlow (private val fragment: PagedViewFragment) {

     suspend operator fun invoke() {
        //TODO: move this collector and refactor this collector and model this collector with respect to other collectors
        //suspend till editor ready
        fragment.v8Manager.suspendTillEditorReady()

        // States with the same rendering layout are dropped, so they don't re-run the
        // warning check.
        val editorStateStream = fragment.coreData.editorStreams.editorStateStream.distinctUntilChanged(RenderingLayoutEquality)

        // combine waits until both streams have a value, then emits on each change of either.
        val combinedFlow = editorStateStream.combine(
            fragment.mEditorViewModel.pageViewAPI.mobileViewTheme,
            EditorStateThemeCombiner()
        )

        combinedFlow.collect(DarkModeWarningCollector(fragment))
    }

}
