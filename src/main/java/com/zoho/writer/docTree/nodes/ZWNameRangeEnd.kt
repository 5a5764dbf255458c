/*
 * Marks a named range's end, built from its range style.
 */
package com.zoho.writer.docTree.nodes

class ZWNameRangeEnd(style: ZWNameRangeStyle): ZWNamedRange(style)
