/*
 * Chooses the editor's starting mode by asking the view model's core data to switch to read or
 * write mode, or only to show or hide the floating icon. The outer branches are checked in order:
 * preview library first, then editable documents that are empty or explicitly opened for editing,
 * then reloaded documents, then a first load. On a reload, the current mode and whether the
 * document is editable decide between changing the mode and toggling the icon.
 */
package com.zoho.writer.editor

internal class EditModeSwitcher(
    private val model: EditorViewModel,
    private val openEditMode: Boolean
) {

    suspend operator fun invoke() {
        when {
            model.coreData.isPreviewLibrary -> model.coreData.switchToReadMode()
            // Empty documents, or an explicit request, open in write mode when editable
            (model.editorV8Utils.isEmptyDocument() || openEditMode)
                    && model.appSettingsAPI.isDocumentEditable() -> model.coreData.switchToWriteMode()
            model.isDocumentReloaded -> when {
                // A reload with no mode recorded yet falls back to read mode.
                model.coreData.editorState.editorMode.currentMode == null -> Unit.also {
                    model.coreData.switchToReadMode()
                }
                model.coreData.isInEditMode() && !model.appSettingsAPI.isDocumentEditable() -> Unit.also {
                    model.coreData.switchToReadMode()
                }
                model.coreData.isInEditMode() && model.appSettingsAPI.isDocumentEditable() -> Unit.also {
                    model.coreData.hideFabIcon()
                }
                model.coreData.isInReadMode() && !model.appSettingsAPI.isDocumentEditable() -> Unit.also {
                    model.coreData.hideFabIcon()
                }
                // Edit mode is fully handled by the two branches above, so this catches any mode
                // other than read and forces read mode.
                !model.coreData.isInReadMode() -> model.coreData.switchToReadMode()
                else -> Unit.also {
                    when {
                        // Read mode on an editable document keeps the mode and shows the floating
                        // icon.
                        model.appSettingsAPI.isDocumentEditable() -> {
                            model.coreData.showFabIcon()
                        }
                        else -> model.coreData.switchToReadMode()
                    }
                }
            }
            else -> when {
                model.coreData.editorState.editorMode.currentMode == null -> Unit.also {
                    model.coreData.switchToReadMode()
                }
                // On a first load, an existing edit mode is applied again through
                // switchToWriteMode, and every other mode goes to read.
                model.coreData.isInEditMode() -> Unit.also {
                    model.coreData.switchToWriteMode()
                }
                else -> Unit.also {
                    model.coreData.switchToReadMode()
                }
            }
        }
    }
}
