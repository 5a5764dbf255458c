/*
 * Wraps a MobileViewFragment's editorStreams as a mutable property reference, with get and set
 * going straight to the bound fragment's property.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.EditorStreams
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MobileViewEditorStreamsReference(fragment: MobileViewFragment) : MutablePropertyReference0Impl(
        fragment,
        MobileViewFragment::class.java,
        "editorStreams",
        "getEditorStreams()Lcom/zoho/writer/zeditor/EditorStreams;",
        0
) {

    override fun get(): Any {
        return (receiver as MobileViewFragment).editorStreams
    }

    /**
     * Casting to EditorStreams makes a null or wrongly typed value throw here.
     */
    override fun set(value: Any?) {
        (receiver as MobileViewFragment).editorStreams = value as EditorStreams
    }
}
