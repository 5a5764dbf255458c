/*
 * Applies the saved night-mode preference at startup to AppCompat's default night mode and to the
 * WorkDrive kit theme, falling back to light mode when none is stored. It waits for
 * WorkDriveInitializer because it calls into ZWorkDriveKitInitializer. The empty
 * NightModeInstanceTemp exists only so the Initializer has a value to return.
 */
package com.zoho.writer.startup

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.startup.Initializer
import com.zoho.work.drive.kit.WDThemeMode
import com.zoho.work.drive.kit.ZWorkDriveKitInitializer
import com.zoho.writer.zutils.PrefUtil

class NightModeInitializer : Initializer<NightModeInitializer.NightModeInstanceTemp> {

    companion object {
        const val NIGHT_MODE_TAG: String = "NightMode"

        /**
         * Maps the three AppCompat night-mode constants to WorkDrive themes. Any other value, such
         * as MODE_NIGHT_AUTO_BATTERY, makes no WorkDrive call at all.
         */
        fun applyDarkModeInWD(nightMode:Int){
            when(nightMode) {
                AppCompatDelegate.MODE_NIGHT_NO -> {
                    ZWorkDriveKitInitializer.enableDarkTheme(WDThemeMode.WD_LIGHT_MODE)
                }

                AppCompatDelegate.MODE_NIGHT_YES -> {
                    ZWorkDriveKitInitializer.enableDarkTheme(WDThemeMode.WD_DARK_MODE)
                }

                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                    ZWorkDriveKitInitializer.enableDarkTheme(WDThemeMode.WD_FOLLOW_SYSTEM)
                }
            }
        }
    }

    class NightModeInstanceTemp

    override fun create(context: Context): NightModeInstanceTemp {
        // hasKey is checked first so a missing key yields MODE_NIGHT_NO rather than the default
        // that getPrefValueInt would return.
        val nightMode: Int = if (PrefUtil.hasKey(context, NIGHT_MODE_TAG)) {
            PrefUtil.getPrefValueInt(context, NIGHT_MODE_TAG)
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(nightMode)
        applyDarkModeInWD(nightMode)
        return NightModeInstanceTemp()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(WorkDriveInitializer::class.java)
    }
}
