/*
 * Exposes a PagedList's current size as a no-argument function, read again on every call.
 */
package com.zoho.work.drive.kit.module.file

import androidx.paging.PagedList
import kotlin.jvm.functions.Function0

class PagedListSizeFunction(
    private val pagedList: PagedList<*>
) : Function0<Int> {

    override fun invoke(): Int {
        return pagedList.size
    }
}
