package com.zoho.writer.editor.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * [DocVisibility] represents doc's visibility type, permission, expiry date and its URL.
 * [visibility] Represents doc visibility type using [VisibilityType]
 * [permission] Represents doc permission.
 * [url]        URL associated with the doc.
 * [expiryDate] Doc link's expiry date.
 */
data class DocVisibility(val visibility: String,
                         val permission: String?,
                         val url: String?,
                         val expiryDate: String?) {

    /**
     * Annotation to validate for doc visibility modes only.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VisibilityType
}
