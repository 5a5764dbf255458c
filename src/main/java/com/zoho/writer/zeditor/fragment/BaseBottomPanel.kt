package com.zoho.writer.zeditor.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the editor's bottom panels, which BottomPanelManager opens one at a time in R.id.bottom_area.
 */
abstract class BaseBottomPanel : Fragment()
