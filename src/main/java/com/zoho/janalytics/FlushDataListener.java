package com.zoho.janalytics;

/**
 * Callbacks from FlushData.flushData: success when the sync count is positive, otherwise error.
 */
public interface FlushDataListener {


    void onDataFlushed();

    void onDataFlushError();
}
