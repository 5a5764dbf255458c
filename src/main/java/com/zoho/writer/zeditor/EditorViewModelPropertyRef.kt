/*
 * Gives one EditorActivity's mEditorViewModel a mutable property reference whose get and set read
 * and write that field directly on the bound receiver.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to EditorActivity.mEditorViewModel
internal class EditorViewModelPropertyRef(activity: EditorActivity) : MutablePropertyReference0Impl(activity, EditorActivity::class.java, "mEditorViewModel", "getMEditorViewModel()Lcom/zoho/writer/zeditor/viewmodel/EditorViewModel;", 0) {
   override fun get(): Any? {
       return (this.receiver as EditorActivity).mEditorViewModel
   }
    /**
     * A value that is not an EditorViewModel, null included, makes the cast throw.
     */
    override fun set(value:Any?) {
        (this.receiver as EditorActivity).mEditorViewModel =
            value as EditorViewModel
    }

}
