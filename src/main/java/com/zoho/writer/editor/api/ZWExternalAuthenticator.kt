/*
 * Authenticator variant adding user name, subdomain and base domain.
 */
package com.zoho.writer.editor.api

interface ZWExternalAuthenticator : ZWAuthenticator {
    override val zuID: String

    val userName: String

    val subDomain: String

    val baseDomain: String
}
