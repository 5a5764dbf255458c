/*
 * Suspend function object that tells the fragment's progress bar that work has finished, returning
 * Unit.
 */
package com.zoho.writer.fragment

import kotlinx.coroutines.CoroutineScope

internal class FinishProgressBar(private val fragment: ExternalPdfShareFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        fragment.progressBar.onFinished()
        return Unit
    }
}
