/*
 * Turns integer navigation codes from a flow into view model actions.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.flow.FlowCollector

class NavigationActionCollector(private val viewModel: EditorViewModel): FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // 1-4 open document navigation, 5 shows all comments, 6 shows all tracked changes
        when (value) {
            // Codes 1 to 4 are passed on unchanged, and any value outside 1 to 6 is ignored.
            1,
            2,
            3,
            4 -> viewModel.openDocNavigation(value)
            5 -> viewModel.actionClickOnAllComments()
            6 -> viewModel.actionShowAllTrackedChanges()
        }
    }

}
