package com.zoho.work.drive.kit.features.model

/** A file the picker hands to the host. */
data class FileModel(val resourceId: String)
