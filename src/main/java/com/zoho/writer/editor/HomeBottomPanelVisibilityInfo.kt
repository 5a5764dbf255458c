/*
 * Holds whether the home bottom panel is shown and its height.
 */
package com.zoho.writer.editor

data class HomeBottomPanelVisibilityInfo(val isVisible: Boolean, val height: Int)
