/*
 * Callbacks an editor host receives for shape editing: selection changes, long press and double
 * tap, transforms keyed by shape ID after a modification, paste popup visibility and position,
 * text selection, cut, copy, paste and text edits, drag states coded by DragEventType, resize,
 * lock notices and connector modifier lists.
 */
package com.zoho.shapes.editor;

import com.zoho.shapes.TransformProtos;

import java.util.ArrayList;
import java.util.HashMap;

public interface EditorEventListener {

    void onLongPress();

    void onShapeSelected(String shapeId);

    void onShapeUnselected(String shapeId);

    void onUnselectAllShapes();

    void onShapeModified(HashMap<String, TransformProtos.Transform> transformList);

    void onShowPastePopup(boolean canShow, float x, float y);

    void onTextSelectionChanged(int selectionStartIndex, int selectionEndIndex);

    void onDragEvent(@DragEventType int eventType, float x, float y);

    void onLockedShapeSelected();

    void onLockedSlideSelected();

    void onResize(float x, float y);

    void onShapeDoubleTap();

    void onTextTouched();

    void onTextCut(TextAction textAction);

    void onTextPaste(int si, int ei);

    void onTextCopy(int si, int ei);

    void onTextModified(TextAction textAction);

    void onConnectorModifierUpdated(String shapeId, ArrayList<Float> modifiers);
}
