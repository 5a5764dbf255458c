package com.zoho.writer.editor.fragments

import com.zoho.writer.editor.view.PagerComments
import com.zoho.writer.zeditor.comments.adapter.CommentsPagerAdapter
import com.zoho.writer.editor.adapter.TcAdapter

/** The panel's titles follow the track-change filter and its counts. */
internal suspend fun TCBottomPanel.observeTrackChanges() {
    trackChangeAPI.currentFilter.collect { (filter, meta) -> updateTitle(filter, meta) }
}

/** The list and the pager show the changes the filter lets through. */
internal suspend fun TCBottomPanel.observeAdapterItems(adapter: TcAdapter) {
    trackChangeAPI.currentFilteredList.collect { changes ->
        adapter.submitList(changes)
        val pagerAdapter = mViewPager.adapter as CommentsPagerAdapter?
        if (pagerAdapter == null) {
            mViewPager.adapter = CommentsPagerAdapter(requireActivity().supportFragmentManager, changes) { PagerComments() }
        } else {
            pagerAdapter.notifyDataChanged(changes)
        }
        hideContentLoadingProgressBar()
    }
}

/** A change chosen elsewhere (the list, the document) opens in the pager. */
internal suspend fun TCBottomPanel.observeCurrentPosition() {
    trackChangeAPI.currentTcPositionStream.collect { if (it.isPresent) openPagerPanel(it.get().tcId) }
}

/** Choosing the changes filter again in the document navigation applies the current change filter anew. */
internal suspend fun TCBottomPanel.observeDocNavFilter() {
    pageViewAPI.docNavFilterStream.collect {
        if (it == DocNavigationBottomPanel.CHANGES) trackChangeAPI.applyFilter(trackChangeAPI.currentFilter.value.first)
    }
}
