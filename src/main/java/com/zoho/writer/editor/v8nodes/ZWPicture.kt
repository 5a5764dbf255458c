package com.zoho.writer.editor.v8nodes

import android.graphics.Picture

/** A view recorded once for replay: its content layer and its background layer. */
data class ZWPicture(val content: Picture, val background: Picture)
