package com.zoho.writer.editor.exceptions

/**
 * Thrown when the feature is restricted for this account.
 */
class RestrictedFeatureException : Exception()
