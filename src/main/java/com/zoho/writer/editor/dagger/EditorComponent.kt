/*
 * Declares the editor-level Dagger subcomponent, scoped with @EditorScope and fed by EditorModule,
 * whose methods fill fields in editor screens, adapters, bottom panels and comment views. Dagger
 * does not create these objects. Instead, such an object is passed to the matching inject, and
 * Dagger sets its @Inject members from EditorModule and from bindings its parent components
 * expose.
 */
package com.zoho.writer.editor.dagger

import com.zoho.writer.editor.CustomPopupWindow
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.PagedViewFragment
import com.zoho.writer.editor.adapter.CommentsLikesAdapter
import com.zoho.writer.editor.adapter.CommentsListAdapter
import com.zoho.writer.editor.adapter.PagerRecyclerViewAdapter
import com.zoho.writer.editor.adapter.SuggestionAdapter
import com.zoho.writer.editor.adapter.TCPagerAdapter
import com.zoho.writer.editor.fragments.AddCommentBottomPanel
import com.zoho.writer.editor.fragments.DocNavMainFilterBottomSheet
import com.zoho.writer.editor.fragments.DocNavSubFilterBottomSheet
import com.zoho.writer.editor.fragments.DocNavigationBottomPanel
import com.zoho.writer.editor.fragments.EditingBottomPanel
import com.zoho.writer.editor.fragments.EditorSearchFragment
import com.zoho.writer.editor.fragments.InsertLinkFragment
import com.zoho.writer.editor.fragments.LanguageSelectionFragment
import com.zoho.writer.editor.fragments.ProofingSettingsFragment
import com.zoho.writer.editor.fragments.PropertiesFragment
import com.zoho.writer.editor.fragments.ReplaceBottomPanel
import com.zoho.writer.editor.fragments.ShareBottomSheet
import com.zoho.writer.editor.fragments.SharedUsersFragment
import com.zoho.writer.editor.fragments.TCBottomPanel
import com.zoho.writer.editor.fragments.VisibilityFragment
import com.zoho.writer.editor.view.CommentsBottomPanel
import com.zoho.writer.editor.view.PagerComments

import dagger.Subcomponent

@EditorScope
@Subcomponent(
    modules = [
        EditorModule::class
    ]
)
interface EditorComponent {
    fun inject(target: CustomPopupWindow)
    fun inject(target: EditorViewModel)
    fun inject(target: PagedViewFragment)

    fun inject(target: CommentsLikesAdapter)
    fun inject(target: CommentsListAdapter)
    fun inject(target: PagerRecyclerViewAdapter)
    fun inject(target: SuggestionAdapter)
    fun inject(target: TCPagerAdapter)


    fun inject(target: AddCommentBottomPanel)
    fun inject(target: DocNavMainFilterBottomSheet)
    fun inject(target: DocNavSubFilterBottomSheet)
    fun inject(target: DocNavigationBottomPanel)
    fun inject(target: EditingBottomPanel)
    fun inject(target: EditorSearchFragment)
    fun inject(target: InsertLinkFragment)
    fun inject(target: LanguageSelectionFragment)
    fun inject(target: ProofingSettingsFragment)
    fun inject(target: PropertiesFragment)
    fun inject(target: ReplaceBottomPanel)
    fun inject(target: ShareBottomSheet)
    fun inject(target: SharedUsersFragment)
    fun inject(target: TCBottomPanel)
    fun inject(target: VisibilityFragment)


    //View components
    fun inject(target: CommentsBottomPanel)
    fun inject(target: PagerComments)

}
