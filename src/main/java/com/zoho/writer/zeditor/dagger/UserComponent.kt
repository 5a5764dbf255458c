package com.zoho.writer.zeditor.dagger

import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.model.ZWNonFatalUserScoped

import dagger.Subcomponent

/** Bindings of the signed-in user; each editor component is made from it. */
@Subcomponent(modules = [UserModule::class])
interface UserComponent {
    val personalContacts: PersonalContactsManager
    val nonFatalAPI: ZWNonFatalUserScoped
    fun plus(editorModule: EditorModule): EditorComponent
}
