/*
 * Mutable property reference that reads and writes pageViewAPI on the fragment given as receiver.
 * It reports the name and JVM getter signature passed to the superclass. set casts its value to
 * PageViewAPI, so any other type throws ClassCastException.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.PageViewAPI
import kotlin.jvm.internal.MutablePropertyReference0Impl

class PageViewFragmentPageViewApiReference(fragment: PageViewFragment) : MutablePropertyReference0Impl(fragment, PageViewFragment::class.java, "pageViewAPI", "getPageViewAPI()Lcom/zoho/writer/zeditor/PageViewAPI;", 0) {
    override fun get(): Any? {
        return (receiver as PageViewFragment).pageViewAPI
    }

    override fun set(value: Any?) {
        (receiver as PageViewFragment).pageViewAPI = value as PageViewAPI
    }

}
