package com.zoho.writer.zeditor.model

/** An event for the editor's UI stream. */
abstract class UIStreamData
