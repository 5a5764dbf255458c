package com.zoho.writer.editor.dagger

/** The editor's Dagger components: the app's, and the signed-in user's that editors are made from. */
interface DaggerComponentDelegate {
    fun getAppComponent(): AppComponent
    fun getUserComponent(): UserComponent
}
