package com.zoho.writer.docTree.nodes

/**
 * A child of a paragraph: text, tab, break, field, image, text box, shape or note.
 */
interface ZWRun : ZWLeaf
