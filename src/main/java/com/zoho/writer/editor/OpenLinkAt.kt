/*
 * Looks up the link URL at an index and opens it, doing nothing when the fragment has no context.
 */
package com.zoho.writer.editor

internal suspend fun PagedViewFragment.openLinkAt(index: Int) {
    val context = context ?: return
    val url = v8Manager.viewManager.getLinkURL(index) as String
    PagedViewFragment.openLink(context, url)
}
