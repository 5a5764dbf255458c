/*
 * Describes a person who can appear in comments: id, email, display name, display colour and a
 * temporary flag. Equality and hashing use only the email. So two contacts with different ids or
 * names but the same email count as one in sets and maps.
 */
package com.zoho.writer.zeditor.comments.model;

public class Contact {

    private String zuID;
    private String emailID;
    private String name;
    private String userColor;
    private boolean isTemporary;

    public Contact(String zuID, String contactEmailID, String name, String userColor, boolean isTemporary) {
        this.zuID = zuID;
        this.emailID = contactEmailID;
        this.name = name;
        this.userColor = userColor;
        this.isTemporary = isTemporary;
    }

    /**
     * Colour is the only field that can change after construction. It is not part of equals or
     * hashCode, so recolouring a contact held in a hash set keeps it findable.
     */
    public void changeColor(String userColor) {
        this.userColor = userColor;
    }

    public String getZuID(){
        return this.zuID;
    }

    public String getEmailID(){
        return this.emailID;
    }

    public String getName() {
        return name;
    }

    public String getUserColor() {
        return userColor;
    }

    public boolean isTemporary() { return isTemporary; }


    /**
     * The email's hash, as equality rests on the email alone.
     */
    @Override
    public int hashCode(){
        return this.emailID.hashCode();
    }

    @Override
    public boolean equals(Object obj){
        return this.getEmailID().equals(((Contact)obj).getEmailID());
    }
}
