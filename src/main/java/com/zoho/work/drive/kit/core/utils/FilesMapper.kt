package com.zoho.work.drive.kit.core.utils

import com.google.gson.Gson
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.workdrive.webservice.data.attributes.FileAttributes
import com.zoho.workdrive.webservice.data.model.FileInfo

/**
 * Maps between the SDK's file (attributes as fields) and the web service's cached file (id, type
 * "files" and attributes). Attributes are matched by field name; a field either side lacks is left
 * out.
 */
private val gson = Gson()

fun toFileInfo(files: Files): FileInfo? {
    val id = files.id ?: return null
    return FileInfo().apply {
        resourceId = id
        type = "files"
        fileAttributes = gson.fromJson(gson.toJson(files), FileAttributes::class.java)
    }
}

fun toFiles(fileInfo: FileInfo?): Files? {
    val attributes = fileInfo?.fileAttributes ?: return null
    return gson.fromJson(gson.toJson(attributes), Files::class.java).apply { id = fileInfo.resourceId }
}
