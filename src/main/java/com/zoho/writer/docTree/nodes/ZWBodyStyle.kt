package com.zoho.writer.docTree.nodes

/**
 * A child of a root that also carries a format of the document body (a list with its list format),
 * kept in the root's bodyStyles.
 */
interface ZWBodyStyle
