package com.zoho.shapes.editor;

/**
 * Gives state of Drag event.
 */
public @interface DragEventType {

    /**
     * Drag event has started
     */

    int down = 0;

    /**
     * Drag event is in progress
     */

    int move = 1;

    /**
     * Drag event has ended
     */
    int up = 2;
}
