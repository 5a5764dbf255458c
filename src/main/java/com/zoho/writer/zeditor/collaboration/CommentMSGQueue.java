/*
 * Holds outgoing comment batches in two slots. Slot 0 is the batch sent and awaiting
 * acknowledgement, and slot 1 gathers everything added since. add merges into slot 1, ackReceived
 * empties slot 0, and shift moves slot 1 into slot 0 and returns it.
 */
package com.zoho.writer.zeditor.collaboration;

import com.zoho.writer.zutils.general.Logger;

import org.json.JSONArray;

public class CommentMSGQueue {

    private JSONArray[] pendingComments=new JSONArray[2];

    public JSONArray[] getPendingComments(){return pendingComments;}

    public JSONArray getAckPendingEdit(){
        return pendingComments[0];
    }

    public boolean isAckPending() {
        return pendingComments[0]!=null;
    }

    public void ackReceived() {
        pendingComments[0]=null;
    }

    /**
     * Overwrites slot 0 whatever it holds, and returns null when nothing was added. After add([a])
     * and add([b,c]), for example, shift returns [a,b,c].
     */
    public JSONArray shift(){
        pendingComments[0]=pendingComments[1];
        pendingComments[1]=null;
        return pendingComments[0];
    }
    public void add(JSONArray edit){

        if(edit==null){
            return;
        }
        // If appending throws, edit is not replaced, so slot 1 becomes the incoming batch alone.
        JSONArray msg1=pendingComments[1];
        if(msg1!=null){
            try {
                // Every object of edit is appended, and msg1 is changed in place.
                for(int i=0;i<edit.length();i++){
                    msg1.put(edit.optJSONObject(i));
                }
                edit=msg1;
            }catch(Exception e){
                Logger.INSTANCE.printLog(e);
            }
        }
        pendingComments[1]=edit;
    }

    public void clear(){
        pendingComments[0]=null;
        pendingComments[1]=null;
    }
}
