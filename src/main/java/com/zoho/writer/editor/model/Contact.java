package com.zoho.writer.editor.model;

/**
 * A person who can be mentioned in a comment; a temporary one is typed in and not yet known.
 * Two contacts are the same person when their email ids match.
 */
public class Contact {

    private final String zuID;

    private final String emailID;

    private final String name;

    private final String userColor;

    private final boolean isTemporary;

    public Contact(String zuID, String emailID, String name, String userColor, boolean isTemporary) {
        this.zuID = zuID;
        this.emailID = emailID;
        this.name = name;
        this.userColor = userColor;
        this.isTemporary = isTemporary;
    }

    public String getZuID() {
        return zuID;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getName() {
        return name;
    }

    public String getUserColor() {
        return userColor;
    }

    public boolean isTemporary() {
        return isTemporary;
    }

    @Override
    public int hashCode() {
        return emailID == null ? 0 : emailID.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Contact && java.util.Objects.equals(emailID, ((Contact) obj).emailID);
    }
}
