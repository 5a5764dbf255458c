package com.zoho.writer.editor.zwutil;

/**
 * This is a generic callback listener used when the task execution is completed.
 */

public interface OnTaskCompleteListener {
    /**
     * The response may be null. The popups in DisplayUtils always pass null.
     */
    boolean onTaskComplete(Object response);
}
