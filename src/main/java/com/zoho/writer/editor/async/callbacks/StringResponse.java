package com.zoho.writer.editor.async.callbacks;

/**
 * Interface for String request responses
 */
public interface StringResponse {
    /**
     * String counterparts of FileResponse, one call per completed request.
     */
    void onSuccess(String response);
    void onError(String response);
    void onSessionExpired(String response);
}
