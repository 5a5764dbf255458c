/*
 * Empty open class with no state, serving only as a supertype.
 */
package com.zoho.writer.editor.model

open class ZwMenuBaseModel {
}
