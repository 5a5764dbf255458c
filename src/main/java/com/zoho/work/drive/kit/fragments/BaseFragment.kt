package com.zoho.work.drive.kit.fragments

import androidx.fragment.app.Fragment

/** The base of the kit's screens in this package (attach files, move/copy, share, team folder members). */
open class BaseFragment : Fragment()
