package com.zoho.work.drive.kit.module.files

/** A folder picked in the breadcrumb bar. */
interface FileBreadCrumbAdapterListener {
    fun onNavigationItemClick(resourceId: String)
}
