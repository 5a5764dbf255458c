/*
 * Fetches the editor's current content string through the fragment's view manager.
 */
package com.zoho.writer.editor.fragments

class ContentStringProvider(private val fragment: PropertiesFragment) {
    fun getContentString(): String {
        return fragment.v8ManagerAPI.viewManager.getContent()
    }
}
