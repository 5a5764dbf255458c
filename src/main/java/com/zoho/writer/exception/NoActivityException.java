/*
 * Checked exception that writes a debug log entry each time one is constructed.
 */
package com.zoho.writer.exception;

import com.zoho.writer.zutils.general.Logger;

public class NoActivityException extends Exception {

  public NoActivityException() {
    Logger.d("NoActivityException", "Exception occured");
  }
}
