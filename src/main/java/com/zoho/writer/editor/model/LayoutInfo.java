package com.zoho.writer.editor.model;

/**
 * The size, in pixels, of the laid-out document the page view scrolls over.
 */
public class LayoutInfo {

    private final int width;
    private final int height;

    public LayoutInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
