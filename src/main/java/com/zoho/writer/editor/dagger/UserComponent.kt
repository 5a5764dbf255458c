/*
 * Dagger subcomponent for the user-scoped bindings from UserModule. Its plus method attaches an
 * EditorModule and returns an editor-level child component, whose graph can use these user
 * bindings.
 */
package com.zoho.writer.editor.dagger

import com.zoho.writer.editor.LanguageManager
import com.zoho.writer.editor.PersonalContactsManager
import com.zoho.writer.editor.logging.ZWNonFatalUserScoped
import dagger.Subcomponent

@Subcomponent(modules = [UserModule::class])
@UserScope
interface UserComponent {
    fun plus(editorModule: EditorModule): EditorComponent
    val languageManager:LanguageManager
    val nonFatalAPI:ZWNonFatalUserScoped
    val personalContacts:PersonalContactsManager
}
