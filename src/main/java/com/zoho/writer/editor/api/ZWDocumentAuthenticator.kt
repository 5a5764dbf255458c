/*
 * Authenticator variant adding a base domain to the user id.
 */
package com.zoho.writer.editor.api

interface ZWDocumentAuthenticator : ZWAuthenticator {
    override val zuID: String

    val baseDomain: String
}
