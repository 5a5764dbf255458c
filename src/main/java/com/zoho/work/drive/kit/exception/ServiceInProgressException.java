package com.zoho.work.drive.kit.exception;

/**
 * Thrown when a notification/service id is queued while one with the same id is still running.
 */
public class ServiceInProgressException extends Exception {
    public ServiceInProgressException(String message) {
        super(message);
    }
}
