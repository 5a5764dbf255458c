package com.zoho.writer.zeditor.editormodel;

import android.text.TextPaint;

/**
 * One laid-out view of a page (paragraph, table, cell, ...), in pixels. nodeId is the id of the
 * layout view it was built from; parentId the id of its page.
 */
public abstract class ZWNode {

    protected float left;
    protected float top;
    protected float width;
    protected float height;
    private String nodeId = "";
    private String parentId = "";

    public ZWNode() {
    }

    public ZWNode(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public abstract void draw(ZWCanvas canvas, TextPaint tp);

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
