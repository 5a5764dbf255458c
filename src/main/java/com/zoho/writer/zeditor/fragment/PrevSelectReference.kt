/*
 * Exposes the fragment's prevSelect view through a separate object, and reads and writes go
 * straight through to the fragment.
 */
package com.zoho.writer.zeditor.fragment

import android.view.View

internal class PrevSelectReference(private val fragment: VisibilityFragment) {
    var prevSelect: View
        get() = fragment.prevSelect
        set(value) {
            fragment.prevSelect = value
        }
}
