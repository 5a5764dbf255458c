package com.zoho.writer.editor.interfaces;

/**
 * params is untyped, so implementations must cast it to whatever the caller passes.
 */
public interface OnTaskFinished {
    /*
    * Callback received when a task is finished.
    * returns success or failure
    * */
    public boolean onTaskFinished(Object params);
}
