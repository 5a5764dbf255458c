package com.zoho.writer.docTree.styles

// Domain Type of a link
enum class ZWShapeNVDLinkDomainType(val value: String) {
    /**
     * ZWShapeNVDLinkDomain stores these value strings in type, not the constant names.
     */
    NoDomain("NO_DOMAIN_TYPE"),
    AllowedDomain("ALLOWED_DOMAIN"),
    IamTrustedDomain("IAM_TRUSTED_DOMAIN"),
    UserDomain("USER_DOMAIN")
}
