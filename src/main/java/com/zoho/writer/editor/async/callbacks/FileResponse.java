/*
 * Three outcome hooks for byte-array responses, chosen by FileRequest's onPostExecute.
 */
package com.zoho.writer.editor.async.callbacks;

public interface FileResponse {
    void onSuccess(byte[] response);
    void onError(byte[] response);
    void onSessionExpired(byte[] response);
}
