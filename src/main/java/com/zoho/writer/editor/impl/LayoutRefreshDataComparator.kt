package com.zoho.writer.editor.impl

import java.util.Arrays

/** Treats two [PageViewAPIImpl.LayoutRefreshData] values as equal when their
 *  page lists match element-wise. */
internal object LayoutRefreshDataComparator :
    (PageViewAPIImpl.LayoutRefreshData, PageViewAPIImpl.LayoutRefreshData) -> Boolean {
    /**
     * Only pageList is compared and other fields are ignored; Arrays.equals also treats two null
     * lists as equal.
     */
    override fun invoke(
        old: PageViewAPIImpl.LayoutRefreshData,
        new: PageViewAPIImpl.LayoutRefreshData,
    ): Boolean = Arrays.equals(old.pageList, new.pageList)
}
