/*
 * Mutable record of one text edit on a shape: start index si, end index ei, the text value, the
 * collaboration operation type and the shape's ID. Each field can be changed after construction
 * through its setter, so one instance can be updated in place.
 */
package com.zoho.shapes.editor;

import com.zoho.collaboration.CollaborationProtos;

/**
 * Model class for text actions
 */
public class TextAction {
    private int si;
    private int ei;
    private String value;
    private CollaborationProtos.DocumentContentOperation.Component.OperationType opType;
    private String shapeID;

    /**
     * constructor for text actions
     */
    public TextAction(int si, int ei, String value, CollaborationProtos.DocumentContentOperation.Component.OperationType opType, String shapeID) {
        this.si = si;
        this.ei = ei;
        this.value = value;
        this.opType = opType;
        this.shapeID = shapeID;
    }

    public int getSi() {
        return si;
    }

    public void setSi(int si) {
        this.si = si;
    }

    public int getEi() {
        return ei;
    }

    public void setEi(int ei) {
        this.ei = ei;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public CollaborationProtos.DocumentContentOperation.Component.OperationType getOpType() {
        return opType;
    }

    public void setOpType(CollaborationProtos.DocumentContentOperation.Component.OperationType opType) {
        this.opType = opType;
    }

    public String getShapeID() {
        return shapeID;
    }

    public void setShapeID(String shapeID) {
        this.shapeID = shapeID;
    }

    @Override
    public String toString() {
        // opType must be non-null here because toString is called on it; each field is printed on
        // its own line after a label.
        return "Start index : " + si + "\nEnd index : " + ei + "\n" + "Value : " + value + "\n" + "Type : " + opType.toString() + "\n" + "Shape ID : " + shapeID;
    }
}
