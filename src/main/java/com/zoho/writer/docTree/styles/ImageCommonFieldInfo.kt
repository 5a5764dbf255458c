/*
 * Declares a nullable subType that implementing image types must expose.
 */
package com.zoho.writer.docTree.styles

interface ImageCommonFieldInfo {
    val subType : String?
}
