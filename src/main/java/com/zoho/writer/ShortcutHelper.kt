/*
 * Builds home-screen shortcuts to documents through ShortcutManagerCompat and keeps the pinned and
 * dynamic ones in step with the documents repository. buildShortcut is the common builder for
 * pinning, refreshing pinned names and setting the dynamic list. updatePinnedShortcuts builds its
 * own shortcut so that it can keep the pinned label. The single instance is reached through
 * getInstance.
 */
package com.zoho.writer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.zoho.writer.activity.ExternalURLActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.model.ZohoFile
import com.zoho.writer.zutils.model.DocInfo

/**
 * Home-screen shortcuts to documents. Each shortcut's id is the document's resource id and its
 * intent opens ExternalURLActivity with SHORTCUT_ACTION and the document's ropen.do URI.
 */
class ShortcutHelper private constructor() {

    fun getShortcutURI(resID: String): Uri {
        val domain = Uri.parse(AppController.instance.privateNetworkAPI.publicURLApi.writerDomainURL)
        return Uri.Builder().scheme("https").encodedAuthority(domain.encodedAuthority)
            .encodedPath("writer/ropen.do").appendQueryParameter("rid", resID).build()
    }

    private fun buildShortcut(context: Context, resID: String, name: String): ShortcutInfoCompat {
        val intent = Intent(context, ExternalURLActivity::class.java)
            .setAction(ExternalURLActivity.SHORTCUT_ACTION)
            .setData(getShortcutURI(resID))
        // A short label must not be empty, so an unnamed document is labelled with its resource
        // id.
        val label = if (name.isEmpty()) resID else name
        return ShortcutInfoCompat.Builder(context, resID)
            .setShortLabel(label)
            .setIcon(IconCompat.createWithResource(context, R.drawable.splash))
            .setIntent(intent)
            .build()
    }

    fun addPinnedShortcut(context: Context, docInfo: DocInfo) {
        // On launchers that cannot pin, the request is skipped silently, and no callback is passed
        // in either case.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutManagerCompat.requestPinShortcut(context, buildShortcut(context, docInfo.resourceId, docInfo.docName), null)
        }
    }

    /**
     * A pushed document gets a new resource id; its pinned shortcut keeps its id and now opens
     * the new one.
     */
    fun updatePinnedShortcuts(context: Context, oldResID: String, newResID: String) {
        // Only pinned shortcuts are searched; if none carries the old id, nothing is changed.
        val pinned = ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)
            .firstOrNull { it.id == oldResID } ?: return
        val intent = Intent(context, ExternalURLActivity::class.java)
            .setAction(ExternalURLActivity.SHORTCUT_ACTION)
            .setData(getShortcutURI(newResID))
        // The builder keeps the old id, so the launcher updates the pinned shortcut in place while
        // its intent now opens newResID.
        ShortcutManagerCompat.updateShortcuts(context, listOf(
            ShortcutInfoCompat.Builder(context, oldResID).setShortLabel(pinned.shortLabel)
                .setIcon(IconCompat.createWithResource(context, R.drawable.splash)).setIntent(intent).build()))
    }

    /**
     * Pinned shortcuts of documents that are gone (and not reachable through an older id) are
     * disabled; the others take the document's current name.
     */
    fun invalidatePinnedShortcuts(context: Context) {
        val repository = AppController.instance.documentsRepository
        val disabled = ArrayList<String>()
        val updated = ArrayList<ShortcutInfoCompat>()
        ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED).forEach {
            val document = repository.getDetails(it.id)
            if (document == null || document.isTrashed()) {
                // A trashed document is always disabled. A missing document is disabled only when
                // it has no old-id record: if getOldResDetails(id) is non-empty, the shortcut is
                // left as it is, neither disabled nor renamed.
                if (document != null || repository.getOldResDetails(it.id).isEmpty()) disabled.add(it.id)
            } else {
                updated.add(buildShortcut(context, it.id, document.fileName ?: ""))
            }
        }
        if (disabled.isNotEmpty()) {
            ShortcutManagerCompat.disableShortcuts(context, disabled, context.getString(R.string.ui_shortcut_disabled_msg))
        }
        if (updated.isNotEmpty()) {
            // Shortcuts are enabled before they are updated, so one disabled by an earlier pass
            // comes back with the current name.
            ShortcutManagerCompat.enableShortcuts(context, updated)
            ShortcutManagerCompat.updateShortcuts(context, updated)
        }
    }

    /**
     * The dynamic shortcuts are the most recently modified documents.
     */
    suspend fun invalidateDynamicShortcuts(context: Context) {
        // The launcher's limit is clamped to 1..4; a reported 5 gives 4. The filter runs after the
        // fetch, so folders or inactive files among the recent documents leave fewer shortcuts.
        val max = ShortcutManagerCompat.getMaxShortcutCountPerActivity(context).coerceIn(1, 4)
        val recent = AppController.instance.documentsRepository.getAllDocuments(max)
            .filter { !it.isFolder && it.status == ZohoFile.ACTIVE }
        ShortcutManagerCompat.setDynamicShortcuts(context, recent.map { buildShortcut(context, it.resID, it.fileName ?: "") })
    }

    companion object {
        /**
         * Created eagerly with the private constructor; every caller shares this instance.
         */
        private val INSTANCE = ShortcutHelper()

        fun getInstance(): ShortcutHelper = INSTANCE
    }
}
