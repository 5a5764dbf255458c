/*
 * Callbacks for a request whose response body is raw bytes: success, error or expired session.
 */
package com.zoho.writer.task;

public interface AsyncTaskFileResponse {
	void onSuccess(byte[] output);
	void onError(byte[] output);
	void onSessionExpired(byte[] output);
}
