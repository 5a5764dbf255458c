/*
 * Opens the modify-link fragment, prefilled with the text and URL of the link read from the editor
 * view.
 */
package com.zoho.writer.editor

import androidx.appcompat.app.AppCompatActivity

import com.zoho.writer.editor.fragments.InsertLinkFragment

/**
 * [modifyLinkFromPopup] used to show modify link fragment
 * */
suspend fun PagedViewFragment.modifyLinkFromPopup(){
    val linkText = v8Manager.viewManager.getLinkText()
    val linkUrl = v8Manager.viewManager.getLinkURL()
    // The cast throws if the fragment's host is null or not an AppCompatActivity.
    InsertLinkFragment.openModifyLinkFragment(
        activity as AppCompatActivity,linkText,linkUrl,"")
}
