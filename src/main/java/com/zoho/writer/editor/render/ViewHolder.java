/*
 * Pairs a view with the absolute model index where its content starts. EditorViewManager requests
 * a null view with start -1 when no view covers an index.
 */
package com.zoho.writer.editor.render;

import android.view.View;

/**
 * Holds a view and its absolute start index.
 */
public class ViewHolder {

    private View containedView = null;
    private int absStartIndex;

    public ViewHolder(View v, int s) {
        setContainedView(v);
        setAbsStartIndex(s);
    }

    public View getContainedView() {
        return containedView;
    }

    public void setContainedView(View containedView) {
        this.containedView = containedView;
    }

    public int getAbsStartIndex() {
        return absStartIndex;
    }

    public void setAbsStartIndex(int absStartIndex) {
        this.absStartIndex = absStartIndex;
    }

}
