package com.zoho.writer.editor

import com.zoho.writer.editor.model.TopBandState
import com.zoho.writer.zutils.model.DocInfo

import kotlinx.coroutines.flow.FlowCollector

class ShareTypeIconCollector(val viewModel: EditorViewModel) : FlowCollector<DocInfo> {

    override suspend fun emit(value: DocInfo) {
        // Any other share type maps to null, which clears the share-type icon.
        val icon = when {
            value.shareType == "SHARED_READONLY" -> R.drawable.ic_read_only
            value.shareType == "SHARED_READCOMMENT" -> R.drawable.ic_read_comment
            else -> null
        }
        // The current top band state is copied, so only docPermission changes and the other
        // fields are kept.
        viewModel.editorStreams.topBandStateStream.tryEmit((viewModel.editorStreams.topBandStateStream.value as TopBandState).copy(
            docPermission = icon))
    }


}
