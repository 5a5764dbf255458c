package com.zoho.writer.editor.logging

import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.zutils.AnalyticsHelper

/**
 * Non-fatal reports of one open document, made by its user (zuid).
 */
class ZWNonFatalDocumentScoped(zuid: String, val editorStreams: EditorStreams, analyticsHelper: AnalyticsHelper?) :
    ZWNonFatalUserScoped(zuid, analyticsHelper)
