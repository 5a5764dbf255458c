/*
 * Records whether the activity is between onStart and onStop, and gives subclasses hooks for both
 * events. The lifecycle methods themselves are final.
 */
package com.zoho.writer.editor;

import androidx.appcompat.app.AppCompatActivity;

public class StatefulActivity extends AppCompatActivity implements StatefulActivityInterface {
    boolean isActive = false;

    @Override
    protected final void onStart() {
        // The flag changes before the hook runs, so the hook already sees the new state.
        isActive = true;
        performOnStart();
        super.onStart();
    }

    @Override
    protected final void onStop() {
        isActive = false;
        performOnStop();
        super.onStop();
    }

    public boolean isActivityInForeground() {
        return isActive;
    }

    @Override
    public void performOnStart() {
        // Empty by default; subclasses may override
    }

    @Override
    public void performOnStop() {
        // Empty by default; subclasses may override
    }
}
