package com.zoho.work.drive.kit.module.files.filemain

/**
 * The data side of FileListMainFragment. The breadcrumb state lives in FileListMainViewModel and
 * each folder's files are fetched by the FileListFragment shown inside it, so starting it has
 * nothing to prepare.
 */
class FileListMainRepository {
    fun init() {}
}
