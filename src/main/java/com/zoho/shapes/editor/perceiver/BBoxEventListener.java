/*
 * Callbacks from a bounding box around a shape: a press gives its touch mode and rotation, a
 * resize gives deltas and an aspect-ratio flag, the end gives the resulting transform, and
 * modifier and connector changes carry float lists.
 */
package com.zoho.shapes.editor.perceiver;

import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.editor.BBoxView;

import java.util.ArrayList;

public interface BBoxEventListener {

    void onBBoxDown(String shapeId, BBoxView.BBoxTouchMode touchMode, float rotationAngle);

    void onBBoxResize(String shapeId, BBoxView.BBoxTouchMode touchMode, float diffX, float diffY, float rotationAngle, boolean isAspectRatio);

    void onBboxEventEnded(TransformProtos.Transform newTransform);

    void onModifiersChange(String shapeId, ArrayList<Float> modifiers);

    void onBBoxConnectorModified(String shapeID, TransformProtos.Transform newTransform, ArrayList<Float> modifiers);
}
