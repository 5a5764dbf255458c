/*
 * Shows a view while a network request runs and sets it to a chosen visibility when the request
 * ends. Both changes are posted to the Android main thread, so these callbacks may arrive on any
 * thread.
 */
package com.zoho.writer.zeditor;

import android.view.View;

import com.zoho.writer.zutils.network.NetworkProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CustomProgressView implements NetworkProgressView {

    View view;

    /**
     * Visibility applied on finish, such as View.GONE or View.INVISIBLE, used exactly as given.
     */
    int endVisibility;

    public CustomProgressView(View view, int endVisibility) {
        this.view = view;
        this.endVisibility = endVisibility;
    }

    @Override
    public void onStarted() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onProgress() {

    }

    @Override
    public boolean dismissDialogOnSuccess() {
        return true;
    }

    @Override
    public void onFinished() {
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            if (view.getVisibility() != endVisibility) {
                view.setVisibility(endVisibility);
            }
        });
    }
}
