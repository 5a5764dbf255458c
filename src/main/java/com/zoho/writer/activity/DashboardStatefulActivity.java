/*
 * Tracks whether the activity is between onStart and onStop. Both lifecycle methods are final, so
 * subclasses use the performOnStart and performOnStop hooks instead. The flag changes before each
 * hook runs.
 */
package com.zoho.writer.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.writer.editor.StatefulActivityInterface;

public class DashboardStatefulActivity extends AppCompatActivity implements StatefulActivityInterface {
    boolean isActive = false;

    @Override
    protected final void onStart() {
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

    }

    @Override
    public void performOnStop() {

    }
}
