/*
 * Serializable record of a link's domain details, with every field nullable and defaulting to
 * null; the two setters fill main and type from the value string of the passed object.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name "domain" replaces the class's qualified name in serialized form.
 */
@Serializable
@SerialName("domain")
data class ZWShapeNVDLinkDomain(
    var main: String? = null, // All Domains
    var sub: String? = null,
    var parent: String? = null,
    var customDomain: String? = null,
    var type: String? = null, // Domain Type
    var domainKey: String? = null
){
    fun setZWShapeNVDLinkAllDomains(zwShapeNVDLinkAllDomains: ZWShapeNVDLinkAllDomains){
        main = zwShapeNVDLinkAllDomains.value
    }
    /**
     * Stores the enum's value string, so AllowedDomain sets type to "ALLOWED_DOMAIN" rather than
     * the constant name.
     */
    fun setZWShapeNVDLinkDomainType(zwShapeNVDLinkDomainType: ZWShapeNVDLinkDomainType){
        type = zwShapeNVDLinkDomainType.value
    }
}
