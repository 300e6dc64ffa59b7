/*
 * Rounds, compares within a tolerance, and formats Double values.
 */
package org.jetbrains.intdev.utils.kotlin

import java.util.Locale
import kotlin.math.abs
import kotlin.math.pow

fun Double.round(precision: Int): Double {
    // E.g. 1.256.round(2): 125.6 rounds to 126, giving 1.26.
    val scale = 10.0.pow(precision)
    return Math.round(this * scale) / scale
}

fun Double.equals(num: Double, epsilon: Double): Boolean {
    return abs(this - num) < epsilon
}

fun Double.format(digits: Int): String {
    // Locale.US keeps the decimal separator a dot.
    return "%.${digits}f".format(Locale.US, this)
}
