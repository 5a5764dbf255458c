package com.zoho.writer.editor.model;

/**
 * An item of the comment and track-change lists: its id, the id of the thread it belongs to
 * (parentId, its own id for a thread's first item), who wrote it and when, and its text.
 */
public class EditorModel {

    private final String id;

    private final String parentId;

    private final String zuID;

    private final String parentZUID;

    private final String time;

    private final String text;

    public EditorModel(String id, String parentId, String zuID, String parentZUID, String time, String text) {
        this.id = id;
        this.parentId = parentId;
        this.zuID = zuID;
        this.parentZUID = parentZUID;
        this.time = time;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getZuID() {
        return zuID;
    }

    public String getParentZUID() {
        return parentZUID;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }
}
