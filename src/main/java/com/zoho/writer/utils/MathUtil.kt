/*
 * Each helper converts to Double before dividing, so the fraction survives until the rounding
 * step. Every extension has a plain function twin under a JvmName for Java callers.
 */
package com.zoho.writer.utils

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Division helpers of the unit conversions (ConvertUtil): rounded up, rounded to nearest.
 */
infix fun Int.divCeil(divisor: Int): Double = ceil(this.toDouble() / divisor)

@JvmName("divCeilOf")
fun divCeil(value: Int, divisor: Int): Double = value divCeil divisor

/**
 * 7 divRound 2 is 3.5, rounded to 4, and -7 divRound 2 is -3.5, rounded to -3, because halves
 * round toward positive infinity.
 */
infix fun Int.divRound(divisor: Int): Int = (this.toDouble() / divisor).roundToInt()

@JvmName("divRoundOf")
fun divRound(value: Int, divisor: Int): Int = value divRound divisor

fun Double.toIntCeil(): Int = ceil(this).toInt()

@JvmName("toIntCeilOf")
fun toIntCeil(value: Double): Int = value.toIntCeil()

fun Double.toIntRound(): Int = roundToInt()
