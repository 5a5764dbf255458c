package com.zoho.writer.editor.impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects [PageViewAPIImpl.LayoutRefreshData] events and launches
 *  [PageViewAPIImpl.updateDirtyPages] on the [Dispatchers.IO] scope, cancelling any
 *  previously running cache job first so only the latest refresh is processed. */
internal class DirtyPagesCacheCollector(
    private val impl: PageViewAPIImpl,
) : FlowCollector<PageViewAPIImpl.LayoutRefreshData> {
    override suspend fun emit(value: PageViewAPIImpl.LayoutRefreshData) {
        // This collector has its own job field, so it never cancels DirtyPagesCollector's job,
        // even though both run updateDirtyPages.
        if (impl.updateDirtyPagesCacheJob != null && impl.updateDirtyPagesCacheJob!!.isActive) {
            impl.updateDirtyPagesCacheJob!!.cancel()
        }
        impl.updateDirtyPagesCacheJob = null
        impl.updateDirtyPagesCacheJob =
            impl.pageViewScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher within pageViewScope.
                impl.updateDirtyPages(value)
            }
    }
}
