/*
 * Tab leader kinds, each with a fixed integer code from 0 to 3.
 */
package com.zoho.writer.docTree.styles

enum class ZWLeader(val value: Int) {
    none(0),
    dot(1),
    dash(2),
    underscore(3)
}
