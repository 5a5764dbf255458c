/*
 * Supplies the event handler passed to ZohoChatAPI.join when the connection handler joins a
 * channel. Every callback has an empty body, so join progress, results, failures and timeouts are
 * ignored.
 */
package com.zoho.writer.editor.collaboration;

import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

public class WriterPEXEventHandler implements PEXEventHandler {

    static WriterPEXEventHandler writerPEXEventHandler;

    /**
     * Returns the static field when it is set and otherwise a new handler. Nothing in this class
     * assigns the field, so as shown each call returns a new instance.
     */
    public static WriterPEXEventHandler getInstance() {
        if (writerPEXEventHandler != null)
            return writerPEXEventHandler;
        else
            return new WriterPEXEventHandler();

    }


    @Override
    public void onComplete(PEXResponse pexResponse, boolean isComplete) {

    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onFailure(PEXError pexError) {

    }

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }
}
