/*
 * Generates random strings and bytes from one SecureRandom.
 */
package org.jetbrains.intdev.utils.kotlin

import java.math.BigInteger
import java.security.SecureRandom

object RandomCode {

    private val rnd = SecureRandom()

    const val defaultLength = 25

    fun next(len: Int = defaultLength, radix: Int = 36): String {
        // 128 bits give at most 25 base-36 digits, fewer with leading zeros dropped, so results
        // may be shorter than len.
        return BigInteger(128, rnd)
            .toString(radix)
            .takeLast(len)
    }

    fun nextBytes(len: Int): ByteArray {
        val randomBytesSequence = ByteArray(len)
        rnd.nextBytes(randomBytesSequence)
        return randomBytesSequence
    }

}
