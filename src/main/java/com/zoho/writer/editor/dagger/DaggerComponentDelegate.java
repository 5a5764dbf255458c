package com.zoho.writer.editor.dagger;

/**
 * Hands out the editor's Dagger components: the app-wide one and the one of the signed-in user.
 */
public interface DaggerComponentDelegate {

    AppComponent getAppComponent();

    UserComponent getUserComponent();
}
