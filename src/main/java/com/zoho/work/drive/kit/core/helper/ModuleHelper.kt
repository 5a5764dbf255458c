/*
 * Checks at runtime whether optional modules are present by loading one known class from each. A
 * ClassNotFoundException means the module is absent, which lets callers branch without a
 * compile-time dependency on it.
 */
package com.zoho.work.drive.kit.core.helper

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
object ModuleHelper {

    fun isFeatureModuleAvailable(): Boolean {
        return try {
            Class.forName("com.zoho.work.drive.kit.features.FeaturesModule")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    fun isPreviewModuleAvailable(): Boolean {
        return try {
            Class.forName("com.zoho.work.drive.kit.viewer.PreviewModule")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
