package com.zoho.writer.zeditor.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the app's full-screen fragments (migration, team setup, licence expiry).
 */
abstract class ZWFragment : Fragment()
