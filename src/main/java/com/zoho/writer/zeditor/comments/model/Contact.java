package com.zoho.writer.zeditor.comments.model;

import com.zoho.writer.zutils.general.Logger;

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
     * With a numeric zuID the hash is the parsed value cast to int, times 20, plus the email hash;
     * zuID "5" gives 100 plus the email hash. A non-numeric zuID fails the parse and is logged, so
     * only the email hash counts.
     */
    @Override
    public int hashCode(){
        int hashCode = 0;
        try {
            hashCode += (int) Long.parseLong(this.zuID) * 20;
            hashCode += this.emailID.hashCode();
        } catch (Exception e) {
            Logger.INSTANCE.printLog(e);
            hashCode += this.emailID.hashCode();
        }
        return hashCode;
    }

    /**
     * Equality rests on the email alone, so two contacts with the same email are equal whatever
     * their zuID, name or colour.
     */
    @Override
    public boolean equals(Object obj){
        return this.getEmailID().equals(((Contact)obj).getEmailID());
    }
}
