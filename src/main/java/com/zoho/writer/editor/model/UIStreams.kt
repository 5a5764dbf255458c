/*
 * Groups the flows that carry UI events: alerts, reload and dismiss signals, progress, toasts and
 * snackbars as shared flows, and loading as a state flow.
 */
package com.zoho.writer.editor.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

data class UIStreams(
    val alertDialogStream: MutableSharedFlow<UIStreamData>,
    val reloadDialogStream: MutableSharedFlow<ReloadDialogData>,
    val dismissDialogStream: MutableSharedFlow<Unit>,
    val loadingSteam: MutableStateFlow<LoadingState>,
    val progressDialogStream: MutableSharedFlow<UIStreamData>,
    val toastStream: MutableSharedFlow<ToastData>,
    val snackbarStream: MutableSharedFlow<UIStreamData>
)
