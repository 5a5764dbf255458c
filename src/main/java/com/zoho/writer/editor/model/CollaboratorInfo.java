package com.zoho.writer.editor.model;

/**
 * A collaborator of the document: the name shown for them and the colour that marks their work.
 */
public class CollaboratorInfo {

    private final String zuid;

    private final String name;

    private final String color;

    public CollaboratorInfo(String zuid, String name, String color) {
        this.zuid = zuid;
        this.name = name;
        this.color = color;
    }

    public String getZuid() {
        return zuid;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
