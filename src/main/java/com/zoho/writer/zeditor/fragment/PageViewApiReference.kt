/*
 * Exposes the fragment's pageViewAPI property as a mutable property reference, reading and writing
 * it through the PageViewFragment held as the receiver.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.PageViewAPI
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PageViewApiReference(fragment: PageViewFragment): MutablePropertyReference0Impl(
    fragment,
    PageViewFragment::class.java,
    "pageViewAPI",
    "getPageViewAPI()Lcom/zoho/writer/zeditor/PageViewAPI;",
    0
) {

    override fun get(): Any? {
       return (this.receiver as PageViewFragment).pageViewAPI
    }

    override fun set(value: Any?) {
        val fragment = this.receiver as PageViewFragment
        // A value that is not a PageViewAPI fails the cast and throws.
        fragment.pageViewAPI = value as PageViewAPI
    }

}
