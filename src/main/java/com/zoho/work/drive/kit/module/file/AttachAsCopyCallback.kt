/*
 * Starts a file download from the link passed to it, using the listener's activity and the given
 * file object; nothing happens when the link is null.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.kit.utils.DownloadUtils

class AttachAsCopyCallback(
  private val listener: FilesActivityShareSelectionListener,
  private val filesObject: Files,

) : Function3<String?, String?, HashMap<String, String>?, Unit> {
  override operator fun invoke(wmsLink: String?, fileName: String?, cookies: HashMap<String, String>?) {

    wmsLink?.let {
      DownloadUtils.startFileDownloadingService(listener.activity, filesObject, null, it)
    }
  }

}
