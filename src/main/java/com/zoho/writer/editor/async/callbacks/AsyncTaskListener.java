/*
 * Single callback taking a response and the caller's pass-through extras.
 */
package com.zoho.writer.editor.async.callbacks;

public interface AsyncTaskListener
{
    public void onTaskCompleted(Object response, Object passThroughFactory);
}
