/*
 * Holds a package relationships part read from XML through kotlinx.serialization and xmlutil, and
 * looks relationships up by id or by type URI. Type lookups scan the list in document order and
 * match any type that contains the given URI, ignoring case. Single-path lookups return the first
 * match's target passed through msPathToActualPath, or null; header and footer lookups collect
 * every match.
 */
package com.zoho.writer.conversion.mswModel.word._rels

import com.zoho.writer.conversion.msPathToActualPath
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("Relationships", "http://schemas.openxmlformats.org/package/2006/relationships", "")
data class MSRelationships(
    @XmlSerialName("Relationship", "http://schemas.openxmlformats.org/package/2006/relationships", "") val msRelationship: List<MSRelationship>
) {
    /**
     * Compares ids exactly, case included, and returns the first match. A missing id yields a
     * placeholder whose fields are all "unknown" rather than null, so callers must check for that
     * value.
     */
    fun getMSRelationship(rID: String): MSRelationship {
        for (relationship in msRelationship) {
            if (rID == relationship.msId) return relationship
        }
        return MSRelationship("unknown", "unknown", "unknown")
    }

    fun getHeaders(): List<MSRelationship> {

        // Keeps the matches in document order and returns an empty list when no header
        // relationship exists.
        return buildList {
            for (relationship in this@MSRelationships.msRelationship) {
                if (relationship.msType.contains("http://schemas.openxmlformats.org/officeDocument/2006/relationships/header", true)) {
                    add(relationship)
                }

            }
        }

    }

    fun getFooters(): List<MSRelationship> {
        return buildList {
            for (relationship in this@MSRelationships.msRelationship) {
                if (relationship.msType.contains("http://schemas.openxmlformats.org/officeDocument/2006/relationships/footer", true)) {
                    add(relationship)
                }

            }
        }
    }

    fun getStylePath(): String? {
        for (relationship in this@MSRelationships.msRelationship) {
            // Uses the same first-match rule as getPath, applied to the styles type.
            if (relationship.msType.contains("http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles", true)) {
                return relationship.msTarget.msPathToActualPath()
            }
        }

        return null
    }

    fun getThemePath(): String? {
        return getPath("http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme")
    }

    fun getPath(msRelationshipType: String): String? {
        for (relationship in this@MSRelationships.msRelationship) {
            // A case-insensitive substring test, so any type URI that contains the argument
            // matches, not only an identical one.
            if (relationship.msType.contains(msRelationshipType, true)) {
                return relationship.msTarget.msPathToActualPath()
            }
        }

        return null
    }

    fun getSettingsXmlPath(): String? =
        getPath("http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings")

    fun getDocumentXmlPath(): String? =
        getPath("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")

    fun getNumberingXmlPath(): String? =
        getPath("http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering")

    fun getCustomXmlPath(): String? {
        for (relationship in this@MSRelationships.msRelationship) {
            // Matches the custom-properties relationship type.
            if (relationship.msType.contains("http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties", true)) {
                return relationship.msTarget.msPathToActualPath()
            }
        }

        return null
    }

}
