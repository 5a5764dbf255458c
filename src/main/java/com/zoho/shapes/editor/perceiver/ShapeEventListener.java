/*
 * Joins the bounding-box and text callbacks with shape gesture events: selection, moves given as
 * deltas, rotation, long press, double tap and lock notices. ShapeTouchListener calls
 * isShapeSelected and isSlideLocked during a gesture to decide whether to drag, rotate or select.
 */
package com.zoho.shapes.editor.perceiver;

import com.zoho.shapes.TransformProtos;

import java.util.ArrayList;

/**
 * Listener for shape events
 */

public interface ShapeEventListener extends BBoxEventListener, EditTextActionListener {

    void onShapeLongPressed();

    void onShapeSelected(String shapeID);

    void onShapeUnSelected(String shapeID);

    void onUnselectAll();

    void onShapeMove(String shapeID, float dX, float dY);

    void onShapeRotate(String shapeID, float rotationAngle);

    void onShapeEventEnded();

    // Checking whether shape is selected or not
    boolean isShapeSelected(String shapeID);

    void onShapeDoubleTap();

    void onShapeSelectAndUnselectOtherShapes(String shapeID);

    void onLockedSlideTouched();

    boolean isSlideLocked();

    void onLockedShapeTouched();

    void removeFocus();

    void onConnectorModified(String shapeId, TransformProtos.Transform newTransform, ArrayList<Float> modifiers);

    void onShapeRemoveTextFocus();

    void resetSlide();
}
