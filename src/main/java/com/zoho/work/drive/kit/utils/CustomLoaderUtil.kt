/*
 * Keeps one shared loader View in a companion property that stays null until setCustomLoaderView
 * stores one.
 */
package com.zoho.work.drive.kit.utils

import android.view.View

class CustomLoaderUtil {

    companion object {
        fun getCustomLoaderView(): View? {
            return mCustomLoader
        }

        fun setCustomLoaderView(customLoader: View) {
            this.mCustomLoader = customLoader
        }

        var mCustomLoader: View? = null

    }
}
