/*
 * One contact: the email is required, while the user name and zuID may be null.
 */
package com.zoho.writer.model

class Contact(
    val userName: String?,
    val emailID: String,
    val zuID: String?
)
