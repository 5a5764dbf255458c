/*
 * Holds a document's metadata as an immutable record that kotlinx.serialization can encode and
 * decode, with one nested FINALINFO value.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

/**
 * Each property name is used as its serialized key, so renaming one changes the expected key, and
 * AUTO_PUBLISH and autopublish are two separate keys. No property is nullable or has a default, so
 * decoding fails when any key is missing or null.
 */
@Serializable
data class Info(
    val AUTO_PUBLISH: Boolean,
    val CATEGORY: String,
    val COLLAB_ID: String,
    val CREATED_DATE_LONG: Long,
    val CREATOR: String,
    val CREATOR_HTML: String,
    val CREATOR_ZUID: String,
    val DOCS_VERSION: String,
    val DOCUMENT_ID: String,
    val DOCUMENT_NAME: String,
    val DOCUMENT_NAME_HTML: String,
    val DOCUMENT_NAME_URL: String,
    val EDITION: String,
    val FINAL_INFO: FINALINFO,
    val FOLDER: Boolean,
    val INTEGRATED_SERVICE: String,
    val ISSHARED: String,
    val IS_FILL_ADDON_ENABLED: Boolean,
    val IS_PRO_PACK_ENABLED: Boolean,
    val LASTMODIFIEDBY: String,
    val LASTMODIFIEDBY_HTML: String,
    val LASTMODIFIEDBY_ZUID: String,
    val LAST_MODIFIED_TIME_LONG: Long,
    val NOTIFY_RULE: String,
    val OWNER_ZUID: String,
    val PARENT_ID: String,
    val PUBLISH_SCOPE: Int,
    val RECORD_IDS: String,
    val RID: String,
    val SERVICE: String,
    val SERVICE_NAME: String,
    val SHARED_WITH_ME: Boolean,
    val TEAM_ID: String,
    val VERSION_ID: String,
    val WRITE_PERMISSION: Boolean,
    val ZID: Int,
    val autopublish: Boolean,
    val bundle_type: String,
    val custom_domain: String,
    val is_direct_wd_document: Boolean,
    val plan_name: String,
    val state: String,
    val title: String
)
