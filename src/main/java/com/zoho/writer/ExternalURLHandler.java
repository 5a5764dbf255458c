/*
 * Opens a linked document, using the text after the link's last slash as its resource id and fixed
 * values for the rest of the record.
 */
package com.zoho.writer;

import com.zoho.writer.constants.Constants;
import com.zoho.writer.model.Document;

public class ExternalURLHandler {

    public static void openDocument(String docURL){
        String[] strArray = docURL.split("/");
        // Trailing empty parts are dropped by split, so "a/b/" still yields "b".
        String resID=strArray[strArray.length-1];
        Document tempDoc = new Document(resID,"folder","Untitled Document",-1L,-1L,-1L,"12345","FILE",String.valueOf(12345), Constants.typesofShares.get(2),false);
        tempDoc.open();
    }
}
