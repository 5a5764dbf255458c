/*
 * Names the conversion features that canHandle is asked about.
 */
package com.zoho.writer.conversion

enum class Capability {
    DECRYPT,
    EQUATION,
    EMF_WMF,
    CHART,
}
