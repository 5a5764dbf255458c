/*
 * Callback reporting an operation's start, integer progress, error and close.
 */
package com.zoho.writer.editor.zwutil;

public interface ZProgressListner {
    public void onStart();
    public void onProgress(int p);
    public void onError();
    public void onClose();
}
