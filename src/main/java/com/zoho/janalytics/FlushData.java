/*
 * Runs a SyncManager sync and counts it as a success when doAction returns a positive number.
 */
package com.zoho.janalytics;

public class FlushData {

    static void flushData(final FlushDataListener listener) {

        SyncManager syncManager = new SyncManager();
        // The background result arrives as a string from HelperAsyncTask and is parsed on the main
        // thread; 0 or less calls onDataFlushError.
        HelperAsyncTask helperAsyncTask = new HelperAsyncTask(syncManager) {
            @Override
            protected void onPostExecute(String response) {
                int result = Integer.parseInt(response);
                if (result > 0) {
                    listener.onDataFlushed();
                } else {
                    listener.onDataFlushError();
                }
            }
        };
        helperAsyncTask.execute();


    }

    /**
     * The same sync, run directly on the calling thread.
     */
    static boolean flushDataFromBackground() {

        SyncManager syncManager = new SyncManager();
        int result = syncManager.doAction();
        return result > 0;

    }
}
