/*
 * Holds three flags describing a user's organization migration state and document access.
 */
package com.zoho.writer

data class DocMigrationInfo(
    val isExtendedOrgUser: Boolean,
    val isMigrationScheduledOrg: Boolean,
    val canUserAccessDocs: Boolean
)
