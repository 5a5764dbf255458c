/*
 * Wraps a single string id; data-class equality and hashing follow it.
 */
package com.zoho.writer.zeditor.comments.model

data class TcRenderData (
    val id : String
)
