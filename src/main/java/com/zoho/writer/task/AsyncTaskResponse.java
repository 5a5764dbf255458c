/*
 * The same three outcomes, with the response delivered as a string.
 */
package com.zoho.writer.task;

public interface AsyncTaskResponse {
	void onSuccess(String output);
	void onError(String output);
	void onSessionExpired(String output);
}
