package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer

import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentsAPIImpl
import com.zoho.writer.zeditor.comments.model.CommentPanelData
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.view.CommentIconView

class EditorStateObserver(private val panel: CommentsBottomPanel) : Observer<EditorState> {

    override fun onChanged(editorState: EditorState?) {
        // Setup runs once, on the first state with documentStatus 1. Removing the observer first
        // stops later emissions from injecting or registering the panel again.
        if (editorState!!.documentStatus == 1) {
            panel.mEditorViewModel.editorStateLiveDate.removeObserver(this@EditorStateObserver)
            // Injection runs before any of the panel's API fields are used below.
            panel.mEditorViewModel.documentViewModel.editorComponent.inject(panel)
            panel.mEditorViewModel.addBackNavigation(panel)
            panel.mEditorViewModel.addWindowTouchReceiver(panel)

            panel.mEditorViewModel.removeFullScreen()
            AndroidUtils.hideSoftKeyboard(panel.activity!!)

            panel.contextualCommentsAPI.updateCommentModel()
            // Without permission, the panel is closed by a back press and the error dialog shown.
            // No LiveData observers are attached.
            if (!panel.appSettingsAPI.canShowAllComments()) {
                panel.mDataBus.performActivityBackPress()
                panel.mDataBus.alertDialogAPI.showCommentPermissionErrorDialog(null)
                return
            }
            // Observers are tied to the view lifecycle, so they detach when the panel's view is
            // destroyed.
            panel.contextualCommentsAPI.commentPanelLiveData.observe(panel.viewLifecycleOwner,
                    object : Observer<Pair<List<CommentModel>?, CommentPanelData>> {
                        override fun onChanged(pair: Pair<List<CommentModel>?, CommentPanelData>?) {
                            panel.setListItems(pair!!.first)
                            panel.currentPanelData = pair.second
                            // Pending commentDetails opens the pager on that comment once the list
                            // has been set.
                            if (panel.currentPanelData.commentDetails.isPresent) {
                                panel.openPagerPanel(panel.currentPanelData.commentDetails.get())
                            }
                        }
                    })

            panel.contextualCommentsAPI.uiEventsLiveData
                    .observe(panel.viewLifecycleOwner, object : Observer<CommentsAPIImpl.UiEvent> {

                        override fun onChanged(uiEvent: CommentsAPIImpl.UiEvent?) {
                            // Only event 0 opens the options menu. Null and other events are
                            // ignored.
                            if (uiEvent != null && uiEvent.event == 0) {
                                val commentOptions = panel.getCommentOptions(uiEvent.commentModel)
                                panel.showCommentOptions(uiEvent.commentModel, commentOptions)
                            }
                        }
                    })
            panel.contextualCommentsAPI.newCommentsLiveData
                    .observe(panel.viewLifecycleOwner, object : Observer<Boolean> {

                        override fun onChanged(isNewCommentsFound: Boolean?) {
                            val commentsIconView: CommentIconView = panel.inflatedCommentListPanel!!.
                                    findViewById(R.id.comments_list_panel1_commenIcon)
                            commentsIconView.setNewCommentFound(isNewCommentsFound!!)
                        }
                    })
        }
    }
}
