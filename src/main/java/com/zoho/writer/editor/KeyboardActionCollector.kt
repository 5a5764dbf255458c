/*
 * Opens the soft keyboard when the keyboard action stream emits true and closes it when it emits
 * false. After opening, focus on the selection is requested once the status stream emits true.
 */
package com.zoho.writer.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

suspend fun PagedViewFragment.collectKeyboardActions(scope: CoroutineScope) {
    coreData.keyboardActionStream.collect {
        if(it) {
            openKeyboard()
            // Launched in its own coroutine so that waiting for the keyboard does not hold up
            // later actions.
            scope.launch {
                // Wait until the keyboard reports it is shown, then focus the selection.
                coreData.keyboardStatusStream.takeWhile {
                    !it
                }.collect()
                pageViewAPI.requestSelectionToFocus()
            }
        } else {
            closeKeyboard()
        }
    }
}
