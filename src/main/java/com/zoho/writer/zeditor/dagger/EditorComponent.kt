/*
 * A subcomponent for one open document. It exposes three API getters and a set of member-injection
 * methods, one for each screen, panel, adapter or helper type that needs document-level objects.
 * Bindings come from EditorModule together with the component this one is attached to, which must
 * supply types EditorModule does not bind, such as AuthenticatorAPI, ResourceAPI and FileAPI. No
 * scope is declared, so each getter call and each injection builds its own instances of
 * EditorModule's bindings.
 */
package com.zoho.writer.zeditor.dagger

import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.PDFRenderFragment
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.adapter.CommentsLikesAdapter
import com.zoho.writer.zeditor.comments.adapter.CommentsListAdapter
import com.zoho.writer.zeditor.comments.adapter.PagerComments
import com.zoho.writer.zeditor.comments.adapter.PagerRecyclerViewAdapter
import com.zoho.writer.zeditor.comments.adapter.SuggestionAdapter
import com.zoho.writer.zeditor.fragment.AddCommentBottomPanel
import com.zoho.writer.zeditor.fragment.CommentsBottomPanel
import com.zoho.writer.zeditor.fragment.EditingBottomPanel
import com.zoho.writer.zeditor.fragment.EditorSearchFragment
import com.zoho.writer.zeditor.fragment.HomeBottomPanel
import com.zoho.writer.zeditor.fragment.InsertLinkFragment
import com.zoho.writer.zeditor.fragment.MobileViewFragment
import com.zoho.writer.zeditor.fragment.PageViewFragment
import com.zoho.writer.zeditor.fragment.PropertiesFragment
import com.zoho.writer.zeditor.fragment.ReplaceBottomPanel
import com.zoho.writer.zeditor.fragment.ShareBottomSheet
import com.zoho.writer.zeditor.fragment.SharedUsersFragment
import com.zoho.writer.zeditor.fragment.TCBottomPanel
import com.zoho.writer.zeditor.fragment.VisibilityFragment
import com.zoho.writer.zeditor.popupwindows.CustomPopupWindow
import com.zoho.writer.zeditor.popupwindows.PopupActionsHandler
import com.zoho.writer.zeditor.render.Renderer
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.trackchange.adapter.TCPagerAdapter
import com.zoho.writer.zeditor.viewmodel.DocumentViewModel

import dagger.Subcomponent

/** Bindings of one open document; DocumentViewModel makes it and the screens inject from it. */
@Subcomponent(modules = [EditorModule::class])
interface EditorComponent {
    /** The comments API of the view in use (mobile view or page view). */
    val contextualCommentsAPI: CommentsAPI
    /**
     * This getter and the next carry no qualifier. Dagger therefore resolves them to
     * EditorModule's unqualified providers: EditorActionsManager here and TrackChangeAPIImpl
     * below.
     */
    val contextualEditorActionsAPI: EditorActionsAPI
    val contextualTrackChangeAPI: TrackChangeAPI

    fun inject(fragment: PageViewFragment)
    fun inject(fragment: MobileViewFragment)
    fun inject(panel: HomeBottomPanel)
    fun inject(panel: EditingBottomPanel)
    fun inject(panel: CommentsBottomPanel)
    fun inject(panel: TCBottomPanel)
    fun inject(fragment: PropertiesFragment)
    fun inject(sheet: ShareBottomSheet)
    fun inject(fragment: SharedUsersFragment)
    fun inject(fragment: VisibilityFragment)
    fun inject(comments: PagerComments)
    fun inject(fragment: EditorSearchFragment)
    fun inject(fragment: InsertLinkFragment)
    fun inject(adapter: SuggestionAdapter)
    fun inject(panel: AddCommentBottomPanel)
    fun inject(window: CustomPopupWindow)
    fun inject(handler: PopupActionsHandler)
    fun inject(adapter: CommentsLikesAdapter)
    fun inject(renderer: Renderer)
    fun inject(panel: ReplaceBottomPanel)
    fun inject(adapter: CommentsListAdapter)
    fun inject(adapter: PagerRecyclerViewAdapter)
    fun inject(fragment: PDFRenderFragment)
    /**
     * The view model is injected here like the screens, but it gets its own instances of
     * EditorModule's bindings, not theirs.
     */
    fun inject(model: DocumentViewModel)
    fun inject(adapter: TCPagerAdapter)
}
