/*
 * Describes one person or group a document is shared with: id, display name, email, permission
 * string, color and owner flag. Only the permission can change after construction.
 */
package com.zoho.writer.editor.model;

public class People {
    private String zuID;
    private String name;
    private String emailId;
    private String permission;
    private String color;
    private boolean isOwner = false;
    private boolean isGroup = false;

    public People(String zuID, String name, String emailId, String permission, boolean isOwner, String color) {
        this.zuID = zuID;
        this.name = name;
        this.isOwner = isOwner;
        this.color = color;
        // A null email marks the entry as a group, and the group's name is then stored in its
        // place, so getEmailId returns the name for groups.
        if (emailId == null) {
            this.isGroup = true;
            this.emailId = name;
        } else {
            this.isGroup = false;
            this.emailId = emailId;
        }
        this.permission = permission;
    }

    public String getZuID() {
        return this.zuID;
    }

    public String getName() {
        return this.name;
    }

    public boolean isOwner() {
        return this.isOwner;
    }

    public String getColor() {
        return this.color;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public String getPermission() {
        return this.permission;
    }

    public boolean isGroup() {
        return this.isGroup;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
