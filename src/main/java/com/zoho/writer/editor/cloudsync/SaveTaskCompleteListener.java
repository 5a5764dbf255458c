package com.zoho.writer.editor.cloudsync;

/**
 * Callback invoked when a save task completes.
 */

public interface SaveTaskCompleteListener {

    /**
     * SaveCallback parses the first argument as JSON text and passes the second through unchanged.
     */
    public void syncTaskCompleted(Object reqBuilder, Object reqObject, SaveStatusListener listener);

}
