/*
 * Bound, mutable property reference to an EditorActivity's mEditorViewModel. Reading and writing
 * it go straight to that property on the activity.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.viewmodel.EditorViewModel

import kotlin.jvm.internal.MutablePropertyReference0Impl

class EditorViewModelPropertyReference(activity: EditorActivity) :
    MutablePropertyReference0Impl(activity, EditorActivity::class.java, "mEditorViewModel", "getMEditorViewModel()Lcom/zoho/writer/zeditor/viewmodel/EditorViewModel;", 0) {
    override fun get(): Any? {
        return (receiver as EditorActivity).mEditorViewModel
    }

    /**
     * The cast means any value that is not an EditorViewModel, including null, throws instead of
     * being stored.
     */
    override fun set(value: Any?) {
        (receiver as EditorActivity).mEditorViewModel = (value as EditorViewModel)
    }
}
