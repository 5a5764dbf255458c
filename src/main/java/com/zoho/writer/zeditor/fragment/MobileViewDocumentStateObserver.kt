/*
 * Finishes wiring a MobileViewFragment once the editor state first reports documentStatus 1. At
 * that point it binds the views, builds the popup window and the Renderer, and subscribes the
 * fragment to render events, image downloads, later editor states, collaborator cursors and
 * collaboration operations. Rx subscriptions are added to fragment.disposable. LiveData observers
 * are tied to viewLifecycleOwner. Every helper consumer and observer receives this object as its
 * route back to the fragment.
 */
package com.zoho.writer.zeditor.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.EditorState
import com.zoho.writer.zeditor.model.RenderImageInfo
import com.zoho.writer.zeditor.model.RenderReloadDocument
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.render.RenderListener
import com.zoho.writer.zeditor.render.Renderer
import com.zoho.writer.zeditor.view.BodyOverlay
import com.zoho.writer.zeditor.view.EditAreaViewGroup
import com.zoho.writer.zeditor.view.EditorScrollView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

/**
 * Finishes the fragment's setup once the editor state reports a loaded document, then hands later
 * state changes to MobileViewModeObserver.
 */
class MobileViewDocumentStateObserver internal constructor(internal val fragment: MobileViewFragment) : Observer<EditorState> {
    override fun onChanged(it: EditorState) {
        // Any other status is ignored, and the observer stays registered until a later change
        // reports 1.
        if (it.documentStatus == 1) {
            // Removing first makes this setup run at most once. Later state changes go to the
            // MobileViewModeObserver registered below.
            fragment.editorViewModel.editorStateLiveDate.removeObserver(this)
            // Injection runs before the view setup, so whatever the component fills in on the
            // fragment is set before the code below reads it.
            fragment.editorViewModel.documentViewModel.editorComponent.inject(fragment)
            fragment.view?.run {
                // The !! makes a layout without one of these ids fail at once with an exception.
                fragment.scrollView = findViewById<EditorScrollView>(R.id.editor_scrollview)!!
                fragment.bodyLayout = findViewById<EditAreaViewGroup>(R.id.body_layout)!!
                fragment.bodyFrame = findViewById<BodyOverlay>(R.id.body_frame)!!
                // The overlay is tied to the scroll view so it can follow its scrolling.
                fragment.bodyFrame.attachScrollView(fragment.scrollView)

                fragment.bodyLayout.setViewModel(fragment.editorViewModel)
                fragment.scrollView.setScrollViewListener(ScrollListener(this@MobileViewDocumentStateObserver))
                fragment.customPopupWindow = CustomPopupWindow(fragment.activity!!, fragment.editorViewModel)
                fragment.renderer = Renderer(fragment.activity!!,
                        fragment.bodyLayout,
                        fragment.customPopupWindow,
                        fragment as RenderListener,
                        fragment.editorViewModel)
                // The renderer gets the document before the stream below subscribes, because the
                // first event it handles is the whole-document reload.
                fragment.renderer.setDocumentData(fragment.documentData)
                // Theme collection runs in the fragment's lifecycleScope and is cancelled with
                // that lifecycle.
                fragment.lifecycleScope.launch { collectMobileViewTheme(fragment) }
                // startWith makes the first event a whole-document reload, from 0 to
                // contentStringLength, ahead of any real render events. An image put in the
                // document's cache (downloaded or decoded) is rendered in place of its loading
                // picture.
                fragment.disposable.add(fragment.editorStreams.renderStream
                        .mergeWith(fragment.documentData.downloadImageStream.map { RenderImageInfo(it) })
                        .startWith(RenderReloadDocument(0, fragment.documentData.doc.contentStringLength, false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RenderInfoConsumer(this@MobileViewDocumentStateObserver), RenderErrorConsumer(this@MobileViewDocumentStateObserver)))
                // This takes over state handling from this observer. It is removed automatically
                // when the fragment's view is destroyed.
                fragment.editorViewModel.editorStateLiveDate.observe(fragment.viewLifecycleOwner, MobileViewModeObserver(this@MobileViewDocumentStateObserver))
                fragment.editorViewModel.collaboratorCursorInfoLiveData.observe(fragment.viewLifecycleOwner, CollabCursorObserver(this@MobileViewDocumentStateObserver))
                // Collaboration operations are moved to the main thread before DocOpBufferConsumer
                // sees them.
                fragment.disposable.add(fragment.documentManagerAPI.collabOpEventStream
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DocOpBufferConsumer(this@MobileViewDocumentStateObserver)))
            }
        }
    }
}
