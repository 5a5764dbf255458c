package com.zoho.writer.zeditor.model

/** An image of the document has been downloaded and can be drawn. */
data class RenderImageInfo(val imageURL: String) : RenderInfo
