package com.zoho.writer.activity.callbacks;

import android.view.View;

/**
 * Callback class for opening and closing drawers
 */
public abstract class DrawerCallback {
    /**
     * Handling the open event is optional; every subclass must handle closing.
     */
    public void onDrawerOpened(View drawerView) {}
    public abstract void onDrawerClosed(View drawerView);
}
