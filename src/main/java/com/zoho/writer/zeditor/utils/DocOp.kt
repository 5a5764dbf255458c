package com.zoho.writer.zeditor.utils

// The new editor UI's ops are the editor's: one class under both names.
typealias DocOp = com.zoho.writer.editor.model.DocOp
typealias DocOpBuffer = com.zoho.writer.editor.model.DocOpBuffer
