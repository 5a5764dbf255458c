package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Action

/**
 * A shared singleton for any Action argument where completion needs no handling.
 */
internal object NoOpAction: Action {
    override fun run() {
        // do nothing
    }
}
