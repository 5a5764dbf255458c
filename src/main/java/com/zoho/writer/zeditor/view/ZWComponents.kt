package com.zoho.writer.zeditor.view

/** A formatting control of the editing panel that shows and takes a value as text (font, size, heading). */
interface ZWComponents {
    fun getValue(): String
    fun setValue(value: String)
}
