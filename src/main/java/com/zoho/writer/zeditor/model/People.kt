package com.zoho.writer.zeditor.model

/**
 * A user the document is shared with. An entry without an email id is a group; only the
 * permission changes after it is made.
 */
class People(
    val zuID: String?,
    val name: String,
    val emailId: String?,
    var permission: String,
    val isOwner: Boolean,
    val color: String?
) {
    val isGroup: Boolean = emailId == null
}
