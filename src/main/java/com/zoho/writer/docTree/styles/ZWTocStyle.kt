/*
 * Marker type shared by the start and end table-of-contents styles.
 */
package com.zoho.writer.docTree.styles

interface ZWTocStyle : ZWStyle
