package com.zoho.workdrive.webservice.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `files` table that FileDao's queries name beside the `file` table of FileInfo: the
 * per-listing flags (recent, labelled, shared_workspace, is_favourite), the offline and
 * upload/download state of a file, with only the columns those queries use.
 */
@Entity(tableName = "files")
class FileRecord {
    @PrimaryKey
    @ColumnInfo(name = "resource_id")
    var resourceId: String = ""
    @ColumnInfo(name = "parent_id")
    var parentId: String? = null
    @ColumnInfo(name = "library_id")
    var libraryId: String? = null
    @ColumnInfo(name = "type_category")
    var typeCategory: String? = null
    @ColumnInfo(name = "modified_time")
    var modifiedTime: Long? = null
    @ColumnInfo(name = "last_modified_time")
    var lastModifiedTime: Long? = null
    @ColumnInfo(name = "is_unread")
    var isUnread: String? = null
    @ColumnInfo(name = "is_favourite")
    var isFavourite: Boolean? = null
    var recent: Boolean? = null
    var labelled: Boolean? = null
    @ColumnInfo(name = "shared_workspace")
    var sharedWorkspace: Boolean? = null
    @ColumnInfo(name = "download_status")
    var downloadStatus: Int? = null
    @ColumnInfo(name = "upload_progress")
    var uploadProgress: Int? = null
    @ColumnInfo(name = "is_offline")
    var isOffline: Boolean? = null
    @ColumnInfo(name = "offline_status")
    var offlineStatus: Int? = null
    @ColumnInfo(name = "offline_parent_folder")
    var offlineParentFolder: Boolean? = null
    @ColumnInfo(name = "downloadpath")
    var downloadPath: String? = null
    @ColumnInfo(name = "download_percentage")
    var downloadPercentage: Int? = null
    @ColumnInfo(name = "offline_time")
    var offlineTime: Long? = null
    @ColumnInfo(name = "folder_download_status")
    var folderDownloadStatus: String? = null
    @ColumnInfo(name = "root_parentid")
    var rootParentId: String? = null
}
