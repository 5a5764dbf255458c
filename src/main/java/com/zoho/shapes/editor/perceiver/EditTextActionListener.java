/*
 * Text editing callbacks: cut as a TextAction, paste and copy as index ranges, selection changes,
 * touches, and a filter that maps a shape view and FilterData to a CharSequence.
 */
package com.zoho.shapes.editor.perceiver;

import com.zoho.shapes.editor.TextAction;
import com.zoho.shapes.text.FilterData;
import com.zoho.shapes.view.ShapeView;

public interface EditTextActionListener {
    void onTextCut(TextAction textAction);

    void onTextPaste(int si, int ei);

    void onTextCopy(int si, int ei);

    void onSelectionChanged(int selectionStartIndex, int selectionEndIndex);

    CharSequence filter(ShapeView shapeView, FilterData filterData);

    void onTextTouch();
}
