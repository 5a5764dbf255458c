/*
 * Calls preferenceAPI.neverShowDarkModeWarning when the toggle becomes checked and
 * preferenceAPI.showDarkModeWarning when it becomes unchecked.
 */
package com.zoho.writer.zeditor

import android.widget.CompoundButton
import com.zoho.writer.editor.delegates.PreferenceAPI

internal class EditorActivityDarkModeListener(private val preferenceAPI: PreferenceAPI) :
        CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if(isChecked) {
            preferenceAPI.neverShowDarkModeWarning()
        } else {
            preferenceAPI.showDarkModeWarning()
        }
    }
}
