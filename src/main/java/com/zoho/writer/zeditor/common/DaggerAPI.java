package com.zoho.writer.zeditor.common;

import com.zoho.writer.zeditor.dagger.AppComponent;
import com.zoho.writer.zeditor.dagger.UserComponent;

/**
 * The app's Dagger components as the start hands them on (DaggerInitializer, AppStartupObjects):
 * the app-wide one and the one of the signed-in user.
 */
public interface DaggerAPI {
    AppComponent getAppComponent();

    UserComponent getUserComponent();
}
