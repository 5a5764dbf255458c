/*
 * Checked exception that carries only a message, passed to Exception.
 */
package com.zoho.janalytics;

class JAnalyticsException extends Exception {
    private static final long serialVersionUID = 1L;

    public JAnalyticsException(String str) {
        super(str);
    }
}
