package com.zoho.writer.editor.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects [PageViewAPIImpl.LayoutRefreshData] events and launches
 *  [PageViewAPIImpl.updateDirtyPages] on the [Dispatchers.IO] scope, cancelling any
 *  previously running job first so only the latest refresh is processed. */
internal class DirtyPagesCollector(
    private val impl: PageViewAPIImpl,
) : FlowCollector<PageViewAPIImpl.LayoutRefreshData> {
    override suspend fun emit(value: PageViewAPIImpl.LayoutRefreshData) {
        // cancel only requests cancellation, so the old job may still be running when the new one
        // starts.
        if (impl.updateDirtyPagesJob != null && impl.updateDirtyPagesJob!!.isActive) {
            impl.updateDirtyPagesJob!!.cancel()
        }
        impl.updateDirtyPagesJob = null
        impl.updateDirtyPagesJob =
            impl.pageViewScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher inside pageViewScope, so it ends when that scope is
                // cancelled.
                impl.updateDirtyPages(value)
            }
    }
}
