package com.zoho.work.drive.kit.fragments

import android.os.Handler
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.zoho.work.drive.kit.db.dto.FileDto

/**
 *-------------------------------------------------------------------------------------------------------------------------------
 * [CLASS] :
 * PagedListObserver Class , all the FilesList PagedList is Set using this
 *-------------------------------------------------------------------------------------------------------------------------------
 **/

internal class PagedListObserver(val fragment: FilesListFragment) : Observer<PagedList<FileDto>> {
    /**
     *-----------------------------------------------------------------------------------------------------------------------------------
     * [CALLBACK METHOD]:
     * onChanged() is the callback Method
     * input : Object of Observer<PagedList<FileDto>> used to notify ui data modification
     * Action: 1. Submits the PagedList to the RecyclerViewAdapter for FilesList
     *         2. SmoothScrolling to the Position of 0, since the data is modified in the list
     * Output: Refreshes UI
     *-----------------------------------------------------------------------------------------------------------------------------------
     **/
    override fun onChanged(t: PagedList<FileDto>?) {
        // A null list is skipped, which leaves the adapter's previous list and scroll
        // position unchanged.
        if (t != null) {
            fragment.mFilesListAdapter!!.submitList(t)
            // Handler() binds to the current thread's Looper, which is the main thread for
            // LiveData observers. The scroll therefore runs there, 500 ms after the list is
            // submitted.
            Handler().postDelayed(ScrollToTopRunnable(this), 500)
        }

    }

}
