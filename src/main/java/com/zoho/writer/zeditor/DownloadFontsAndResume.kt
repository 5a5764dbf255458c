package com.zoho.writer.zeditor

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

// Downloads the given fonts, then resumes the waiting continuation.
internal suspend fun V8Manager.downloadFontsAndResume(fonts: List<*>, continuation: CancellableContinuation<Unit>) {
    fontManager.downloadFontsSuspended(fonts.map { it as String }, fontManager.getFontURL())
    // Reached only after every font download finishes; if the download throws, the continuation is
    // never resumed.
    continuation.resume(Unit)
}
