package com.zoho.writer

import java.util.Currency
import java.util.Locale

/**
 * The ISO 4217 code of the currency used in a locale given as a language tag ("en-US" gives "USD").
 */
fun String.getCurrencyCode(): String =
    Currency.getInstance(Locale.forLanguageTag(this.replace('_', '-'))).currencyCode

/**
 * The symbol of the currency with this ISO 4217 code ("USD" gives "$").
 */
fun String.getCurrencySymbol(): String = Currency.getInstance(this).getSymbol(Locale.US)
