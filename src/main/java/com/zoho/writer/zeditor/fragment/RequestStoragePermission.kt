/*
 * Completable source that completes once external storage read and write permissions are
 * available. Above Android P it completes at once without asking. Otherwise it asks Permiso for
 * both permissions, completes only if all are granted, and fails with UnknownError if any is
 * refused.
 */
package com.zoho.writer.zeditor.fragment

import android.Manifest
import android.os.Build
import com.greysonparrelli.permiso.Permiso
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal object RequestStoragePermission : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            //No Need to ask permission
            emitter.onComplete()
            return
        }

        Permiso.getInstance().requestPermissions(object : Permiso.IOnPermissionResult {
            override fun onPermissionResult(resultSet: Permiso.ResultSet) {
                if (resultSet.areAllPermissionsGranted()) {
                    emitter.onComplete()
                } else {
                    emitter.onError(UnknownError())
                }
            }

            override fun onRationaleRequested(callback: Permiso.IOnRationaleProvided?, vararg permissions: String) {
                // A rationale request is answered at once without showing anything, so the
                // permission prompt goes straight on.
                if (callback != null) {
                    callback.onRationaleProvided()
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
