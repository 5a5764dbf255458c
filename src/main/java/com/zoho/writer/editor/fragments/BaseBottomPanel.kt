package com.zoho.writer.editor.fragments

import androidx.fragment.app.Fragment

/**
 * A panel the editor shows at the bottom of the screen; BottomPanelManager shows one at a time.
 */
abstract class BaseBottomPanel : Fragment()
