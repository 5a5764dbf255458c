/*
 * Action whose run does nothing, for callers that need no completion handling.
 */
package com.zoho.writer.zeditor.fragment

import io.reactivex.functions.Action

internal object NoOpAction : Action {
    override fun run() {
    }
}
