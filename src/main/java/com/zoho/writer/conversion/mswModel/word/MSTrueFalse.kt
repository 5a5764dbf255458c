package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable

/**
 * Represents the trueFalse data that is part of the WML format
 */
@Serializable
@JvmInline
value class MSTrueFalse(val value:String) {
    companion object {
        val True = MSTrueFalse("true")
        val False = MSTrueFalse("false")
        /**
         * One-letter forms compare unequal to True and False; equality compares the raw string.
         */
        val t = MSTrueFalse("t")
        val f = MSTrueFalse("f")
    }
}
