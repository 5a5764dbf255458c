package com.zoho.writer.editor

/**
 * [openLinkFromPopup] opens the hyper link url
 * */
suspend fun PagedViewFragment.openLinkFromPopup(){
    // Does nothing when the fragment is detached and has no context.
    context?.let {
        PagedViewFragment.openLink(it,v8Manager.viewManager.getLinkURL())
    }
}
