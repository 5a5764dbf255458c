/*
 * Decides whether a failed load is retried by asking the view model, and closes the editor when it
 * declines.
 */
package com.zoho.writer.editor

internal class LoadingRetryHandler(private val model: EditorViewModel) {

    suspend operator fun invoke(e: Throwable): Boolean {
        val shouldRetry = model.shouldRetryLoading(e)
        if (!shouldRetry) {
            model.closeEditor()
        }

        return shouldRetry
    }
}
