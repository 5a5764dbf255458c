/*
 * An immutable value pairing a visibility kind with an optional permission, URL and expiry date.
 */
package com.zoho.writer.zeditor.model

import kotlin.annotation.AnnotationRetention

data class DocVisibility(@VisibilityType val visibility: String, val permission: String?, val url: String?, val expiryDate: String?) {
    @Retention(AnnotationRetention.SOURCE)
    annotation class VisibilityType
}
