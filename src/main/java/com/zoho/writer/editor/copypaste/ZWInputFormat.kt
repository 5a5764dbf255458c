package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input missing any key; an absent maxLength
 * becomes 100, and nullable fields stay null.
 */
@Serializable
data class ZWInputFormat (

    var disabled: Boolean = false,
    var mandatory: Boolean = false,
    var helptext: String = "",
    var name: String = "",
    var maxLength: Int = 100,
    var checked: Boolean = false,
    var subType: String = "",
    var value: String? = null,

    val format: String? = null,

    //Number format
    var numberFormat: String?= null,

    //Currency symbol
    val currencySymbol: String? = null,

    //Currency ISO code
    val currencyISOCode: String? = null,

    //true -> use currency symbol false -> use ISO code
    val useCurrencySymbol: Boolean? = null

)
