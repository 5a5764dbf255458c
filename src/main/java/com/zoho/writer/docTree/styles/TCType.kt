/*
 * Two-value enum, ins or del, giving the action kind of TCAction.
 */
package com.zoho.writer.docTree.styles

enum class TCType {
    ins, del
}
