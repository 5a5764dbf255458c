/*
 * Applies a delete command on the editor's coroutine. An unspecified command deletes the current
 * selection. An indexed command first selects its start to end range and then deletes it. The run
 * method suspends until the launched job finishes, because it joins that job.
 */
package com.zoho.writer.zeditor

import com.zoho.writer.zeditor.model.DeleteCommand
import com.zoho.writer.zeditor.model.DeleteCommandIndexed
import com.zoho.writer.zeditor.model.DeleteCommandUnspecified
import com.zoho.writer.zeditor.model.FocusableSelection
import com.zoho.writer.zeditor.model.TextSelection
import com.zoho.writer.zutils.general.Logger

class OnDeleteAction (private val pageView: PageViewAPIImpl, private val deleteCommand: DeleteCommand){

    suspend fun run() {
        pageView.v8Manager.coroutineLaunch { _, _ ->
            Logger.d(PageViewAPIImpl.TAG, "onDelete::: $deleteCommand")
            pageView.focusableSelection = FocusableSelection(null, true)
            if (deleteCommand is DeleteCommandUnspecified) {
                pageView.deleteText()
            } else {
                // Any command that is not unspecified is cast to the indexed type, so the start
                // and end values are read from it.
                deleteCommand as DeleteCommandIndexed
                pageView.setSelection(TextSelection(deleteCommand.start, deleteCommand.end))
                pageView.deleteText()
            }
        }.join()
    }
}
