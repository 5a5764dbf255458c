package com.zoho.writer.zeditor.common;

import com.zoho.writer.zeditor.dagger.AppComponent;
import com.zoho.writer.zeditor.dagger.UserComponent;

/**
 * The new editor's Dagger components as its screens and view models are handed them: the
 * app-wide one and the signed-in user's.
 */
public interface EditorCommonsAPI {
    AppComponent getAppComponent();

    UserComponent getUserComponent();
}
