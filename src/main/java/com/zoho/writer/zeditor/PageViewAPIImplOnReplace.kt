package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.ReplaceCommand

internal class PageViewAPIImplOnReplace(private val impl: PageViewAPIImpl, private val replaceCommand: ReplaceCommand) {

    // Runs the replace on the V8 thread and waits for it to finish.
    suspend operator fun invoke() {
        // The launched block ignores its two arguments and only runs the replace body.
        impl.v8Manager.coroutineLaunch { _, _ -> PageViewAPIImplOnReplaceBody(impl, replaceCommand).run() }.join()
    }

}
