package com.zoho.writer.fromeditor

/**
 * Host of the sign-in intermediate screen: told when the user skips signing in.
 */
interface IntermediateFragmentListener {
    fun onSignInSkip()
}
