package com.zoho.writer.docTree.styles

/**
 * A start marker that opens a nested range (table of contents), kept on a stack while the content
 * is read until its end marker.
 */
interface ZWStackElement
