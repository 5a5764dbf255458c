package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.InsertCommand

internal class PageViewAPIImplOnInsert(private val impl: PageViewAPIImpl, private val insertCommand: InsertCommand) {

    // Runs the insert on the V8 thread and waits for it to finish.
    suspend operator fun invoke() {
        // The launched block ignores its two arguments and only runs the insert body.
        impl.v8Manager.coroutineLaunch { _, _ -> PageViewAPIImplOnInsertBody(impl, insertCommand).run() }.join()
    }
}
