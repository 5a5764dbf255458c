/*
 * Holds the Open Packaging Conventions relationship type URIs, one constant per part kind, that a
 * Word package's relationship entries carry in their Type attribute, plus a helper that takes the
 * last segment of a part path.
 */
package com.zoho.writer.conversion.mswModel.word._rels

const val msRelationshipsDocument = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument"

const val msRelationshipStyleType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles"

const val msRelationshipThemeType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme"

const val msRelationshipsSettingsType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings"

const val msRelationHeaderType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/header"

const val msRelationshipFooterType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/footer"

const val msRelationshipNumberingType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering"

const val msRelationshipCustomXmlType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties"

/**
 * Returns the text after the last slash, so "word/header1.xml" gives "header1.xml"; a path with no
 * slash comes back whole.
 */
fun String.getFileName() = this.substringAfterLast("/")
