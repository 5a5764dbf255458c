/*
 * Theme choices SharedPref stores by name, read back through toWDThemeMode.
 */
package com.zoho.work.drive.kit

enum class WDThemeMode {
    WD_LIGHT_MODE,
    WD_DARK_MODE,
    WD_FOLLOW_SYSTEM;

    companion object {
        fun toWDThemeMode(modeString: String?): WDThemeMode {
            return try {
                // A null string fails at !! and an unknown name fails in valueOf; both fall to
                // WD_FOLLOW_SYSTEM.
                valueOf(modeString!!)
            } catch (e: Exception) {
                WD_FOLLOW_SYSTEM
            }
        }
    }
}
