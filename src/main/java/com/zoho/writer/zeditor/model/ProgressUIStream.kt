package com.zoho.writer.zeditor.model

/** Shows (true) or hides (false) the editor's dimmed progress dialog. */
data class ProgressUIStream(val showProgress: Boolean) : UIStreamData()
