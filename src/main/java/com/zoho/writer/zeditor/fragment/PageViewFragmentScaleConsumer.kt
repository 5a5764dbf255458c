/*
 * Sets the editor view's scale factor from each config update, then posts updateView to the UI
 * thread. If the fragment has no context, updateView is skipped.
 */
package com.zoho.writer.zeditor.fragment

import com.zoho.writer.zeditor.model.ConfigData

import io.reactivex.functions.Consumer

import org.jetbrains.anko.runOnUiThread

class PageViewFragmentScaleConsumer(private val owner: PageViewObserver) : Consumer<ConfigData> {
    override fun accept(t: ConfigData?) {
        owner.fragment.editorView.scaleFactor = t!!.scaleFactor

        owner.fragment.context?.runOnUiThread {
            owner.fragment.editorView.updateView()
        }
    }
}
