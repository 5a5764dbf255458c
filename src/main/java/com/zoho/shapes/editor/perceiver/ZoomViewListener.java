/*
 * Receives paste popup visibility with its position, and the end of scaling.
 */
package com.zoho.shapes.editor.perceiver;

public interface ZoomViewListener {
    void onShowPastePopup(boolean canShow,float x,float y);

    void onScaleEnded();
}
