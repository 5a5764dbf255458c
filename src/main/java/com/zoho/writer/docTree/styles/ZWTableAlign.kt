/*
 * Three table alignment options, named in lowercase.
 */
package com.zoho.writer.docTree.styles

enum class ZWTableAlign{
    left,
    center,
    right;
}
