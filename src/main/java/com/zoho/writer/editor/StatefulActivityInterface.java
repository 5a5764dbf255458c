/*
 * Hooks that an activity runs when it starts and when it stops.
 */
package com.zoho.writer.editor;

public interface StatefulActivityInterface {
    public void performOnStart();

    public void performOnStop();

}
