/*
 * Calls into a zoomable slide view: reset the slide, set its ZoomViewListener, forward shape
 * selection, double-tap and text focus changes, and read the zoom scale and the slide's top-left
 * point.
 */
package com.zoho.shapes.editor;

import android.graphics.PointF;

import com.zoho.shapes.editor.perceiver.ZoomViewListener;
import com.zoho.shapes.view.BaseShapeView;

public interface ITalkToZoomView {

    void resetSlide();

    void setZoomViewListener(ZoomViewListener zoomViewListener);

    void onShapeSelected(String shapeID);

    void onShapeUnSelected(String shapeID);

    void onUnSelectAllShapes();

    void onShapeDoubleTap();

    void onShapeTextFocus(BaseShapeView shapeView, int requestDelay);

    void onShapeRemoveTextFocus();

    void onDeleteViewUpdateLayout();

    Float getZoomScale();

    PointF getSlideLeftTop();
}
