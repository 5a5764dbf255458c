package com.zoho.work.drive.kit.fragments

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [Runnable] :
 * Implements the behaviour of Smooth Scrolling the FilesList to the top
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class ScrollToTopRunnable(private val observer: PagedListObserver) : Runnable {
    override fun run() {
        // This runs 500 ms after it is posted, so the binding must still be set then, or the !!
        // throws.
        observer.fragment.mFilesListBinding!!.recyclerView.smoothScrollToPosition(0)
    }
}
