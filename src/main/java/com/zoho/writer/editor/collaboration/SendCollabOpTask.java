/*
 * Background task whose work step does nothing and returns null.
 */
package com.zoho.writer.editor.collaboration;

import android.os.AsyncTask;

public class SendCollabOpTask extends AsyncTask<Void, String, Void> {

  @Override
  protected Void doInBackground(Void... params) {
    return null;
  }
}
