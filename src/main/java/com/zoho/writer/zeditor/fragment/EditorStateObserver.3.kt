package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.PageListener
import com.zoho.writer.zeditor.editormodel.ZWPage
import com.zoho.writer.zeditor.model.EditorState
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.runOnUiThread

/**
 * Performs the page view's one-time wiring once the editor state reports documentStatus 1. A null
 * state throws on the !! check. Any other status does nothing and leaves this observer registered.
 */
class EditorStateObserver(val fragment:PageViewFragment): Observer<EditorState> {
    override fun onChanged(it: EditorState?) {
        if(it!!.documentStatus==1){
            // Removed before anything else, so later state emissions never repeat this setup, even
            // when the offline branch returns early.
            fragment.editorViewModel.editorStateLiveDate.removeObserver(this)
            fragment.editorViewModel.addBackNavigation(fragment)
            fragment.editorViewModel.documentViewModel.editorComponent.inject(fragment)
            fragment.editorView.addSelectionListener(fragment.selectionListener)
            fragment.editorView.addUIEventsListener(fragment.uiEventsListener)
            fragment.editorView.pageViewAPI = fragment.pageViewAPI
            // Offline document: back out of the editor, once more when in edit mode
            if (fragment.documentData.docInfo.isDocumentOffline) {
                if (fragment.editorStreams.editorStateStream.value!!.isInEditMode) {
                    fragment.dataBus.performActivityBackPress()
                    fragment.dataBus.performActivityBackPress()
                } else {
                    fragment.dataBus.performActivityBackPress()
                }
                // The offline path returns before any listener or subscription below is attached,
                // so the page view is never wired up.
                return
            }

            fragment.pageViewAPI.getBlockingLoaderLiveData().observe(fragment.viewLifecycleOwner,
                BlockingLoaderObserver(this)
            )

            // Every Rx subscription goes into compositeDisposable so they can all be disposed
            // together. subscribeOn makes the subscription happen on the v8 executor.
            fragment.compositeDisposable.add(
                fragment.v8Manager.getDocContentObservable()
                    .subscribeOn(Schedulers.from(fragment.v8Manager.v8Executor))
                    .subscribe(DocContentConsumer(this))
            )

            fragment.editorView.maxZoom = fragment.pageViewAPI.maxZoom
            fragment.editorView.minZoom = fragment.pageViewAPI.minZoom
            // Bound to the activity rather than viewLifecycleOwner, so this observer stays active
            // until the activity is destroyed, beyond the fragment's view.
            fragment.pageViewAPI.commentRectLiveData().observe(
                fragment.activity as EditorActivity,
                CommentRectObserver(this)
            )

            fragment.pageViewAPI.getSelectionRectLiveData().observe(
                fragment.viewLifecycleOwner,
                SelectionRectObserver(this)
            )

            fragment.compositeDisposable.add(
                fragment.v8Manager.getSelectionFocusStream()
                    .subscribe(SelectionFocusConsumer(this))
            )
            fragment.pageViewAPI.getPopupMenuLiveData().observe(
                fragment.viewLifecycleOwner,
                PopupMenuObserver(this)
            )
            // Observes the same LiveData this observer was removed from, now through a separate
            // observer tied to the view lifecycle. LiveData hands the current value to a new
            // active observer.
            fragment.editorViewModel.editorStateLiveDate.observe(
                fragment.viewLifecycleOwner,
                EditorStateLiveDataObserver(this)
            )

            fragment.pageViewAPI.getSelectionHandleLiveData().observe(
                fragment.viewLifecycleOwner,
                SelectionHandleObserver(this)
            )
            fragment.pageViewAPI.getCommentHighlightRectLiveData().observe(
                fragment.viewLifecycleOwner,
                Observer { fragment.editorView.setCommentHighlightRect(it)
                }
            )
            fragment.compositeDisposable.add(
                fragment.editorViewModel.documentViewModel.editorStreams.pageViewStream
                    .subscribe(PageViewStreamConsumer(this))
            )

            fragment.pageViewAPI.uiEventsLiveData.observe(
                fragment.viewLifecycleOwner,
                UiEventsObserver(this)
            )

            fragment.compositeDisposable.add(
                fragment.pageViewAPI.configurationObservable
                    .subscribe(ConfigurationConsumer(this),
                        ConfigurationErrorConsumer)
            )


            // Add and remove post their view changes to the UI thread and are skipped when the
            // fragment has no context. invalidatePage drops the cache on the calling thread and
            // only posts the redraw.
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

                override fun invalidatePage(pageId: String) {
                    fragment.editorView.invalidatePageCache(pageId)
                    fragment.context?.runOnUiThread {
                        fragment.editorView.invalidate()
                    }
                }
            }

            // Unless the activity is being created for the first time, pages already held in
            // pageStreams are fed to the view before the listener is registered. pageStreams
            // holding no value throws.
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
                CollabCursorsObserver(this)
            )

            fragment.pageViewAPI.reloadEventLiveData().observe(
                fragment.viewLifecycleOwner,
                ReloadEventObserver(this)
            )

            fragment.pageViewAPI.loadingErrorLiveData().observe(
                fragment.viewLifecycleOwner,
                LoadingErrorObserver(this)
            )

            fragment.compositeDisposable.add(
                fragment.editorView.getPagesToInvalidateStream()
                    .subscribe(PagesToInvalidateConsumer(this), PagesToInvalidateErrorConsumer)
            )


            fragment.compositeDisposable.add(
                fragment.editorView.zoomObservable
                    .subscribe(ZoomConsumer(this))
            )

            fragment.pageViewAPI.pageInfoLiveData.observe(
                fragment.viewLifecycleOwner,
                PageInfoObserver(this)
            )

            fragment.compositeDisposable.add(
                fragment.editorViewModel.editorStreams.uiAlertStream
                    .subscribe(UiAlertConsumer(this))
            )

            // Local offline changes are synced only when the editor is also in edit mode.
            if (fragment.editorStreams.editorStateStream.value!!.containOfflineChanges) {
                if (fragment.editorStreams.editorStateStream.value!!.isInEditMode) {
                    fragment.compositeDisposable.add(
                        fragment.pageViewAPI.syncLocalChangesIfAny()
                            .subscribe(SyncLocalChangesAction,
                                SyncLocalChangesErrorConsumer(this))
                    )

                }
            }
        }
    }

}
