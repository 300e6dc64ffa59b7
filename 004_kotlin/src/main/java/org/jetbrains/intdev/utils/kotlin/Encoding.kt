package org.jetbrains.intdev.utils.kotlin

import java.util.Base64

/**
 * Encode the array of bytes into a base64 string.
 */
fun ByteArray.encodeBase64(): String {
    return Base64.getEncoder().encodeToString(this)
}

/**
 * Decode the base64 string into an array of bytes.
 */
fun String.decodeBase64(): ByteArray {
    // The basic decoder throws IllegalArgumentException on line breaks or characters outside the
    // alphabet.
    return Base64.getDecoder().decode(this)
}
