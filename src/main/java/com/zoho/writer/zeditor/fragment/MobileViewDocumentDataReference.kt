/*
 * Exposes a MobileViewFragment's documentData as a mutable property reference, where get and set
 * read and write that property on the bound fragment.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.model.DocumentData
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MobileViewDocumentDataReference(fragment: MobileViewFragment) : MutablePropertyReference0Impl(
        fragment,
        MobileViewFragment::class.java,
        "documentData",
        "getDocumentData()Lcom/zoho/writer/zeditor/model/DocumentData;",
        0
) {

    override fun get(): Any {
        return (receiver as MobileViewFragment).documentData
    }

    /**
     * The cast means a null or non-DocumentData value throws before the fragment is touched.
     */
    override fun set(value: Any?) {
        (receiver as MobileViewFragment).documentData = value as DocumentData
    }
}
