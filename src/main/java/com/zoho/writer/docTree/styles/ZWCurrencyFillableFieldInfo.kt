/*
 * Holds the settings of a currency fillable field: subtype, value, maximum length, locale, format,
 * whether to show the symbol, and a currency code and symbol. The code comes from the locale and
 * the symbol from the code unless the caller supplies them. The secondary constructors let callers
 * pass both, only the code, or neither.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.getCurrencyCode
import com.zoho.writer.getCurrencySymbol
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWCurrencyFillableFieldInfo constructor(
    override var subType: ZWFillableFieldSubtype,
    override var value: String,
    override var maxLength: Int,
    var locale: String,
    var format: String,
    // Derived from the locale unless given; always written out when serialized
    @EncodeDefault
    var currencyISOCode: String = locale.getCurrencyCode(),
    @EncodeDefault
    var currencySymbol: String = currencyISOCode.getCurrencySymbol(),
    val useCurrencySymbol : Boolean
) : ZWFillableFieldInfoInterface {

    /**
     * The given code is not checked against the locale, so the two can disagree; only the symbol
     * is derived, from that code.
     */
    constructor(
        subType: ZWFillableFieldSubtype,
        value: String,
        maxLength: Int,
        locale: String,
        format: String,
        currencyISOCode: String,
        useCurrencySymbol: Boolean
    ) : this(
        subType = subType,
        value = value,
        maxLength = maxLength,
        locale = locale,
        format = format,
        currencyISOCode = currencyISOCode,
        currencySymbol = currencyISOCode.getCurrencySymbol(),
        useCurrencySymbol = useCurrencySymbol
    )

    /**
     * Both the code and the symbol are derived here from the locale.
     */
    constructor(
        subType: ZWFillableFieldSubtype,
        value: String,
        maxLength: Int,
        locale: String,
        format: String,
        useCurrencySymbol: Boolean
    ) : this(
        subType = subType,
        value = value,
        maxLength = maxLength,
        locale = locale,
        format = format,
        currencyISOCode = locale.getCurrencyCode(),
        currencySymbol = locale.getCurrencyCode().getCurrencySymbol(),
        useCurrencySymbol = useCurrencySymbol
    )

    companion object {
        // Builds an en-US field with empty value and format, a maximum length of 13, and the
        // symbol shown.
        fun getDefault() : ZWCurrencyFillableFieldInfo{
            return ZWCurrencyFillableFieldInfo(
                ZWFillableFieldSubtype.currency,
                "",
                13,
                "en-US",
                "",
                true
            )
        }
    }

    /**
     * Replaces any code set before. The symbol is derived after the code so that it follows the
     * new code.
     */
    fun setZWLocale(locale: String) {
        this.locale = locale
        currencyISOCode = locale.getCurrencyCode()
        currencySymbol = currencyISOCode.getCurrencySymbol()
    }
}
