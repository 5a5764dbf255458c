/*
 * Holds three observers of EditorState. EditorStateObserver and PageViewObserver each wait for a
 * documentStatus of 1, unregister themselves, inject dependencies into their fragment, and then
 * attach all further LiveData observers and Rx subscriptions. EditorStateObserver does this for
 * the comments bottom panel, and PageViewObserver does it for the page view fragment.
 * MobileViewModeObserver compares each emitted mode with the fragment's stored oldEditorState and
 * invalidates the editor mode when it changes. Setup depends on this order: the observer is
 * removed, then injection runs, then the injected APIs are used.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.PageListener
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.comments.CommentModel
import com.zoho.writer.zeditor.comments.CommentsAPIImpl
import com.zoho.writer.zeditor.comments.model.CommentPanelData
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.view.CommentIconView
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.runOnUiThread

/**
 * Runs one-time setup of the comments panel once the document reaches status 1. Until then every
 * emission is ignored and the observer stays registered.
 */
class EditorStateObserver(private val panel: CommentsBottomPanel) : Observer<EditorState> {

    override fun onChanged(editorState: EditorState) {
        if (editorState!!.documentStatus == 1) {
            // Removed before any setup, so later state emissions cannot repeat the registrations
            // below.
            panel.mEditorViewModel.editorStateLiveDate.removeObserver(this@EditorStateObserver)
            // Must come before contextualCommentsAPI and appSettingsAPI are used below, since
            // injection fills them on the panel.
            panel.mEditorViewModel.documentViewModel.editorComponent.inject(panel)
            panel.mEditorViewModel.addBackNavigation(panel)
            panel.mEditorViewModel.addWindowTouchReceiver(panel)

            panel.mEditorViewModel.removeFullScreen()
            // The panel must be attached to an activity here, or the non-null assertion throws.
            AndroidUtils.hideSoftKeyboard(panel.activity!!)

            // The comment model is refreshed before the permission check, so it runs whether or
            // not the panel stays open.
            panel.contextualCommentsAPI.updateCommentModel()
            // Without permission to see all comments, the panel backs out of the activity, shows
            // the permission dialog and returns. In that case none of the three observers below
            // are registered.
            if (!panel.appSettingsAPI.canShowAllComments()) {
                panel.mDataBus.performActivityBackPress()
                panel.mDataBus.alertDialogAPI.showCommentPermissionErrorDialog(null)
                return
            }
            // Each emission replaces the list items and currentPanelData together, so
            // currentPanelData always matches the list on screen.
            panel.contextualCommentsAPI.getCommentPanelLiveData().observe(panel.viewLifecycleOwner,
                    object : Observer<Pair<List<CommentModel>, CommentPanelData>> {
                        override fun onChanged(pair: Pair<List<CommentModel>, CommentPanelData>) {
                            panel.setListItems(pair!!.first)
                            panel.currentPanelData = pair.second
                            // If the new panel data carries comment details, the pager panel opens
                            // straight to that comment.
                            if (panel.currentPanelData.commentDetails.isPresent) {
                                panel.openPagerPanel(panel.currentPanelData.commentDetails.get())
                            }
                        }
                    })

            panel.contextualCommentsAPI.getUiEventsLiveData()
                    .observe(panel.viewLifecycleOwner, object : Observer<CommentsAPIImpl.UiEvent?> {

                        override fun onChanged(uiEvent: CommentsAPIImpl.UiEvent?) {
                            // Only events whose event value is 0 are acted on. They build the
                            // options for the event's comment model and show them, and null events
                            // are ignored.
                            if (uiEvent != null && uiEvent.event == 0) {
                                val commentOptions = panel.getCommentOptions(uiEvent.commentModel)
                                panel.showCommentOptions(uiEvent.commentModel, commentOptions)
                            }
                        }
                    })
            panel.contextualCommentsAPI.getNewCommentsLiveData()
                    .observe(panel.viewLifecycleOwner, object : Observer<Boolean> {

                        override fun onChanged(isNewCommentsFound: Boolean) {
                            // Requires the list panel to be inflated and to contain the comment
                            // icon view; otherwise the assertions throw.
                            val commentsIconView: CommentIconView = panel.inflatedCommentListPanel!!.
                                    findViewById<CommentIconView>(R.id.comments_list_panel1_commenIcon)!!
                            commentsIconView.isNewCommentFound = isNewCommentsFound!!
                        }
                    })
        }
    }
}

/** The mobile view's mode observer, registered by MobileViewDocumentStateObserver. */
class MobileViewModeObserver(private val observer: MobileViewDocumentStateObserver) : Observer<EditorState> {

    /**
     * Only mode.currentMode is compared. On the first call a default EditorState is used as the
     * baseline, so the first emission invalidates only if its mode differs from the default.
     */
    override fun onChanged(editorState: EditorState) {
        val fragment = observer.fragment
        if (fragment.oldEditorState == null) {
            fragment.oldEditorState = EditorState()
        }
        if (fragment.oldEditorState!!.mode.currentMode != editorState.mode.currentMode) {
            fragment.invalidateEditorMode(false)
            // Only the mode is copied into the stored state, so the comparison above tracks the
            // last mode that caused an invalidation.
            fragment.oldEditorState = fragment.oldEditorState!!.copy(mode = editorState.mode)
        }
    }
}

/**
 * Runs the page view fragment's one-time setup once documentStatus is 1. LiveData observers are
 * bound to the view lifecycle, and Rx subscriptions are added to compositeDisposable so they can
 * be disposed together.
 */
class PageViewObserver(val fragment:PageViewFragment): Observer<EditorState> {
    override fun onChanged(it: EditorState) {
        if(it!!.documentStatus==1){
            // Unregistered first so the setup cannot run twice; the editor state is observed again
            // further down through EditorModeObserver.
            fragment.editorViewModel.editorStateLiveDate.removeObserver(this)
            fragment.editorViewModel.addBackNavigation(fragment)
            // Injection happens before pageViewAPI, v8Manager and the other injected members are
            // read below.
            fragment.editorViewModel.documentViewModel.editorComponent.inject(fragment)
            fragment.editorView.addSelectionListener(fragment.selectionListener)
            fragment.editorView.addUIEventsListener(fragment.uiEventsListener)
            fragment.editorView.pageViewAPI = fragment.pageViewAPI
            // Offline document: back out of the editor, once more when in edit mode
            if (fragment.documentData.docInfo.isDocumentOffline) {
                if (fragment.editorStreams.editorStateStream.value!!.isInEditMode()) {
                    fragment.dataBus.performActivityBackPress()
                    fragment.dataBus.performActivityBackPress()
                } else {
                    fragment.dataBus.performActivityBackPress()
                }
                // Offline documents return here, so none of the observers or subscriptions below
                // are registered for them.
                return
            }

            fragment.pageViewAPI.blockingLoaderLiveData.observe(fragment.viewLifecycleOwner,
                PageViewFragmentProgressObserver(this)
            )

            // Document content updates are subscribed on the V8 manager's own executor rather than
            // on the calling thread.
            fragment.compositeDisposable.add(
                fragment.v8Manager.docContentObservable
                    .subscribeOn(Schedulers.from(fragment.v8Manager.v8Executor))
                    .subscribe(TextUpdateConsumer(this))
            )

            fragment.editorView.maxZoom = fragment.pageViewAPI.maxZoom
            fragment.editorView.minZoom = fragment.pageViewAPI.minZoom
            // Unlike the other observers, this one is bound to the activity's lifecycle, not the
            // fragment view's.
            fragment.pageViewAPI.commentRectLiveData().observe(
                fragment.activity as EditorActivity,
                CommentRectsObserver(this)
            )

            fragment.pageViewAPI.selectionRectLiveData.observe(
                fragment.viewLifecycleOwner,
                SelectionRectObserver(this)
            )

            fragment.compositeDisposable.add(
                fragment.v8Manager.selectionFocusStream
                    .subscribe(FocusSelectionConsumer(this))
            )
            fragment.pageViewAPI.popupMenuLiveData.observe(
                fragment.viewLifecycleOwner,
                PopupMenuObserver(this)
            )
            // This is a separate observer from this one; it stays registered for the view
            // lifecycle and handles later mode changes.
            fragment.editorViewModel.editorStateLiveDate.observe(
                fragment.viewLifecycleOwner,
                EditorModeObserver(this)
            )

            fragment.pageViewAPI.selectionHandleLiveData.observe(
                fragment.viewLifecycleOwner,
                SelectionHandleObserver(this)
            )
            // Each highlight rect is passed straight to the editor view.
            fragment.pageViewAPI.commentHighlightRectLiveData.observe(
                fragment.viewLifecycleOwner,
                Observer { fragment.editorView.setCommentHighlightRect(it)
                }
            )
            fragment.compositeDisposable.add(
                fragment.editorViewModel.documentViewModel.editorStreams.pageViewStream
                    .subscribe(PageViewFragmentPageCacheInvalidator(this))
            )

            fragment.pageViewAPI.uiEventsLiveData.observe(
                fragment.viewLifecycleOwner,
                PageViewFragmentActionObserver(this)
            )

            // Configuration updates drive the scale consumer, and errors go to
            // PageViewFragmentErrorLogger.
            fragment.compositeDisposable.add(
                fragment.pageViewAPI.configurationObservable
                    .subscribe(PageViewFragmentScaleConsumer(this),
                        PageViewFragmentErrorLogger)
            )


            // onPageAdd and onPageRemove change the view only on the UI thread, and then recompute
            // the scale factor. If the fragment has no context, runOnUiThread is not reached and
            // the change is dropped.
            val pageListener = object : PageListener {
                override fun onPageAdd(page: ZWPage) {
                    fragment.context?.runOnUiThread {
                        fragment.editorView.setPage(page)
                        fragment.pageViewAPI.invalidateScaleFactor()
                    }
                }

                override fun onPageRemove(pageId: String) {
                    fragment.context?.runOnUiThread {
                        fragment.editorView.removePage(pageId)
                        fragment.pageViewAPI.invalidateScaleFactor()
                    }
                }

                // The page cache is cleared on the caller's thread; only the redraw is posted to
                // the UI thread.
                override fun invalidatePage(pageId: String) {
                    fragment.editorView.invalidatePageCache(pageId)
                    fragment.context?.runOnUiThread {
                        fragment.editorView.invalidate()
                    }
                }
            }

            // When the activity is not being created for the first time, the pages already held in
            // pageStreams are fed through onPageAdd before the listener is registered. pageStreams
            // must hold a value here.
            if(fragment.activity is EditorActivity){
                val activity = fragment.activity as EditorActivity
                if(!activity.isActivityCreatedFirstTime){
                    fragment.v8Manager.pageStreams.value!!.forEach {
                        pageListener.onPageAdd(it.value)
                    }
                }
            }
            fragment.v8Manager.addPageListener(pageListener)
            fragment.pageViewAPI.collabCursorsLiveData.observe(
                fragment.viewLifecycleOwner,
                PageViewFragmentCollabCursorObserver(this)
            )

            fragment.pageViewAPI.reloadEventLiveData().observe(
                fragment.viewLifecycleOwner,
                PageViewFragmentDialogObserver(this)
            )

            fragment.pageViewAPI.loadingErrorLiveData().observe(
                fragment.viewLifecycleOwner,
                PageViewFragmentLoadingErrorObserver(this)
            )

            // Pages to redraw go to the visible-pages consumer, and stream errors are passed to
            // ErrorIgnoringConsumer.
            fragment.compositeDisposable.add(
                fragment.editorView.getPagesToInvalidateStream()
                    .subscribe(PageViewFragmentVisiblePagesConsumer(this), ErrorIgnoringConsumer)
            )


            fragment.compositeDisposable.add(
                fragment.editorView.zoomObservable
                    .subscribe(ZoomConsumer(this))
            )

            fragment.pageViewAPI.pageInfoLiveData.observe(
                fragment.viewLifecycleOwner,
                PageCountObserver(this)
            )

            // Alerts pushed to uiAlertStream, such as the 44 sent by the comment panels, reach
            // EditingModeConsumer.
            fragment.compositeDisposable.add(
                fragment.editorViewModel.editorStreams.uiAlertStream
                    .subscribe(EditingModeConsumer(this))
            )

            // Offline changes are synced only when they exist and the editor is in edit mode.
            // Success does nothing, and an error goes to LogAndExitConsumer.
            if (fragment.editorStreams.editorStateStream.value!!.containOfflineChanges) {
                if (fragment.editorStreams.editorStateStream.value!!.isInEditMode()) {
                    fragment.compositeDisposable.add(
                        fragment.pageViewAPI.syncLocalChangesIfAny()
                            .subscribe(NoOpAction,
                                LogAndExitConsumer(this))
                    )

                }
            }
        }
    }

}
