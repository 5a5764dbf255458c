/*
 * Immutable pairing of an integer type code with a name.
 */
package com.zoho.writer.zeditor.model

data class Product(val type: Int, val name: String)
